package jh

import vn.galvalix.vtvgo.model.url.stream.ContentType

/** What the player is asked to play: a live channel, a past programme of one (TS) or a video. */
sealed class ChannelInfo {
    abstract val id: Long
    abstract val name: String
    abstract val code: String?
    abstract val contentType: ContentType
    abstract val contentClass: String?
    open val channelId: Number get() = 0
    open val duration: Long? get() = null

    data class LiveChannelInfo(
        override val channelId: Long,
        val channelType: Int,
        val liveContentCode: String?,
        val channelName: String,
        override val contentClass: String?,
        val tag: String? = null,
        val thumb: String? = null
    ) : ChannelInfo() {
        override val id get() = channelId
        override val name get() = channelName
        override val code get() = liveContentCode
        override val contentType get() = ContentType.LIVE
    }

    /** A past programme of a channel; [sequence] is the programme's content code. */
    data class TsChannelInfo(
        override val id: Long,
        val title: String,
        val startTime: Long,
        val sequence: String?,
        override val contentClass: String?,
        override val channelId: Int,
        val liveContentCode: String?,
        val channelType: Int,
        val channelName: String,
        val tag: String? = null,
        val thumb: String? = null
    ) : ChannelInfo() {
        override val name get() = title
        override val code get() = sequence
        override val contentType get() = ContentType.TS
    }

    data class VodChannelInfo(
        val videoId: Long,
        val videoCode: String?,
        val videoTitle: String,
        override val contentClass: String?,
        override val contentType: ContentType = ContentType.VOD,
        /** The video's category or channel, as the player's title bar shows it. */
        val channelName: String? = null
    ) : ChannelInfo() {
        override val id get() = videoId
        override val name get() = videoTitle
        override val code get() = videoCode
    }
}
