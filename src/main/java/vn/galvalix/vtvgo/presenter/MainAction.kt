package vn.galvalix.vtvgo.presenter

import vn.galvalix.vtvgo.presenter.ui.exoplayer.model.MediaConfig

/** What a screen asks of the main screen through the shared view model. */
sealed class MainAction {
    data class OpenChannel(val id: Int) : MainAction()
    data class OpenCategory(val id: Int) : MainAction()
    /** Plays [config] if the user may play content of [contentClass] (null: anyone may). */
    data class Play(val config: MediaConfig, val contentClass: String?) : MainAction()
}
