/*
 * Provides device identifiers for tracking: the advertising ID from Google Play services when it
 * can be read, otherwise the Android ID.
 */
package vn.galvalix.tracking.utils

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import java.io.IOException

object  DeviceUtils {

    // Falls back to the Android ID when the advertising ID cannot be read.
    fun getAdId(context: Context) : String {
        try {
            // getAdvertisingIdInfo blocks on Play services and throws IllegalStateException on the
            // main thread, which is not caught here, so this must run in the background.
            return AdvertisingIdClient.getAdvertisingIdInfo(context).id ?: getAndroidId(context)
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: GooglePlayServicesNotAvailableException) {
            e.printStackTrace()
        } catch (e: GooglePlayServicesRepairableException) {
            e.printStackTrace()
        }
        return getAndroidId(context)
    }

    @SuppressLint("HardwareIds")
    fun getAndroidId(context: Context) : String {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

}
