package vn.galvalix.vtvgo.presenter

import vn.galvalix.vtvgo.presenter.ui.digital.model.DChannelDTO
import vn.galvalix.vtvgo.presenter.ui.exoplayer.model.MediaConfig

/** What a deep link opens on the main screen. */
sealed class DeepLinkEvent {
    data class Play(val config: MediaConfig) : DeepLinkEvent()
    data class VodPlaylist(val channelId: Int) : DeepLinkEvent()
    data class DigitalChannel(val channel: DChannelDTO?) : DeepLinkEvent()
    data class DigitalPlaylist(val channelId: Int) : DeepLinkEvent()
    data class Activate(val code: String) : DeepLinkEvent()
    /** A link of no kind above, handed to the detail screen as it came. */
    data class Detail(val deepLink: String) : DeepLinkEvent()
}
