package vn.galvalix.tracking.utils

/**
 * Event categories (the "ec" of an event); the constant's name is what is sent.
 */
enum class EventCategory {
    vod,
    epg
}
