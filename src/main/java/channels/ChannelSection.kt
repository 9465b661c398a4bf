package channels

import homeitems.HomeItem

/** A home page section of channels, each opening its channel's screen. */
object ChannelSection {
    class Item(val channelId: Int, val channelTitle: String?) : HomeItem
}
