package utils

import android.app.Activity
import android.content.ComponentName
import android.content.pm.PackageManager

/**
 * The launcher icons the remote config may choose, by its code. Each is an activity-alias of the
 * launcher activity in the manifest, named `presenter.AppIcon<Name>`; one is enabled at a time.
 */
enum class AppIcon(private val code: String, val aliasName: String) {
    DEFAULT("default", "AppIconDefault"),
    PREMIUM("premium", "AppIconPremium");

    fun code(): String = code

    companion object {
        @JvmStatic
        fun fromCode(code: String): AppIcon? = entries.firstOrNull { it.code == code }
    }
}

object AppIconManager {
    /** Enables the alias of [icon] and disables the others, without killing the app. */
    @JvmStatic
    fun changeIcon(activity: Activity, icon: AppIcon) {
        val pm = activity.packageManager
        for (each in AppIcon.entries) {
            val state = if (each == icon) PackageManager.COMPONENT_ENABLED_STATE_ENABLED
            else PackageManager.COMPONENT_ENABLED_STATE_DISABLED
            pm.setComponentEnabledSetting(component(activity, each), state, PackageManager.DONT_KILL_APP)
        }
    }

    @JvmStatic
    fun component(activity: Activity, icon: AppIcon) =
        ComponentName(activity.packageName, "vn.galvalix.vtvgo.presenter.${icon.aliasName}")
}
