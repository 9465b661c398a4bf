package base

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.navigation.NavArgs
import vn.galvalix.vtvgo.presenter.ui.exoplayer.model.MediaConfig

/**
 * The premium screen's arguments (Safe Args' form, written by hand): the media to play again when
 * it closes, and an activation code to submit at once.
 */
data class PremiumFragmentArgs(val sourceId: MediaConfig? = null, val accountId: String? = null) : NavArgs {
    fun toBundle(): Bundle = bundleOf("sourceId" to sourceId, "accountId" to accountId)

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PremiumFragmentArgs = PremiumFragmentArgs(
            BundleCompat.getParcelable(bundle, "sourceId", MediaConfig::class.java),
            bundle.getString("accountId")
        )
    }
}
