/*
 * Holds license settings, checked in init: a blank token or a non-HTTPS, hostless license URL
 * throws IllegalArgumentException; fromMap builds one from an untyped map.
 */
package uz.shs.better_player_plus.drm.ondrm

import java.net.URI

data class OnDrmConfiguration(
    val token: String,
    val licenseUrl: String,
    val multiSession: Boolean,
) {
    init {
        require(token.isNotBlank()) { "ONDRM token must not be blank" }
        // A malformed URI becomes null, so the require below fails rather than URISyntaxException
        // escaping.
        val url = runCatching { URI(licenseUrl.trim()) }.getOrNull()
        require(url?.scheme == "https" && !url?.host.isNullOrBlank()) {
            "ONDRM license URL must be a valid HTTPS URL"
        }
    }

    companion object {
        fun fromMap(map: Map<String, Any?>?): OnDrmConfiguration? {
            if (map == null) {
                return null
            }
            // Missing or blank entries become empty strings, so init throws; only a null map
            // returns null.
            return OnDrmConfiguration(
                token = map["token"].asNonBlankString().orEmpty(),
                licenseUrl = map["licenseUrl"].asNonBlankString().orEmpty(),
                multiSession = (map["multiSession"] as? Boolean) ?: false,
            )
        }

        private fun Any?.asNonBlankString(): String? = (this as? String)?.trim()?.takeIf(String::isNotEmpty)
    }
}
