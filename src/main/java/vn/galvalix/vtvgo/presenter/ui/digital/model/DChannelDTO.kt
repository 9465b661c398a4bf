/*
 * Moshi-readable channel model with a channel id, an optional name, a firstItem number and an
 * optional list of Category objects, compared by value.
 */
package vn.galvalix.vtvgo.presenter.ui.digital.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DChannelDTO(
        val channelId: Int,
        val channelName: String?,
        val firstItem: Int,
        val categoryList: List<Category>?
) {
    /**
     * categoryList is compared with list equality, which compares elements with each Category's
     * own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DChannelDTO) return false

        if (channelId != other.channelId) return false
        if (channelName != other.channelName) return false
        if (firstItem != other.firstItem) return false
        if (categoryList != other.categoryList) return false

        return true
    }

    /**
     * A null name or list hashes as 0, so two instances with both null still hash alike.
     */
    override fun hashCode(): Int {
        var result = channelId
        result = 31 * result + (channelName?.hashCode() ?: 0)
        result = 31 * result + firstItem
        result = 31 * result + (categoryList?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DChannelDTO(channelId=$channelId, channelName=$channelName, firstItem=$firstItem, categoryList=$categoryList)"
    }
}
