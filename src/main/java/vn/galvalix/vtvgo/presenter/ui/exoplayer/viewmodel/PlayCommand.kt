package vn.galvalix.vtvgo.presenter.ui.exoplayer.viewmodel

import androidx.media3.common.PlaybackException
import jh.ChannelInfo

/**
 * What the player reports back: sign-in needed for a content, the stream kind, the end, next, its
 * states and ads, and the player module's buttons (`PlayerEvent` in the module's files).
 */
sealed class PlayCommand {
    data class LoginRequiredCommand(val data: ChannelInfo) : PlayCommand()

    /** true: a plain stream; false: one with server-side inserted ads. */
    data class StreamTypeCommand(val value: Boolean) : PlayCommand()
    object Completed : PlayCommand()
    object Next : PlayCommand()

    // The player's states and its ads (PlayerManager), and the module's buttons.
    data class PlaybackStateChanged(val state: Int) : PlayCommand()
    object Ready : PlayCommand()
    data class Error(val error: PlaybackException) : PlayCommand()
    data class AdStarted(val isSkippable: Boolean) : PlayCommand()
    object AdPaused : PlayCommand()
    object AdEnded : PlayCommand()
    object Previous : PlayCommand()
    object ToggleFullscreen : PlayCommand()
    object ExitFullscreen : PlayCommand()
    object Minimize : PlayCommand()

    companion object {
        /** The player's back button: leaves fullscreen. */
        val Back = ExitFullscreen
    }
}
