package base

import android.os.Bundle
import androidx.navigation.NavArgs
import vn.galvalix.vtvgo.presenter.ui.exoplayer.model.MediaConfig

/** The live tab's argument (nav graph): what to play first, none for the default channel. */
class LiveArgs(val config: MediaConfig?) : NavArgs {
    companion object {
        /** MainActivity hands the play config over under "deepLinkValue" (its graph argument). */
        @JvmStatic
        fun fromBundle(bundle: Bundle): LiveArgs {
            bundle.classLoader = MediaConfig::class.java.classLoader
            @Suppress("DEPRECATION")
            return LiveArgs(bundle.getParcelable("deepLinkValue"))
        }
    }
}
