package uz.shs.better_player_plus.drm.todaydrm

/**
 * Configuration for DRMtoday license requests. The license URL must use HTTPS, and the URL,
 * merchant, userId and sessionId must not be blank.
 */
data class DrmTodayConfiguration(
    val drmTodayUrl: String,
    val merchant: String,
    val userId: String,
    val sessionId: String,
    val assetId: String?,
    val authToken: String?,
    val multiSession: Boolean,
) {
    init {
        require(drmTodayUrl.isNotBlank()) { "DRMtoday license URL must not be blank" }
        require(drmTodayUrl.startsWith("https://", ignoreCase = true)) {
            "DRMtoday URL must use HTTPS"
        }
        require(merchant.isNotBlank()) { "DRMtoday merchant must not be blank" }
        require(userId.isNotBlank()) { "DRMtoday userId must not be blank" }
        require(sessionId.isNotBlank()) { "DRMtoday sessionId must not be blank" }
    }

    companion object {
        /**
         * Only a null map gives null. Missing required keys become "", which init rejects, so
         * fromMap throws.
         */
        fun fromMap(map: Map<String, Any?>?): DrmTodayConfiguration? {
            if (map == null) {
                return null
            }

            return DrmTodayConfiguration(
                drmTodayUrl = asNonBlankString(map["drmTodayUrl"]) ?: "",
                merchant = asNonBlankString(map["merchant"]) ?: "",
                userId = asNonBlankString(map["userId"]) ?: "",
                sessionId = asNonBlankString(map["sessionId"]) ?: "",
                assetId = asNonBlankString(map["assetId"]),
                authToken = asNonBlankString(map["authToken"]),
                multiSession = (map["multiSession"] as? Boolean) ?: false,
            )
        }

        // Trimmed string value, or null when the value is not a string or is blank.
        private fun asNonBlankString(value: Any?): String? =
            (value as? String)?.trim()?.takeIf { it.isNotEmpty() }
    }
}
