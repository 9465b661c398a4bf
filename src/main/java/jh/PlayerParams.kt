package jh

/** What the player needs to start a content: its stream links, ads, logo and resume position. */
data class PlayerParams(
    val streamUrlList: List<String>,
    val dfpTags: List<String>?,
    val adDelay: Int,
    val playerLogo: String?,
    val name: String?,
    val code: String?
) {
    /** Where to start, in milliseconds; 0 plays from the start (or the live edge). */
    var startPosition: Long = 0

    /** What the player's debug dialog shows beside the links. */
    val debugInfo: String
        get() = "code: $code\nads: $dfpTags\nstart: $startPosition"
}
