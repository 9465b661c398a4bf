package vn.galvalix.vtvgo.api

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * What the calls send about the user, read from the app's settings (the keys the user and
 * premium stores write): the sign-in token and the activated premium code with its token.
 */
class Session @Inject constructor(@ApplicationContext context: Context) {
    private val prefs = context.getSharedPreferences("vn.galvalix.vtvgo_preferences", Context.MODE_PRIVATE)

    /** The signed-in user's token, by which the server knows the user; empty for a guest. */
    fun userToken(): String = prefs.getString("access_token", null) ?: ""

    fun premiumCode(): String? = prefs.getString("activation_code", null)

    fun premiumToken(): String? = prefs.getString("premium_token", null)
}
