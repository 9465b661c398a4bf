/*
 * Carries a list of stream links between Android components by flattening it into a Parcel.
 * writeToParcel writes the list as one string list, and the Parcel constructor, reached through
 * CREATOR, reads it back in the same order.
 */
package vn.galvalix.vtvgo.presenter.ui.failovermode.model

import android.os.Parcel
import android.os.Parcelable

data class FailOverData(
    val streamLink: List<String>
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(streamLink)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a static field named CREATOR to rebuild the object, and naming the
     * companion CREATOR supplies that field.
     */
    companion object CREATOR : Parcelable.Creator<FailOverData> {
        override fun createFromParcel(parcel: Parcel): FailOverData {
            return FailOverData(parcel)
        }

        override fun newArray(size: Int): Array<FailOverData?> {
            return arrayOfNulls(size)
        }
    }
}
