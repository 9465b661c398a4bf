package util

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import vn.galvalix.vtvgo.R
import vn.galvalix.vtvgo.presenter.SplashActivity

/**
 * STAND-IN for the ad service (an ad network SDK in the app): no ad server is reached. [load]
 * shows a plain placeholder for the ad unit in the container: the splash's for [SHOW_MS], and when
 * it ends the splash leaves for the main screen, as the real ad's end does; the guide's stays.
 */
class AdsManager(
    private val adId: String,
    private val adUnitId: String,
    private val container: ViewGroup,
    private val placement: Placement
) {
    enum class Placement { SPLASH, EPG }

    fun load() {
        if (placement == Placement.EPG) container.removeAllViews()
        val ad = TextView(container.context).apply {
            text = container.context.getString(R.string.ad_stand_in) + "\n" + adUnitId
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            setBackgroundColor(Color.DKGRAY)
            tag = adId
        }
        val height = if (placement == Placement.SPLASH) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
        container.addView(ad, ViewGroup.LayoutParams.MATCH_PARENT, height)
        if (placement == Placement.SPLASH) container.postDelayed({
            container.removeView(ad)
            (container.context as? SplashActivity)?.navigateToMain()
        }, SHOW_MS)
    }

    companion object {
        const val SHOW_MS = 3_000L
    }
}
