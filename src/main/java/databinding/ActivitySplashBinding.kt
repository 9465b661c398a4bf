/*
 * Wraps the splash screen's inflated layout so callers reach its logo, footer image and ads
 * container as typed properties. inflate builds the view tree with no parent and hands it to bind,
 * which looks each child up once by id.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import vn.galvalix.vtvgo.R

/** The views of `activity_splash` that the splash uses (written by hand: no binding generator here). */
class ActivitySplashBinding private constructor(
    val splashLayout: FrameLayout,
    val adsContainer: FrameLayout,
    val imgFooter: ImageView,
    val imgLogo: ImageView
) : ViewBinding {
    override fun getRoot(): FrameLayout = splashLayout

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivitySplashBinding =
            bind(inflater.inflate(R.layout.activity_splash, null, false))

        /**
         * The root passed in must be a FrameLayout, or the cast throws; getRoot returns that same
         * view, and the three children are found beneath it.
         */
        @JvmStatic
        fun bind(view: View): ActivitySplashBinding = ActivitySplashBinding(
            view as FrameLayout,
            view.findViewById(R.id.ads_container),
            view.findViewById(R.id.img_footer),
            view.findViewById(R.id.img_logo)
        )
    }
}
