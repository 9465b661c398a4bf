package vn.galvalix.vtvgo.model.url.stream

import com.google.gson.annotations.SerializedName

/** Where a content plays: its stream links, the ad tags before it, and the ad delays. */
class StreamUrl(
    @SerializedName("stream_url") val streamUrl: List<String>?,
    @SerializedName("dfp_arr_tags") val dfpArrTags: DfpTags,
    @SerializedName("ads_delay_time") val adsDelayTime: List<Int>,
    @SerializedName("player_logo") val playerLogo: String?
) {
    class DfpTags(@SerializedName("data") val data: List<String>?)
}
