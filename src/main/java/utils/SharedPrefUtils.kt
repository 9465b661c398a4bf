/*
 * Each setting is a getter/setter pair over one private SharedPreferences file. Setters write with
 * apply, so the new value is readable at once and reaches disk in the background. Getters return
 * null or false when a key was never written.
 */
package utils

import android.content.Context
import android.content.SharedPreferences
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/** The app's settings, in the preferences file that the tracking module also uses. */
@Singleton
class SharedPrefUtils @Inject constructor(@ApplicationContext context: Context) {
    /**
     * Public so other classes can share this file; UserManager keeps its access token and premium
     * data here.
     */
    val prefs: SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun getAppIcon(): String? = prefs.getString(KEY_APP_ICON, null)

    fun setAppIcon(code: String) = prefs.edit().putString(KEY_APP_ICON, code).apply()

    fun getPremiumToken(): String? = prefs.getString(KEY_PREMIUM_TOKEN, null)

    /**
     * A null token makes SharedPreferences remove the key, so getPremiumToken then returns null.
     */
    fun setPremiumToken(token: String?) = prefs.edit().putString(KEY_PREMIUM_TOKEN, token).apply()

    fun getActivationCode(): String? = prefs.getString(KEY_ACTIVATION_CODE, null)

    fun setActivationCode(code: String) = prefs.edit().putString(KEY_ACTIVATION_CODE, code).apply()

    /**
     * False until setActivated(true) has been written.
     */
    fun isActivated(): Boolean = prefs.getBoolean(KEY_ACTIVATED, false)

    fun setActivated(activated: Boolean) = prefs.edit().putBoolean(KEY_ACTIVATED, activated).apply()

    /** Whether the player shows its stream information when a content starts. */
    fun isDebugEnabled(): Boolean = prefs.getBoolean(KEY_DEBUG, false)

    fun setDebugEnabled(enabled: Boolean) = prefs.edit().putBoolean(KEY_DEBUG, enabled).apply()

    companion object {
        // Changing this name leaves every stored setting behind in the old file. It would also
        // stop this class sharing the file with the tracking module.
        const val PREFS_NAME = "vn.galvalix.vtvgo_preferences"
        private const val KEY_APP_ICON = "app_icon"
        private const val KEY_PREMIUM_TOKEN = "premium_token"
        private const val KEY_ACTIVATION_CODE = "activation_code"
        private const val KEY_ACTIVATED = "activated"
        private const val KEY_DEBUG = "player_debug"
    }
}
