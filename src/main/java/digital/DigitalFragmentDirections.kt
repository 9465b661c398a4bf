/*
 * Builds the navigation action to the digital channel screen, carrying the channel as a JSON
 * string under the key channelJson, which DigitalChannelArgs.fromBundle reads back.
 */
package digital

import android.os.Bundle
import androidx.navigation.NavDirections
import vn.galvalix.vtvgo.R

/** The digital tab's actions (R.navigation.mobile_navigation), as Safe Args would write them. */
class DigitalFragmentDirections private constructor() {
    private data class ActionToDigitalChannel(val channelJson: String) : NavDirections {
        override val actionId: Int = R.id.action_to_digital_channel
        /**
         * A new Bundle is built on each read.
         */
        override val arguments: Bundle
            get() = Bundle().apply { putString("channelJson", channelJson) }
    }

    companion object {
        fun actionToDigitalChannel(channelJson: String): NavDirections = ActionToDigitalChannel(channelJson)
    }
}
