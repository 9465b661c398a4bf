package uz.shs.better_player_plus

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import java.io.IOException

/**
 * Reports playback telemetry as `event: playerTelemetry` maps through [send], tagged by
 * `telemetryType`.
 *
 * It holds only the last failed load type and the buffering metrics; the recovery check, the
 * behind-live-window quota and the recovery metrics are injected.
 */
class PlayerTelemetry internal constructor(
    private val isRecoveredInPlace: (PlaybackException) -> Boolean = { false },
    private val behindLiveWindowQuota: () -> Map<String, Any?> = { emptyMap() },
    private val recoveryMetrics: () -> Map<String, Any?> = { emptyMap() },
    private val send: (Map<String, Any?>) -> Unit,
) : AnalyticsListener {

    // Last failed manifest/segment load, for the loadType a later player error carries.
    private var lastLoadType: String? = null
    // Buffering metrics, snapshotted while the player is buffering and attached to player
    // error reports.
    private var bufferingMetrics: Map<String, Any?> = emptyMap()

    /** The type of the most recent failed load, for attributing a later player error. */
    val lastFailedLoadType: String? get() = lastLoadType

    // httpCode is set only for an invalid-response-code error and is null for other IO failures.
    override fun onLoadError(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
        error: IOException,
        wasCanceled: Boolean,
    ) {
        // A canceled load returns before lastLoadType is touched, so it never sets the type a
        // later player error carries.
        if (wasCanceled) return
        val loadType = loadTypeName(mediaLoadData.dataType)
        // Nothing here clears this value, so a player error can be tagged with the type of an
        // earlier, unrelated failure.
        lastLoadType = loadType
        emit(
            "load_error",
            loadType = loadType,
            url = loadEventInfo.uri.toString(),
            httpCode = (error as? HttpDataSource.InvalidResponseCodeException)?.responseCode,
            errorCode = error.javaClass.simpleName,
        )
    }

    override fun onDrmSessionManagerError(eventTime: AnalyticsListener.EventTime, error: Exception) {
        // A DRM failure also takes over load-type attribution for the next player error.
        lastLoadType = "drm"
        emit("drm_error", loadType = "drm", errorCode = error.javaClass.simpleName)
    }

    override fun onIsLoadingChanged(eventTime: AnalyticsListener.EventTime, isLoading: Boolean) {
        // Only sample the metrics while something is actually buffered.
        if (eventTime.totalBufferedDurationMs > 0) {
            // The isLoading flag is added last, so it wins over any isLoading key from
            // recoveryMetrics.
            bufferingMetrics = recoveryMetrics() + ("isLoading" to isLoading)
        }
    }

    // This replaces the whole snapshot, so the isLoading key from onIsLoadingChanged is dropped.
    override fun onPlaybackStateChanged(eventTime: AnalyticsListener.EventTime, state: Int) {
        // Capture the metrics at the buffering edge.
        if (state == Player.STATE_BUFFERING) bufferingMetrics = recoveryMetrics()
    }

    override fun onPlayerError(eventTime: AnalyticsListener.EventTime, error: PlaybackException) {
        // Later maps win in these sums: the buffering snapshot overrides current recovery metrics
        // on shared keys, and the quota overrides both. Because emit appends extra last, any of
        // these keys also overrides a base key with the same name.
        emit(
            if (isRecoveredInPlace(error)) "behind_live_window_recovery" else "player_error",
            loadType = playbackErrorDetails(error, lastLoadType)["loadType"] as? String,
            errorCode = error.errorCodeName,
            errorCodeNumber = error.errorCode,
            errorDomain = error.cause?.javaClass?.simpleName,
            isAd = eventTime.mediaPeriodId?.isAd,
            extra = recoveryMetrics() + bufferingMetrics +
                // The quota is attached only to behind-live-window errors.
                if (error.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
                    behindLiveWindowQuota()
                } else {
                    emptyMap()
                },
        )
    }

    /** Report a change of the playing state, with whether an ad is playing. */
    fun reportIsPlaying(isPlaying: Boolean, isAd: Boolean) {
        emit("is_playing", isAd = isAd, extra = mapOf("isPlaying" to isPlaying))
    }

    private fun emit(
        telemetryType: String,
        loadType: String? = null,
        url: String? = null,
        httpCode: Int? = null,
        errorCode: String? = null,
        errorCodeNumber: Int? = null,
        errorDomain: String? = null,
        isAd: Boolean? = null,
        extra: Map<String, Any?> = emptyMap(),
    ) {
        // Null values are sent as-is; entries of extra override the base keys.
        send(
            mapOf(
                "event" to "playerTelemetry",
                "platform" to "android",
                "telemetryType" to telemetryType,
                "loadType" to loadType,
                "url" to url,
                "httpCode" to httpCode,
                "errorCode" to errorCode,
                "errorCodeNumber" to errorCodeNumber,
                "errorDomain" to errorDomain,
                "isAd" to isAd,
            ) + extra,
        )
    }
}
