package vn.galvalix.vtvgo.presenter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import config.AppConfigProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import utils.UriUtils
import utils.UserManager
import vn.galvalix.vtvgo.domain.media.model.AppConfig
import vn.galvalix.vtvgo.model.url.stream.ContentType
import vn.galvalix.vtvgo.presenter.ui.digital.model.DChannelDTO
import vn.galvalix.vtvgo.presenter.ui.exoplayer.model.MediaConfig
import yg.SingleLiveEvent
import javax.inject.Inject

/**
 * The main screen's state that its tabs, the player and its sheets share (one per activity): the
 * user's premium flag, the screen mode, deep links, and the requests to play that the main screen
 * carries out.
 */
@HiltViewModel
class PlayerViewModel @Inject constructor(private val userManager: UserManager) : ViewModel() {

    private val _isVip = MutableLiveData(userManager.isPremium())
    private val _screenMode = MutableLiveData(ScreenMode.Portrait)
    private val _deepLinkEvent = SingleLiveEvent<DeepLinkEvent>()
    private val _mainEvent = SingleLiveEvent<MainEvent>()

    /** Whether the player is muted; the player module sets it, dialogs over the player read it. */
    val muted = MutableLiveData(false)

    fun isVip(): LiveData<Boolean> = _isVip

    /** Reads the premium package again, e.g. after the premium screen or on return to the app. */
    fun refreshUser() {
        _isVip.value = userManager.isPremium()
    }

    fun screenMode(): LiveData<ScreenMode> = _screenMode

    fun setScreenMode(mode: ScreenMode) {
        _screenMode.value = mode
    }

    fun isFullscreen(): Boolean =
        _screenMode.value == ScreenMode.Fullscreen || _screenMode.value == ScreenMode.TabletFullscreen

    /** The tab the app config opens first; none given opens the live tab. */
    fun startTab(): AppConfig.TabActive? = AppConfigProvider.getAppConfig()?.tabActive

    fun deepLinkEvent(): LiveData<DeepLinkEvent> = _deepLinkEvent

    fun mainEvent(): LiveData<MainEvent> = _mainEvent

    /** Takes a deep link in the `<kind>/<id>` form of [UriUtils.toDeepLink]. */
    fun handleDeepLink(deepLink: String) {
        val kind = deepLink.substringBefore('/')
        val id = deepLink.substringAfter('/')
        val event = when (kind) {
            UriUtils.ACTIVATE -> DeepLinkEvent.Activate(id)
            UriUtils.VOD_PLAYLIST -> id.toIntOrNull()?.let { DeepLinkEvent.VodPlaylist(it) }
            UriUtils.PLAYLIST_DIGITAL_CHANNEL -> id.toIntOrNull()?.let { DeepLinkEvent.DigitalPlaylist(it) }
            UriUtils.DIGITAL_CHANNEL ->
                id.toIntOrNull()?.let { DeepLinkEvent.DigitalChannel(DChannelDTO(it, null, 0, null)) }
            else -> PLAYED_KINDS[kind]?.let { type ->
                id.toLongOrNull()?.let { DeepLinkEvent.Play(MediaConfig(it, type)) }
            }
        }
        _deepLinkEvent.value = event ?: DeepLinkEvent.Detail(deepLink)
    }

    /** Plays content whose class the caller does not know; the player checks it. */
    fun playMedia(config: MediaConfig, title: String?) {
        _mainEvent.value = MainEvent.Play(config)
    }

    fun play(config: MediaConfig, contentClass: String?) = sendAction(MainAction.Play(config, contentClass))

    fun postPlayCommand(command: PlayerCommand) {
        _mainEvent.value = when (command) {
            is PlayerCommand.Play -> MainEvent.Play(command.config)
            is PlayerCommand.PlayLive -> MainEvent.Play(command.config)
        }
    }

    fun sendAction(action: MainAction) {
        when (action) {
            is MainAction.OpenChannel -> _deepLinkEvent.value = DeepLinkEvent.VodPlaylist(action.id)
            is MainAction.OpenCategory -> _deepLinkEvent.value = DeepLinkEvent.DigitalPlaylist(action.id)
            // Content of a class the user lacks: sign-in content asks to sign in first, any other
            // class (premium) opens its detail screen.
            is MainAction.Play -> _mainEvent.value = when {
                action.contentClass == null ||
                    userManager.allowedContentClasses.contains(action.contentClass) -> MainEvent.Play(action.config)
                action.contentClass == UserManager.CONTENT_LOGIN -> MainEvent.RequireLogin(action)
                else -> MainEvent.OpenDetail(action.config.videoId)
            }
        }
    }

    /** Runs again an action that waited for the user to sign in. */
    fun retryAction(action: MainAction) = sendAction(action)

    companion object {
        private val PLAYED_KINDS = mapOf(
            UriUtils.LIVE to ContentType.LIVE,
            UriUtils.TS to ContentType.TS,
            UriUtils.VOD to ContentType.VOD,
            UriUtils.VOD_DIGITAL_CHANNEL to ContentType.VOD_DIGITAL
        )
    }
}
