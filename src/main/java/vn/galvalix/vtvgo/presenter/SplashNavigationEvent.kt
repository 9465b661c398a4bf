package vn.galvalix.vtvgo.presenter

import vn.galvalix.vtvgo.domain.media.model.AppConfig
import vn.galvalix.vtvgo.domain.media.model.SafeModeConfig
import vn.galvalix.vtvgo.presenter.ui.failovermode.model.FailOverData

/** Where the splash goes when its checks end. */
sealed class SplashNavigationEvent {
    /** Safe mode is on: only its stream plays. */
    data class SafeModeChecked(val config: SafeModeConfig) : SplashNavigationEvent()

    /** The config could not be had: play the failover streams. */
    data class FailOverStreams(val data: FailOverData) : SplashNavigationEvent()

    /** Neither the config nor failover streams could be had. */
    object FailOverNoStream : SplashNavigationEvent()

    /** The server asks for a newer version of the app. */
    object UpdateRequired : SplashNavigationEvent()

    /** Show the splash ad first. */
    data class Ads(val ad: AppConfig.Ad) : SplashNavigationEvent()

    /** Open the main screen. */
    object Home : SplashNavigationEvent()
}
