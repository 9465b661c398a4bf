/*
 * Decides where the app goes after the splash screen and publishes that choice as a
 * SplashNavigationEvent through LiveData. On creation it checks safe mode first; if safe mode is
 * enabled, it stores that config and emits SafeModeChecked, and otherwise, or when the check
 * fails, it loads the app version config. A successful version load stores config in
 * AppConfigProvider, may require an update, resolves an optional VOD content code, refreshes
 * premium state and then picks Ads or Home. If every version attempt fails, the failover stream
 * lookup decides the event instead.
 */
package vn.galvalix.vtvgo.presenter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import config.AppConfigProvider
import common.Result2 as Result
import jg.GetInfoObjectUseCase
import usecase.GetSafeModeUseCase
import usecase.GetTokenHlsUseCase
import usecase.GetVersionUseCase
import kotlinx.coroutines.launch
import failover.GetFailOverStreamUseCase
import utils.FirebaseTracking
import utils.SharedPrefUtils
import utils.UserManager
import util.retry
import premium.VerifyCodeUseCase
import vn.galvalix.tracking.ants.ANTSTrack
import vn.galvalix.vtvgo.presenter.ui.exoplayer.model.MediaConfig
import vn.galvalix.vtvgo.presenter.ui.failovermode.model.FailOverData
import vn.galvalix.vtvgo.model.url.stream.ContentType
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SplashViewModel @Inject constructor(
    private val getSafeModeUseCase: GetSafeModeUseCase,
    private val getVersionUseCase: GetVersionUseCase,
    private val getInfoObjectUseCase: GetInfoObjectUseCase,
    private val getTokenHlsUseCase: GetTokenHlsUseCase,
    private val verifyCodeUseCase: VerifyCodeUseCase,
    private val sharedPrefUtils: SharedPrefUtils,
    private val userManager: UserManager,
    private val firebaseTracking: FirebaseTracking,
    private val getFailOverStreamUseCase: GetFailOverStreamUseCase
) : ViewModel() {

    /**
     * Single event stream for every navigation outcome; each path ends by setting one event, so
     * the observer must act on whichever arrives.
     */
    private val _navigationEvent = MutableLiveData<SplashNavigationEvent>()
    val navigationEventLiveData: LiveData<SplashNavigationEvent> get() = _navigationEvent

    private val _userLoggedIn = MutableLiveData<Boolean>()
    /**
     * Exposes _userLoggedIn, which is set only in init from userManager.isLoggedIn() and never
     * refreshed after premium verification.
     */
    val isPremium: LiveData<Boolean> get() = _userLoggedIn

    init {
        fetchSafeMode()
        // Set synchronously during construction, so observers get the login flag even before any
        // network result arrives.
        _userLoggedIn.value = userManager.isLoggedIn()
    }

    private fun fetchSafeMode() {
        viewModelScope.launch {
            val result = getSafeModeUseCase.execute()
            when (result) {
                is Result.Success -> {
                    val safeModeConfig = result.value

                    if (safeModeConfig.isEnabled) {
                        if (safeModeConfig.isTokenRequired){
                            val tokenHlsObject = getTokenHlsUseCase.execute()
                            // The token becomes null when the use case returns no object; the
                            // config is still stored and emitted.
                            safeModeConfig.token = tokenHlsObject?.token
                        }
                        // Provider state is written before the event is emitted, so the observer
                        // can read the safe mode config when it reacts.
                        AppConfigProvider.setSafeMode(safeModeConfig)
                        AppConfigProvider.setLoginMethod(safeModeConfig.loginMethod)
                        _navigationEvent.value = SplashNavigationEvent.SafeModeChecked(safeModeConfig)
                    } else {
                        fetchGetVersion()
                    }
                }

                is Result.Failure -> {
                    // A failed safe mode check is treated like safe mode being off, so startup
                    // continues with the version check.
                    fetchGetVersion()
                }
                else -> Unit
            }
        }
    }

    private fun getFailOverStream() {
        viewModelScope.launch {
            val attempts = 2
            retry(
                maxRetries = attempts
            ) {
                val result = getFailOverStreamUseCase.execute()
                when (result) {
                    is Result.Success -> {
                        val data = result.value.data
                        val failOverData = FailOverData(data)
                        _navigationEvent.value = SplashNavigationEvent.FailOverStreams(failOverData)
                    }

                    is Result.Failure -> {
                        // With attempts = 2, FailOverNoStream is emitted only when attempt equals
                        // 1.
                        if (attempt == attempts - 1) {
                            _navigationEvent.value = SplashNavigationEvent.FailOverNoStream
                        }
                        retryAfterDelay()
                    }
                }
            }
        }
    }

    fun fetchGetVersion() {
        viewModelScope.launch {
            val maxRetries = 3
            retry(
                maxRetries = maxRetries // Số lần thử lại
            ) {
                when (val result = getVersionUseCase.execute()) {
                    is Result.Success -> {
                        AppConfigProvider.setAppConfig(result.value)
                        AppConfigProvider.setLoginMethod(result.value.loginMethod)
                        val config = AppConfigProvider.getAppConfig()!!
                        // the server requires a version newer than 258
                        if (258L < config.version) {
                            _navigationEvent.value = SplashNavigationEvent.UpdateRequired
                            return@retry
                        }
                        // The lookup only runs for status 1; an unknown content type leaves
                        // localPath unset and startup continues normally.
                        AppConfigProvider.getAppConfig()!!.firebaseVod?.let { video ->
                            if (video.status == 1) {
                                val result = getInfoObjectUseCase.execute(
                                    MediaConfig(
                                        videoId = video.id,
                                        contentType = ContentType.findByValue(video.type) ?: return@let
                                    )
                                )
                                if (result is Result.Success) {
                                    AppConfigProvider.getAppConfig()!!.firebaseVod?.localPath = result.value.contentCode
                                }
                            }
                        }
                        ANTSTrack.setEnableTracking(result.value.isActiveAnts)

                        // A premium result needs both a Success result and code 200; any other
                        // code or a failure clears the user and tracks them as free.
                        val verifyCodeResult = verifyCodeUseCase.execute()
                        if (verifyCodeResult is Result.Success) {
                            if (verifyCodeResult.value.code == 200) {
                                val premiumData = verifyCodeResult.value.data
                                userManager.savePremiumData(premiumData)
                                firebaseTracking.trackUserType("premium")
                            } else {
                                userManager.clear()
                                firebaseTracking.trackUserType("free")
                            }
                        } else {
                            userManager.clear()
                            firebaseTracking.trackUserType("free")
                        }

                        // This check runs after the premium step, so it sees whatever state that
                        // step left in userManager.
                        if (!userManager.isLoggedIn()) {
                            val splashAds = result.value.nativeAds?.splash
                            // VTVApplication.isActive is a process-wide flag, so splash ads are
                            // shown at most once per process; the flag is set right after the
                            // event.
                            if (splashAds != null && splashAds.isAds == true && !VTVApplication.isActive) {
                                _navigationEvent.value = SplashNavigationEvent.Ads(splashAds)
                                VTVApplication.updateActive(true)
                                // Returning here skips the Home event, so the ad screen alone
                                // decides the next step.
                                return@retry
                            }
                        }
                        _navigationEvent.value = SplashNavigationEvent.Home
                    }

                    is Result.Failure -> {
                        // With maxRetries = 3, failover starts when attempt is 2. It runs in its
                        // own coroutine and then emits its own event.
                        if (attempt == maxRetries - 1) {
                            getFailOverStream()
                        }
                        retryAfterDelay()
                    }
                }
            }
        }
    }

}
