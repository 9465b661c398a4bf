package homelist

import homeitems.HomeItem

/** What the home page does with clicks on its sections ([T]: a section's channel) and their items. */
interface HomeItemListener<T> {
    fun onMoreClick(mainItem: T)
    fun onMainItemClick(mainItem: T)
    fun onChannelClick(channel: T)
    fun onItemClick(item: HomeItem, position: Int)
}
