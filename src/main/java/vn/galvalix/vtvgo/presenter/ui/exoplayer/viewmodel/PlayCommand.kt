package vn.galvalix.vtvgo.presenter.ui.exoplayer.viewmodel

import jh.ChannelInfo

/** What the player reports back: sign-in needed for a content, the stream kind, the end, next. */
sealed class PlayCommand {
    data class LoginRequiredCommand(val data: ChannelInfo) : PlayCommand()

    /** true: a plain stream; false: one with server-side inserted ads. */
    data class StreamTypeCommand(val value: Boolean) : PlayCommand()
    object Completed : PlayCommand()
    object Next : PlayCommand()
}
