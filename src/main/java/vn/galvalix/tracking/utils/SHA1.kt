package vn.galvalix.tracking.utils

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object SHA1 {

    // Lower-case hex SHA-1 of the UTF-8 text, or null when the digest is not available.
    fun hash(text: String): String? {
        return try {
            MessageDigest.getInstance("SHA-1").digest(text.toByteArray(Charsets.UTF_8))
                .joinToString("") { "%02x".format(it) }
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            null
        }
    }

}
