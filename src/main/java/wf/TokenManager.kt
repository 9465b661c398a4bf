package wf

import account.AccountManager
import android.content.Context
import dagger.hilt.android.EntryPointAccessors
import utils.UserManager

/**
 * The signed-in user's token for the player's stream requests (`AuthInterceptor`): the one that
 * [UserManager] keeps, read at each request. The playback service gives it the app on start.
 */
object TokenManager {
    @Volatile
    private var userManager: UserManager? = null

    fun init(context: Context) {
        userManager = EntryPointAccessors
            .fromApplication(context.applicationContext, AccountManager.Dependencies::class.java).userManager()
    }

    /** Null for a guest, or before the service started. */
    val accessToken: String?
        get() = userManager?.getAccessToken()
}
