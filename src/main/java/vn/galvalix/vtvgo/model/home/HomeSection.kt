package vn.galvalix.vtvgo.model.home

import com.google.gson.annotations.SerializedName
import vn.galvalix.vtvgo.model.vod.services.Video

/** One section of the home page: live items, videos, categories or channels, with its items. */
class HomeSection(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String,
    @SerializedName("type") val type: String,
    @SerializedName("items") val items: List<Video>
)
