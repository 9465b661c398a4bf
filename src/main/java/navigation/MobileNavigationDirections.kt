/*
 * Builds the NavDirections for the global detail action. The companion's factory wraps a content
 * id and an optional deep link in a private data class, and its arguments Bundle carries them
 * under "contentId" and "deepLink".
 */
package navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import vn.galvalix.vtvgo.R

/** The graph's global actions (R.navigation.mobile_navigation), as Safe Args would write them. */
class MobileNavigationDirections private constructor() {
    private data class ActionGlobalDetail(val contentId: Long, val deepLink: String?) : NavDirections {
        override val actionId: Int = R.id.action_global_detail
        override val arguments: Bundle
            get() = Bundle().apply {
                putLong("contentId", contentId)
                putString("deepLink", deepLink)
            }
    }

    companion object {
        /**
         * When a caller passes nothing, the arguments hold 0L and null.
         */
        fun actionGlobalDetail(contentId: Long = 0L, deepLink: String? = null): NavDirections =
            ActionGlobalDetail(contentId, deepLink)
    }
}
