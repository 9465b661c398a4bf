package playback

/**
 * Base of a playable list item: what a list shows for it, and the ad and channel flags its JSON
 * may carry.
 */
abstract class PlayCommand {
    var adId: String? = null
    var adUnitId: String? = null
    var isAds = false
    var isDigitalChannel = false
    var isLiveItem = false
    /** The entry that stands for a whole channel in its category list. */
    var isAllCategory = false

    abstract fun getId(): Long

    abstract fun getTitle(): String

    abstract fun getDescription(): String?

    abstract fun getImageUrl(): String

    abstract fun getLink(): String?

    abstract fun isLive(): Boolean
}
