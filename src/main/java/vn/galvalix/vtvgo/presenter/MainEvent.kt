package vn.galvalix.vtvgo.presenter

import vn.galvalix.vtvgo.presenter.ui.exoplayer.model.MediaConfig

/** What the shared view model asks the main screen to do. */
sealed class MainEvent {
    data class Play(val config: MediaConfig) : MainEvent()
    /** Content the user's package does not include: its detail screen, after a notice. */
    data class OpenDetail(val contentId: Long) : MainEvent()
    /** Content for signed-in users: [action] runs again once the user has signed in. */
    data class RequireLogin(val action: MainAction) : MainEvent()
}
