/*
 * Parcelable value object for a category's id, name and background, so it can pass through Android
 * parcels and be compared by value. writeToParcel and Creator.createFromParcel must agree on field
 * order: the long id, then the name, then the background.
 */
package vn.galvalix.vtvgo.presenter.ui.digital.model

import android.os.Parcel
import android.os.Parcelable

class CategoryDTO(val categoryId: Long, val categoryName: String, private val categoryBackground: String) :
    Parcelable {
    override fun toString(): String {
        return "CategoryDTO(categoryId=$categoryId, categoryName=$categoryName, categoryBackground=$categoryBackground)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Two DTOs are equal when all three fields match, including the private background.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CategoryDTO) return false

        if (categoryId != other.categoryId) return false
        if (categoryName != other.categoryName) return false
        if (categoryBackground != other.categoryBackground) return false

        return true
    }

    override fun hashCode(): Int {
        var result = categoryId.hashCode()
        result = 31 * result + categoryName.hashCode()
        result = 31 * result + categoryBackground.hashCode()
        return result
    }

    /**
     * This write order is the read order in createFromParcel, so changing one without the other
     * corrupts the rebuilt object.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(categoryId)
        parcel.writeString(categoryName)
        parcel.writeString(categoryBackground)

    }

    class Creator : Parcelable.Creator<CategoryDTO> {
        override fun createFromParcel(parcel: Parcel): CategoryDTO {
            // A null string read back fails with NullPointerException through !!.
            return CategoryDTO(parcel.readLong(), parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CategoryDTO?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Android Parcelable mechanism looks
         * up by that name.
         */
        @kotlin.jvm.JvmField
        val CREATOR: Parcelable.Creator<CategoryDTO> = Creator()
    }
}
