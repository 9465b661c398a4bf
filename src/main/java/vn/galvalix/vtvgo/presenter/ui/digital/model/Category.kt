/*
 * Category model that Moshi can read and write, and that also serves as a PlayCommand. Id, title
 * and image come from categoryId, categoryName and categoryBackground. It is never live and has no
 * description or link.
 */
package vn.galvalix.vtvgo.presenter.ui.digital.model

import playback.PlayCommand
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Category(
    val categoryId: Long,
    val channelId: Int,
    val categoryName: String,
    val categoryBackground: String
) : PlayCommand() {
    var channelName = ""

    override fun getId(): Long {
        return categoryId
    }

    override fun getTitle(): String {
        return categoryName
    }

    override fun getDescription(): String? {
        return null
    }

    override fun getImageUrl(): String {
        return categoryBackground
    }

    override fun getLink(): String? {
        return null
    }

    override fun isLive(): Boolean {
        return false
    }

    /**
     * The DTO keeps only the id, name and background; channelId and channelName are dropped.
     */
    fun toCategoryDTO() = categoryId.let { CategoryDTO(it, categoryName, categoryBackground) }
}
