package util

import android.app.Activity
import android.content.pm.ActivityInfo
import utils.DeviceType
import utils.DeviceUtils

/** Sets up a screen's window before its content: on phones the screen stays in portrait. */
object ActivityUtils {
    @JvmStatic
    fun setUp(activity: Activity) {
        if (DeviceUtils.getDeviceType() == DeviceType.MOBILE) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }
}
