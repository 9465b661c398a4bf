package vn.galvalix.vtvgo.model.url.stream

/**
 * Kind of a playable item, with the number the backend sends for it (1 live, 2 catch-up,
 * 4 video, 5 digital live, 6 digital video).
 */
enum class ContentType(val value: Int) {
    LIVE(1),
    TS(2),
    VOD(4),
    LIVE_DIGITAL(5),
    VOD_DIGITAL(6);

    companion object {
        @JvmStatic
        fun findByValue(value: Int): ContentType? = entries.firstOrNull { it.value == value }
    }
}
