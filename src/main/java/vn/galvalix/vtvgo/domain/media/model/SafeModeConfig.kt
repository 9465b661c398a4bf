package vn.galvalix.vtvgo.domain.media.model

import com.google.gson.annotations.SerializedName

/**
 * Safe mode: when enabled, the app only plays this stream. Its token, when required, comes from
 * the HLS token call.
 */
class SafeModeConfig(
    @SerializedName("is_enabled") val isEnabled: Boolean,
    @SerializedName("is_token_required") val isTokenRequired: Boolean,
    @SerializedName("stream_url") val streamUrl: String?,
    @SerializedName("login_method") val loginMethod: AppConfig.LoginMethod
) {
    @SerializedName("token")
    var token: String? = null
}
