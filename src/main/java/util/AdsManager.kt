package util

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import vn.galvalix.vtvgo.R
import vn.galvalix.vtvgo.presenter.SplashActivity

/**
 * STAND-IN for the ad service (an ad network SDK in the app): no ad server is reached. [load]
 * shows a plain placeholder for the ad unit in the container for [SHOW_MS]; when it ends, a splash
 * ad leaves the splash for the main screen, as the real ad's end does.
 */
class AdsManager(
    private val adId: String,
    private val adUnitId: String,
    private val container: ViewGroup,
    private val placement: Placement
) {
    enum class Placement { SPLASH }

    fun load() {
        val ad = TextView(container.context).apply {
            text = container.context.getString(R.string.ad_stand_in) + "\n" + adUnitId
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            setBackgroundColor(Color.DKGRAY)
            tag = adId
        }
        container.addView(ad, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        container.postDelayed({
            container.removeView(ad)
            if (placement == Placement.SPLASH) (container.context as? SplashActivity)?.navigateToMain()
        }, SHOW_MS)
    }

    companion object {
        const val SHOW_MS = 3_000L
    }
}
