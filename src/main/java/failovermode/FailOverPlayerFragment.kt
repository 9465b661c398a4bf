package failovermode

import androidx.core.os.BundleCompat
import safemode.SafeModePlayerFragment
import vn.galvalix.vtvgo.presenter.ui.failovermode.model.FailOverData

/**
 * The splash's failover player: when the app config cannot be had, it plays the failover links of
 * its `fail_over_data` argument ([FailOverData]), each failing link giving way to the next, with the
 * safe-mode player's exit and reload.
 */
class FailOverPlayerFragment : SafeModePlayerFragment() {
    override fun streamLinks(): List<String> =
        BundleCompat.getParcelable(requireArguments(), "fail_over_data", FailOverData::class.java)
            ?.streamLink.orEmpty()
}
