package vn.galvalix.vtvgo.model.interact.voting

import com.google.gson.annotations.SerializedName

/** The answer to a vote: the lucky code the voter got, when there is one. */
class VotingResponse(@SerializedName("data") val data: Data?) {
    class Data(@SerializedName("lucky_code") val luckyCode: LuckyCode)

    class LuckyCode(@SerializedName("code") val code: String?)
}
