/*
 * Runs the launch screen by turning each navigation event from SplashViewModel into one screen
 * action: opening the main activity, an ad banner, a safe-mode or fail-over player, a retry dialog
 * or an update dialog. Both players go into the ads container, so showing one replaces the other.
 * A premium flag from the same view model restyles the screen and is passed to every dialog. Back
 * opens an exit dialog, and leaving the app may move the safe-mode player into picture-in-picture.
 */
package vn.galvalix.vtvgo.presenter

import android.app.PictureInPictureParams
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.view.View
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivitySplashBinding
import dialog.AppDialog
import failovermode.FailOverPlayerFragment
import safemode.SafeModePlayerFragment
import util.ActivityUtils
import util.AdsManager
import utils.ImageUtils
import utils.PipFunction
import vn.galvalix.vtvgo.R
import vn.galvalix.vtvgo.domain.media.model.AppConfig
import vn.galvalix.vtvgo.presenter.ui.failovermode.model.FailOverData

@AndroidEntryPoint
@Suppress("DEPRECATION")
class SplashActivity : BaseSplashActivity(){
    private lateinit var binding: ActivitySplashBinding
    private val viewModel by viewModels<SplashViewModel>()

    /**
     * Enabled from the start and registered in onCreate with this activity as owner, so back
     * always opens the exit dialog.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            showExitDialog()
        }
    }

    /**
     * With no fragment in the container, no transaction is made.
     */
    private fun removeAdsFragment() {
        supportFragmentManager.findFragmentById(R.id.ads_container)?.let {
            supportFragmentManager.beginTransaction().remove(it).commit()
        }
    }

    /**
     * replace drops whatever fragment the container holds. This tag is not the one onUserLeaveHint
     * checks, so a fail-over player never enters picture-in-picture.
     */
    private fun showFailOverPlayer(data: FailOverData) {
        supportFragmentManager.beginTransaction().replace(
            R.id.ads_container, FailOverPlayerFragment::class.java, bundleOf("fail_over_data" to data), "fail_mode_player"
        ).commit()
    }

    private fun showSafeModePlayer() {
        supportFragmentManager.beginTransaction().replace(
            R.id.ads_container, SafeModePlayerFragment::class.java, null, "safe_mode_player"
        ).commit()
    }

    /**
     * Not cancelable, so the retry button, which fetches the config again and restarts the event
     * flow, is the only way out.
     */
    private fun showErrorDialog() {
        AppDialog.Builder(supportFragmentManager)
            .setTitle("Thông báo")
            .setCancelable(false)
            .setPremium(viewModel.isPremium.value ?: false)
            .setMessage(getString(R.string.err_response))
            .addButton("Thử lại") { viewModel.fetchGetVersion() }
            .build()
            .show()
    }

    /**
     * The first button has no action. Exiting finishes the activity and then kills the whole
     * process.
     */
    private fun showExitDialog() {
        AppDialog.Builder(supportFragmentManager)
            .setTitle("Thông báo")
            .setMessage(getString(R.string.msg_exit_app))
            .setCancelable(true)
            .setPremium(viewModel.isPremium.value ?: false)
            .addButton("Hủy", null)
            .addButton("Thoát") {
                finish()
                Process.killProcess(Process.myPid())
            }
            .build()
            .show()
    }

    /**
     * Not cancelable, and the update button finishes the splash after opening the store, so the
     * app cannot be used past this point.
     */
    private fun showVersionDialog() {
        AppDialog.Builder(supportFragmentManager)
            .setTitle("Thông báo")
            .setPremium(viewModel.isPremium.value ?: false)
            .setCancelable(false)
            .setMessage(getString(R.string.err_version))
            .addButton("Cập nhật") {
                // The market scheme opens the store app; if no activity handles it, the store web
                // page is opened instead.
                try {
                    startActivity(Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=$packageName")
                    ))
                } catch (anfe: ActivityNotFoundException) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                        )
                    )
                }
                finish()
            }
            .build()
            .show()
    }

    private fun showAdsBanner(ad: AppConfig.Ad) {
        AdsManager(
            ad.adId,
            ad.adUnitId,
            binding.adsContainer,
            AdsManager.Placement.SPLASH
        ).load()
    }

    /**
     * Clears any player, then reloads config, which emits a fresh navigation event.
     */
    fun resetSplash() {
        removeAdsFragment()
        viewModel.fetchGetVersion()
    }

    /**
     * Copies deep-link data from the launching intent to MainActivity. With data it sets NEW_TASK
     * and CLEAR_TOP; without data, CLEAR_TOP and SINGLE_TOP reuse an existing top instance. The
     * splash then finishes so that back does not return to it.
     */
    fun navigateToMain() {
        // Read before the local intent below hides the activity's own intent property.
        val data = intent.data
        val intent = Intent(this, MainActivity::class.java)
        if (data != null) {
            intent.data = data
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        } else intent.addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        )
        startActivity(intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        ActivityUtils.setUp(this)
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(this, backPressCallback)

        viewModel.navigationEventLiveData.observe(this) {
            when (it) {
                is SplashNavigationEvent.Home -> navigateToMain()
                is SplashNavigationEvent.SafeModeChecked -> showSafeModePlayer()
                is SplashNavigationEvent.Ads -> showAdsBanner(it.ad)
                is SplashNavigationEvent.FailOverNoStream -> showErrorDialog()
                is SplashNavigationEvent.UpdateRequired -> showVersionDialog()
                is SplashNavigationEvent.FailOverStreams -> showFailOverPlayer(it.data)
            }
        }
        // Premium swaps the background and the logo and hides the footer. Otherwise the footer is
        // shown and the background becomes the primary colour, while the logo stays unchanged.
        viewModel.isPremium.observe(this) {
            if (it) {

                    binding.splashLayout.background = ContextCompat.getDrawable(this,R.drawable.bg_splash_premium)
                    ImageUtils.setImage(binding.imgLogo,ContextCompat.getDrawable(this,R.drawable.logo_vtvgo_premium))

                binding.imgFooter.visibility = View.GONE
            }
            else
            {
                binding.imgFooter.visibility = View.VISIBLE
                binding.splashLayout.setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.colorPrimary
                    )
                )
            }
        }
    }

    // Keeps the safe-mode player running in picture-in-picture when the user leaves the app
    override fun onUserLeaveHint() {
        // Picture-in-picture needs API 24 and the device feature, so both are checked before
        // anything else.
        if (android.os.Build.VERSION.SDK_INT >= 24
            && getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_PICTURE_IN_PICTURE
            )
        ) {
            val index = supportFragmentManager.findFragmentByTag("safe_mode_player") != null
            val preferences = PipFunction.getInstance(this)
            val pipMode = preferences.isEnabled()
            if (index && pipMode == true) {
                // A failure to enter picture-in-picture is reported to Crashlytics and otherwise
                // ignored, so leaving the app goes on as normal.
                try {
                    val params = PictureInPictureParams.Builder().build()
                    enterPictureInPictureMode(params)
                } catch (ex: NoClassDefFoundError) {
                    FirebaseCrashlytics.getInstance().recordException(ex)
                } catch (ex: IllegalStateException) {
                    FirebaseCrashlytics.getInstance().recordException(ex)
                }
            }
        }
    }
}
