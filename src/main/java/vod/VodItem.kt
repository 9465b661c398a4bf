package vod

import homeitems.HomeItem
import vn.galvalix.vtvgo.model.url.stream.ContentType

/** A video as the lists show it (home sections, a channel's or a playlist's first videos). */
class VodItem(
    val id: Long,
    val title: String?,
    val thumb: String?,
    val vodDuration: String?,
    val isPremium: Boolean,
    val contentClass: String?,
    val contentType: Int = ContentType.VOD.value
) : HomeItem
