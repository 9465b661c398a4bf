package vn.galvalix.vtvgo.presenter.ui.vodplayback.viewmodel

import vn.galvalix.vtvgo.presenter.ui.exoplayer.model.MediaConfig

/** What the VOD detail asks of the app: sign-in for a video, play it elsewhere, open its channel or category. */
sealed class PlaybackState {
    data class RequireLogin(val config: MediaConfig) : PlaybackState()
    data class Play(val config: MediaConfig) : PlaybackState()
    data class OpenChannel(val id: Int) : PlaybackState()
    data class OpenCategory(val id: Int) : PlaybackState()
}
