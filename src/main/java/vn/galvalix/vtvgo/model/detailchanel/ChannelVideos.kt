package vn.galvalix.vtvgo.model.detailchanel

import com.google.gson.annotations.SerializedName
import vn.galvalix.vtvgo.model.vod.services.Video

/** One page of a VOD channel's videos. */
class ChannelVideos(@SerializedName("vod") val vod: List<Video>?)
