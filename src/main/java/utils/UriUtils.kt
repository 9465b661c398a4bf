package utils

import android.net.Uri

/**
 * Deep links end in `<kind>/<id>`, e.g. `https://portal.example/vod/123` or `vtvgo://live/5`.
 * [toDeepLink] gives that `<kind>/<id>` for a link of a known kind, and null for any other link.
 */
object UriUtils {
    const val LIVE = "live"
    const val TS = "ts"
    const val VOD = "vod"
    const val VOD_DIGITAL_CHANNEL = "vod_digital_channel"
    const val PLAYLIST_DIGITAL_CHANNEL = "playlist_digital_channel"
    const val VOD_PLAYLIST = "playlist"
    const val DIGITAL_CHANNEL = "digital_channel"
    /** A Smart TV's sign-in code, as its QR code shows it. */
    const val ACTIVATE = "active"

    private val NUMERIC_KINDS = setOf(LIVE, TS, VOD, VOD_DIGITAL_CHANNEL, PLAYLIST_DIGITAL_CHANNEL, VOD_PLAYLIST, DIGITAL_CHANNEL)
    private val NUMBER = Regex("[0-9]{1,18}")
    private val CODE = Regex("[A-Za-z0-9]{6}")

    @JvmStatic
    fun toDeepLink(uri: Uri): String? {
        val parts = (uri.scheme?.let { uri.toString().removePrefix("$it:") } ?: uri.toString())
            .substringBefore('?').substringBefore('#').trimEnd('/').split('/')
        if (parts.size < 2) return null
        val kind = parts[parts.size - 2].lowercase()
        val id = parts[parts.size - 1]
        val valid = when (kind) {
            in NUMERIC_KINDS -> id.matches(NUMBER)
            ACTIVATE -> id.matches(CODE)
            else -> false
        }
        return if (valid) "$kind/$id" else null
    }
}
