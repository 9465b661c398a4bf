package vn.galvalix.vtvgo.api

import utils.SharedPrefUtils
import utils.UserManager
import javax.inject.Inject

/**
 * What the calls send about the user, from the user and premium stores: the sign-in token and the
 * activated premium code with its token.
 */
class Session @Inject constructor(private val userManager: UserManager, private val prefs: SharedPrefUtils) {
    /** The signed-in user's token, by which the server knows the user; empty for a guest. */
    fun userToken(): String = userManager.getAccessToken() ?: ""

    fun premiumCode(): String? = prefs.getActivationCode()

    fun premiumToken(): String? = prefs.getPremiumToken()
}
