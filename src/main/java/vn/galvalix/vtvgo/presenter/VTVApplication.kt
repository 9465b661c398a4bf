package vn.galvalix.vtvgo.presenter

import android.app.NotificationManager
import com.onesignal.OneSignal
import notification.NotificationHelper
import vn.galvalix.tracking.ants.ANTSTrack
import vn.galvalix.vtvgo.R

class VTVApplication : BaseApplication() {
    companion object {
        /**
         * Process-wide flag, false at each process start; SplashViewModel sets it after a splash
         * ad so the ad is not repeated within the same process.
         */
        var isActive = false
            private set

        fun updateActive(active: Boolean) {
            isActive = active
        }
    }

    override fun onCreate() {
        super.onCreate()

        // khởi tạo ANTS
        ANTSTrack.init(this)

        // Khởi tạo OneSignal
        initOneSignal()

        NotificationHelper.createChannel(
            applicationContext,
            NotificationManager.IMPORTANCE_DEFAULT,
            showBadge = false,
            name = getString(R.string.app_name),
            description = "App notification channel."
        )
    }

    private fun initOneSignal() {
        // The push service's app id is a setting; without one OneSignal is not started (it would
        // still call its servers).
        val appId = getString(R.string.onesignal_app_id)
        if (appId.isNotEmpty()) OneSignal.initWithContext(this, appId)
    }
}
