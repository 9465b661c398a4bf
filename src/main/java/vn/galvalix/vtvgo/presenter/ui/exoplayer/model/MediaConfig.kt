/*
 * Holds the video id, content type and optional tag that identify what the player shows. It
 * implements Parcelable by hand so it can travel in Intents and Bundles.
 */
package vn.galvalix.vtvgo.presenter.ui.exoplayer.model

import android.os.Parcel
import android.os.Parcelable

import vn.galvalix.vtvgo.model.url.stream.ContentType

data class MediaConfig(
    val videoId: Long,
    val contentType: ContentType,
    val tag: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the fields in this order: id, type name, tag. createFromParcel must read them back in
     * the same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(videoId)
        out.writeString(contentType.name)
        out.writeString(tag)
    }

    companion object CREATOR : Parcelable.Creator<MediaConfig> {
        override fun createFromParcel(parcel: Parcel): MediaConfig {
            // The enum comes back by name, so an unknown name makes valueOf throw. The tag may
            // round-trip as null.
            return MediaConfig(parcel.readLong(), ContentType.valueOf(parcel.readString()!!), parcel.readString())
        }

        override fun newArray(size: Int): Array<MediaConfig?> = arrayOfNulls(size)
    }
}
