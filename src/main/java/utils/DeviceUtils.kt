package utils

import android.content.res.Resources

enum class DeviceType { MOBILE, TABLET }

/** What kind of device the app runs on, from the screen's smallest width. */
object DeviceUtils {
    private const val TABLET_MIN_WIDTH_DP = 600

    @JvmStatic
    fun getDeviceType(): DeviceType =
        if (Resources.getSystem().configuration.smallestScreenWidthDp >= TABLET_MIN_WIDTH_DP) DeviceType.TABLET
        else DeviceType.MOBILE
}
