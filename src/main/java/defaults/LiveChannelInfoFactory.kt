package defaults

import jh.ChannelInfo

/** The live item before any channel is chosen: no channel, no code. */
object LiveChannelInfoFactory {
    fun create(): ChannelInfo.LiveChannelInfo = ChannelInfo.LiveChannelInfo(
        channelId = 0L, channelType = 1, liveContentCode = null, channelName = "", contentClass = null
    )
}
