package fragments

import android.os.Bundle
import androidx.navigation.NavArgs

/** The digital channel screen's argument (nav graph): the channel, as DChannelDTO JSON. */
class DigitalChannelArgs(val channelJson: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DigitalChannelArgs =
            DigitalChannelArgs(requireNotNull(bundle.getString("channelJson")) { "argument channelJson missing" })
    }
}
