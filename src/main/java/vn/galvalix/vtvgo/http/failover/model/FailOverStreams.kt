package vn.galvalix.vtvgo.http.failover.model

import com.google.gson.annotations.SerializedName

/** The backup stream links the app plays when its config cannot be had. */
class FailOverStreams(@SerializedName("data") val data: List<String>)
