package epg

import com.google.gson.annotations.SerializedName

/**
 * One programme of a channel's guide. startTime is epoch milliseconds, duration minutes; a
 * programme with a content code can be replayed (catch-up).
 */
class EpgItem(
    @SerializedName("video_id") val videoId: Long = 0,
    @SerializedName("title") val title: String = "",
    @SerializedName("sub_title") val subTitle: String = "",
    @SerializedName("content_code") val contentCode: String? = null,
    @SerializedName("start_time") val startTime: Long = 0,
    @SerializedName("duration") val duration: Long = 0,
    @SerializedName("video_url") val videoUrl: String? = null,
    @SerializedName("content_class") val contentClass: String? = null,
    @SerializedName("deep_link") val deepLink: String? = null
) {
    /** On air now. */
    val isLiveNow: Boolean
        get() = System.currentTimeMillis().let { it >= startTime && it < startTime + duration * 60_000 }

    /** Not started yet: only its detail can be shown. */
    val isPlaceholder: Boolean
        get() = startTime > System.currentTimeMillis()
}
