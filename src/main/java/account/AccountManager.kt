package account

import android.content.Context
import com.google.gson.Gson
import common.Result2
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import utils.SharedPrefUtils
import utils.UserManager

/**
 * The signed-in account: sign-in on the server, the check screens make before what needs an
 * account, and sign-out. The session itself (the token) is kept by [UserManager].
 */
class AccountManager private constructor() {
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface Dependencies {
        fun userManager(): UserManager
        fun sharedPrefUtils(): SharedPrefUtils
        fun loginUseCase(): LoginUseCase
        fun logoutUseCase(): LogoutUseCase
    }

    private val scope = MainScope()

    private fun dependencies(context: Context) =
        EntryPointAccessors.fromApplication(context.applicationContext, Dependencies::class.java)

    /** Answers at once whether a user is signed in, with the account when so. */
    fun checkLogin(context: Context?, callback: LoginCallback?) {
        val deps = dependencies(context ?: return)
        val signedIn = deps.userManager().isLoggedIn()
        callback?.onResult(signedIn, if (signedIn) storedAccount(deps) else null)
    }

    /** Signs in on the server; on success the session and the account are kept. */
    suspend fun login(context: Context, phone: String, password: String): Result2<Account> {
        val deps = dependencies(context)
        val result = deps.loginUseCase().execute(phone, password)
        if (result is Result2.Success) {
            deps.sharedPrefUtils().prefs.edit().putString(KEY_ACCOUNT, Gson().toJson(result.value)).apply()
            deps.userManager().setAccessToken(result.value.accessToken)
        }
        return result
    }

    /**
     * Ends the session on the server (with its token), then forgets the user on this device
     * whatever the server answered.
     */
    fun logout(context: Context?) {
        val deps = dependencies(context ?: return)
        if (!deps.userManager().isLoggedIn()) return
        scope.launch {
            deps.logoutUseCase().execute()
            deps.sharedPrefUtils().prefs.edit().remove(KEY_ACCOUNT).apply()
            deps.userManager().clear()
            deps.userManager().setAccessToken(null)
        }
    }

    /** The account signed in now, or null. */
    fun currentAccount(context: Context): Account? {
        val deps = dependencies(context)
        return if (deps.userManager().isLoggedIn()) storedAccount(deps) else null
    }

    private fun storedAccount(deps: Dependencies): Account? =
        deps.sharedPrefUtils().prefs.getString(KEY_ACCOUNT, null)?.let { Gson().fromJson(it, Account::class.java) }

    companion object {
        private const val KEY_ACCOUNT = "account"
        private val instance = AccountManager()

        @JvmStatic
        fun getInstance(): AccountManager = instance
    }
}
