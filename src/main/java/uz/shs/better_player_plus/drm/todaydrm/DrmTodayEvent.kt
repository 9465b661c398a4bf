/*
 * Defines a closed set of immutable event records for DRMtoday configuration, provisioning,
 * license-request and key-session outcomes, each tagged with a requestId to tie related events
 * together. Because the interface is sealed, a when over its cases can be exhaustive without an
 * else branch.
 */
package uz.shs.better_player_plus.drm.todaydrm

sealed interface DrmTodayEvent {
    data class ConfigurationFailed(
        val requestId: String,
        val errorType: String,
    ) : DrmTodayEvent

    data class ProvisioningStarted(val requestId: String) : DrmTodayEvent

    data class ProvisioningSucceeded(
        val requestId: String,
        val traceId: String?,
        val durationMs: Long?,
    ) : DrmTodayEvent

    /**
     * Status code, trace id and duration are nullable, so a failure can be reported without them.
     */
    data class ProvisioningFailed(
        val requestId: String,
        val httpStatusCode: Int?,
        val traceId: String?,
        val durationMs: Long?,
        val errorType: String,
    ) : DrmTodayEvent

    data class RequestStarted(val requestId: String) : DrmTodayEvent

    data class RequestSucceeded(
        val requestId: String,
        val traceId: String?,
        val durationMs: Long?,
    ) : DrmTodayEvent

    /**
     * Unlike the provisioning failure, this carries a phase string and no duration.
     */
    data class RequestFailed(
        val requestId: String,
        val httpStatusCode: Int?,
        val traceId: String?,
        val phase: String,
        val errorType: String,
    ) : DrmTodayEvent

    /**
     * The native error code is a non-null Int, unlike the nullable HTTP status codes.
     */
    data class KeySessionFailed(
        val requestId: String,
        val nativeErrorCode: Int,
        val errorType: String,
    ) : DrmTodayEvent
}
