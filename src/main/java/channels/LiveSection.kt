package channels

import homeitems.HomeItem

/** The home page's live section. */
object LiveSection {
    /** A live channel; [streamUrl] is the id the player plays the channel by. */
    class Item(val streamUrl: Long, val title: String?) : HomeItem
}
