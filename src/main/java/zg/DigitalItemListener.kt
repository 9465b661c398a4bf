package zg

import playback.PlayCommand

/** What the digital page's rows report: a channel row shown, opened or chosen, an item tapped. */
interface DigitalItemListener<T> {
    /** The row's categories could not be had: the row leaves the page. */
    fun onMainItemFocused(mainItem: T)

    fun onMainItemOpened(mainItem: T)

    fun onChannelSelected(channel: T)

    /** [item] of the row at [position] was tapped. */
    fun onItemClick(item: PlayCommand, position: Int)
}
