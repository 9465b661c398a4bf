package vn.galvalix.vtvgo.model.search.services

import com.google.gson.annotations.SerializedName

/** One search hit: a video or a programme of the guide (content type 4 or 2). */
class SearchResult(
    @SerializedName("id") val id: Long,
    @SerializedName("title") val title: String,
    @SerializedName("thumb") val thumb: String?,
    @SerializedName("content_type") val contentType: Int,
    @SerializedName("channel_name") val channelName: String?,
    @SerializedName("start_time") val startTime: Long
)
