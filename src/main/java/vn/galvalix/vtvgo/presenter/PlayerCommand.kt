package vn.galvalix.vtvgo.presenter

import vn.galvalix.vtvgo.presenter.ui.exoplayer.model.MediaConfig

/** A request to the main screen's player: play a content, or a live channel. */
sealed class PlayerCommand {
    data class Play(val config: MediaConfig) : PlayerCommand()
    data class PlayLive(val config: MediaConfig) : PlayerCommand()
}
