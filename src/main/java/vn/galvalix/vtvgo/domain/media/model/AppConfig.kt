/*
 * Holds app-wide settings as immutable data classes, with AppConfig grouping the tab, skip, login,
 * search, VOD category, Firebase VOD and native ad options. VodCategory is the only type that
 * implements Parcelable, so it can be passed between Android components. FirebaseVod also carries
 * one mutable field.
 */
package vn.galvalix.vtvgo.domain.media.model

import android.os.Parcel
import android.os.Parcelable

data class AppConfig(
    val version: Long,
    val tabActive: TabActive?,
    val showSkip: Boolean,
    val showSkipTime: Int,
    val isActiveAnts: Boolean,
    val searchRecommendation: List<String>?,
    val firebaseVod: FirebaseVod?,
    val loginMethod: LoginMethod,
    val isEnableDefaultLive: Boolean,
    val vodCategories: List<VodCategory>,
    val nativeAds: NativeAds?,
    val appIcon: String?,
    val premiumMenuVisible: Boolean
) {
    data class LoginMethod(val phone: Boolean, val facebook: Boolean, val google: Boolean)

    data class Ad(val isAds: Boolean, val adId: String, val adUnitId: String)

    data class TabActive(val tabName: String = "", val tabId: Int)

    data class VodCategory(val menuName: String, val menuKeyword: Int) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The fields are written name first, then keyword, and createFromParcel reads them back in
         * that same order, so the two methods must change together.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(menuName)
            out.writeInt(menuKeyword)
        }

        companion object {
            @JvmField val CREATOR = object: Parcelable.Creator<VodCategory> {
                override fun createFromParcel(parcel: Parcel): VodCategory {
                    return VodCategory(parcel.readString()!!, parcel.readInt())
                }

                override fun newArray(size: Int): Array<VodCategory?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    data class FirebaseVod(
        val status: Int,
        val id: Long,
        val title: String,
        val location: String,
        val type: Int
    ) {
        /**
         * Because localPath is declared in the body rather than the constructor, it is left out of
         * equals, hashCode, toString and copy.
         */
        var localPath = ""
    }

    data class NativeAds(
        val slider: Ad,
        val epg: Ad,
        val related: Ad,
        val playlist: Ad,
        val splash: Ad
    )
}
