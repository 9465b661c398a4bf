/*
 * Drives the window's bars through WindowInsetsControllerCompat. hideSystemBars and showSystemBars
 * are a pair for entering and leaving fullscreen. The two status-bar methods share one helper that
 * sets the colour and the icon style.
 */
package utils

import android.app.Activity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import vn.galvalix.vtvgo.R

/** The status and navigation bars: hidden for fullscreen playback, coloured by the app's theme. */
object SystemBarUtils {
    @JvmStatic
    fun hideSystemBars(activity: Activity) {
        WindowCompat.getInsetsController(activity.window, activity.window.decorView).apply {
            // A swipe from the edge shows the bars briefly, then they hide again without any call
            // to showSystemBars.
            systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            hide(WindowInsetsCompat.Type.systemBars())
        }
    }

    @JvmStatic
    fun showSystemBars(activity: Activity) {
        // Undoes hideSystemBars; the swipe behaviour it set is left in place.
        WindowCompat.getInsetsController(activity.window, activity.window.decorView)
            .show(WindowInsetsCompat.Type.systemBars())
    }

    @JvmStatic
    fun applyPremiumStatusBar(activity: Activity) = applyStatusBar(activity, R.color.bg_premium)

    @JvmStatic
    fun applyNormalStatusBar(activity: Activity) = applyStatusBar(activity, R.color.colorPrimary)

    /**
     * The suppression covers statusBarColor, which is deprecated on newer Android versions.
     */
    @Suppress("DEPRECATION")
    private fun applyStatusBar(activity: Activity, colorRes: Int) {
        activity.window.statusBarColor = ContextCompat.getColor(activity, colorRes)
        // both bar colours are dark: light icons on them
        WindowCompat.getInsetsController(activity.window, activity.window.decorView).isAppearanceLightStatusBars = false
    }
}
