package utils

import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Process

/**
 * Whether this app may enter picture-in-picture: the device supports it and the user has not
 * turned it off for the app in the system settings.
 */
class PipFunction private constructor(private val context: Context) {
    fun isEnabled(): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O ||
            !context.packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
        ) return false
        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        @Suppress("DEPRECATION")
        val mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_PICTURE_IN_PICTURE, Process.myUid(), context.packageName)
        return mode == AppOpsManager.MODE_ALLOWED
    }

    companion object {
        @JvmStatic
        fun getInstance(context: Context) = PipFunction(context.applicationContext)
    }
}
