package utils

import com.google.gson.Gson
import vn.galvalix.vtvgo.http.premium.model.PremiumData
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The signed-in user and the premium package of the activated code, kept in the app's settings.
 */
@Singleton
class UserManager @Inject constructor(private val sharedPrefUtils: SharedPrefUtils) {
    private val prefs get() = sharedPrefUtils.prefs

    /** The content classes this user may play; content of any other class asks for more. */
    val allowedContentClasses: Set<String?>
        get() = buildSet {
            if (isLoggedIn()) add(CONTENT_LOGIN)
            if (isPremium()) add(CONTENT_PREMIUM)
        }

    /** Signed in: the sign-in stored the account's access token. */
    fun isLoggedIn(): Boolean = getAccessToken() != null

    fun getAccessToken(): String? = prefs.getString(KEY_ACCESS_TOKEN, null)

    fun setAccessToken(token: String?) = prefs.edit().putString(KEY_ACCESS_TOKEN, token).apply()

    /** Premium while the stored package has not expired (its times are in seconds). */
    fun isPremium(): Boolean {
        val data = getPremiumData() ?: return false
        return data.expiredTime * 1000 > System.currentTimeMillis()
    }

    fun getPremiumData(): PremiumData? =
        prefs.getString(KEY_PREMIUM_DATA, null)?.let { Gson().fromJson(it, PremiumData::class.java) }

    fun savePremiumData(data: PremiumData?) =
        prefs.edit().putString(KEY_PREMIUM_DATA, data?.let { Gson().toJson(it) }).apply()

    /** Makes the user free: forgets the premium package; the sign-in stays. */
    fun clear() = prefs.edit().remove(KEY_PREMIUM_DATA).apply()

    companion object {
        const val CONTENT_LOGIN = "CONTENT_LOGIN"
        const val CONTENT_PREMIUM = "CONTENT_PREMIUM"
        private const val KEY_ACCESS_TOKEN = "access_token"
        private const val KEY_PREMIUM_DATA = "premium_data"
    }
}
