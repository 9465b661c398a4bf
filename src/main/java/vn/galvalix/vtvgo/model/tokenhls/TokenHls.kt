/*
 * Holds the token from the HLS token call; null when absent.
 */
package vn.galvalix.vtvgo.model.tokenhls

import com.google.gson.annotations.SerializedName

class TokenHls(@SerializedName("token") val token: String?)
