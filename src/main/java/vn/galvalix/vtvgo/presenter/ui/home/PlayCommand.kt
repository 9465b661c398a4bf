package vn.galvalix.vtvgo.presenter.ui.home

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import vn.galvalix.vtvgo.R

/** The home page's directions (Safe Args form, written by hand): a channel opens its channel screen. */
object PlayCommand {
    fun toChannelEpg(channelJson: String): NavDirections = object : NavDirections {
        override val actionId: Int get() = R.id.digitalChannelFragment
        override val arguments: Bundle get() = bundleOf("channelJson" to channelJson)
    }
}
