package vn.galvalix.vtvgo.model.digitalchannel

import com.google.gson.annotations.SerializedName
import vn.galvalix.vtvgo.presenter.ui.digital.model.Category

/** A digital channel's category tabs, and the channel itself as the "all" entry. */
class DigitalCategory(
    @SerializedName("categories") val categories: List<Category>?,
    @SerializedName("item") val item: Item?
) {
    class Item(
        @SerializedName("channelId") val channelId: Int,
        @SerializedName("title") val title: String,
        @SerializedName("image") val image: String
    )
}
