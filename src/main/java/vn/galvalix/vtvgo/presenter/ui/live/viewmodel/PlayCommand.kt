package vn.galvalix.vtvgo.presenter.ui.live.viewmodel

import vn.galvalix.vtvgo.domain.media.model.AppConfig
import vn.galvalix.vtvgo.presenter.ui.exoplayer.model.MediaConfig

/** What the live screen asks of the app: show the EPG ad, ask for sign-in, or play elsewhere. */
sealed class PlayCommand {
    data class ShowAds(val ad: AppConfig.Ad) : PlayCommand()
    data class LoginRequiredCommand(val config: MediaConfig) : PlayCommand()
    data class PlayMediaCommand(val config: MediaConfig) : PlayCommand()
}
