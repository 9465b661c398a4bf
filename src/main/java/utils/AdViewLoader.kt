package utils

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import vn.galvalix.vtvgo.R

/**
 * STAND-IN for the native ad of the guide (an ad network SDK in the app): no ad server is reached;
 * [load] puts a plain placeholder naming the ad unit into the ad view. Same role as the splash's
 * ad stand-in `util.AdsManager`.
 */
class AdViewLoader(
    private val adId: String,
    private val adUnitId: String,
    private val adView: ViewGroup,
    private val placement: Placement
) {
    enum class Placement { EPG }

    fun load() {
        adView.removeAllViews()
        adView.addView(TextView(adView.context).apply {
            text = adView.context.getString(R.string.epg_ad_stand_in, adUnitId)
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            setBackgroundColor(Color.DKGRAY)
            tag = adId
        }, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
