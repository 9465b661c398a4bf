package util

import android.app.Activity
import android.content.pm.ActivityInfo
import utils.DeviceType
import utils.DeviceUtils

/** The screens' common window set-up: a phone stays upright, a tablet turns with the device. */
object ActivityUtils {
    @JvmStatic
    fun setUp(activity: Activity) {
        activity.requestedOrientation = if (DeviceUtils.getDeviceType() == DeviceType.MOBILE) {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }
}
