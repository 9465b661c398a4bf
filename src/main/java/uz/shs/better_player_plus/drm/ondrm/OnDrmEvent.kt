package uz.shs.better_player_plus.drm.ondrm

/**
 * Sealed, so a when over events is exhaustive. Every event carries requestId, while fields such as
 * statusCode or traceId may be null.
 */
sealed interface OnDrmEvent {
    data class RequestStarted(
        val requestId: String,
    ) : OnDrmEvent

    data class RequestSucceeded(
        val requestId: String,
        val traceId: String?,
        val durationMs: Long?,
    ) : OnDrmEvent

    data class RequestFailed(
        val requestId: String,
        val statusCode: Int?,
        val traceId: String?,
        val phase: String,
        val type: String,
    ) : OnDrmEvent

    data class KeySessionFailed(
        val requestId: String,
        val nativeErrorCode: Int,
        val errorType: String,
    ) : OnDrmEvent

    data class ConfigurationFailed(
        val requestId: String,
        val errorType: String,
    ) : OnDrmEvent
}
