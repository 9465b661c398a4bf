package vn.galvalix.vtvgo.model.interact.listvote

import com.google.gson.annotations.SerializedName

/** The votes of one video: the points it has, the voters, and whether this user voted. */
class Data(
    @SerializedName("id") val id: Long,
    @SerializedName("vote") var vote: Int,
    @SerializedName("count") val count: Int,
    @SerializedName("voted") var voted: Boolean
)
