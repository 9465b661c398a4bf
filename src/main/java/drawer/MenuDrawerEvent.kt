package drawer

import vn.galvalix.vtvgo.presenter.ui.exoplayer.model.MediaConfig

/** What the drawer menu and the premium screen ask the main screen to do. */
sealed class MenuDrawerEvent {
    data class SelectTab(val tabId: Int) : MenuDrawerEvent()
    object ShowUser : MenuDrawerEvent()
    object Login : MenuDrawerEvent()
    object Logout : MenuDrawerEvent()
    object Activate : MenuDrawerEvent()
    object OpenPremium : MenuDrawerEvent()

    /** The premium screen closed; [config] is the media to play again, if any. */
    data class ClosePremium(val config: MediaConfig?) : MenuDrawerEvent()
}
