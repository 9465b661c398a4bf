package vn.galvalix.tracking.utils

/**
 * Event actions (the "ea" of an event); the constant's name is what is sent.
 */
enum class EventAction {
    select_channel,
    select_channel_land,
    open_video,
    video_related,
    video_related_land,
    view_completed,
    epg_select_date
}
