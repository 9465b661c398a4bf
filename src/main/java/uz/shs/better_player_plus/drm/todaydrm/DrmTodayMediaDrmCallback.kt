/*
 * Runs the DRM license and provisioning HTTP requests for a player, adding DRMtoday headers to
 * license requests and reporting each request's start, success or failure to a listener.
 * Provisioning is passed straight to media3's HttpMediaDrmCallback. Key requests are sent to a URL
 * built from the configuration. Widevine license bodies are unwrapped from a JSON envelope before
 * they reach the player. Each request gets a random hex id that is sent as a query parameter and
 * repeated in every event, so events can be matched to server logs. Failures are reported, then
 * rethrown as MediaDrmCallbackException.
 */
package uz.shs.better_player_plus.drm.todaydrm

import android.net.Uri
import android.os.SystemClock
import android.util.Base64

import androidx.media3.common.C
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.HttpDataSource.InvalidResponseCodeException
import androidx.media3.exoplayer.drm.ExoMediaDrm
import androidx.media3.exoplayer.drm.HttpMediaDrmCallback
import androidx.media3.exoplayer.drm.MediaDrmCallback
import androidx.media3.exoplayer.drm.MediaDrmCallbackException

import java.security.SecureRandom
import java.util.UUID

import org.json.JSONObject

/**
 * [MediaDrmCallback] for DRMtoday that adds DRMtoday auth headers,
 * adapts the Widevine license response, and emits request lifecycle events.
 */
class DrmTodayMediaDrmCallback(
    private val dataSourceFactory: DataSource.Factory,
    private val config: DrmTodayConfiguration,
    private val eventListener: (DrmTodayEvent) -> Unit,
) : MediaDrmCallback {

    /**
     * Times the request from its start so that a failed attempt still reports a duration, and
     * reports the outcome before returning or rethrowing.
     */
    override fun executeProvisionRequest(
        uuid: UUID,
        request: ExoMediaDrm.ProvisionRequest,
    ): MediaDrmCallback.Response {
        val requestId = generateRequestId()
        val startedAtElapsedMs = SystemClock.elapsedRealtime()
        notifyEvent(DrmTodayEvent.ProvisioningStarted(requestId))

        return try {
            // The default license URL is null because provisioning posts to the URL carried by the
            // provision request itself.
            val response = HttpMediaDrmCallback(null, dataSourceFactory)
                .executeProvisionRequest(uuid, request)

            notifyEvent(
                DrmTodayEvent.ProvisioningSucceeded(
                    requestId = requestId,
                    traceId = findHeader(response.loadEventInfo?.responseHeaders.orEmpty(), TRACE_ID_HEADERS),
                    durationMs = response.loadEventInfo?.loadDurationMs ?: elapsedMs(startedAtElapsedMs),
                ),
            )

            response
        } catch (exception: MediaDrmCallbackException) {
            // The HTTP status is found by walking the cause chain, since the response-code
            // exception is usually wrapped.
            val invalidResponse = exception.findCause<InvalidResponseCodeException>()
            notifyEvent(
                DrmTodayEvent.ProvisioningFailed(
                    requestId = requestId,
                    httpStatusCode = invalidResponse?.responseCode,
                    traceId = findHeader(exception.responseHeaders, TRACE_ID_HEADERS),
                    durationMs = elapsedMs(startedAtElapsedMs),
                    errorType = exception.classifyError(),
                ),
            )
            throw exception
        } catch (exception: Exception) {
            notifyEvent(
                DrmTodayEvent.ProvisioningFailed(
                    requestId = requestId,
                    httpStatusCode = null,
                    traceId = null,
                    durationMs = elapsedMs(startedAtElapsedMs),
                    errorType = ERROR_TYPE_TRANSPORT,
                ),
            )
            throw exception
        }
    }

    override fun executeKeyRequest(
        uuid: UUID,
        request: ExoMediaDrm.KeyRequest,
    ): MediaDrmCallback.Response {
        if (uuid != C.WIDEVINE_UUID && uuid != C.PLAYREADY_UUID) {
            throw IllegalArgumentException("Unsupported DRM scheme: $uuid")
        }

        val isWidevine = uuid == C.WIDEVINE_UUID
        val requestId = generateRequestId()
        // The same id goes into the query string and into every event for this request.
        val licenseUri = buildLicenseUri(requestId)

        notifyEvent(DrmTodayEvent.RequestStarted(requestId))

        // Passing true forces the configured DRMtoday URL, ignoring any license URL embedded in
        // the content.
        val callback = HttpMediaDrmCallback(licenseUri.toString(), true, dataSourceFactory).apply {
            setKeyRequestProperty(CUSTOM_DATA_HEADER, createCustomDataHeader())
            config.authToken?.let { setKeyRequestProperty(AUTH_TOKEN_HEADER, it) }
            if (isWidevine) {
                setKeyRequestProperty(CONTENT_TYPE_HEADER, WIDEVINE_CONTENT_TYPE)
            } else {
                setKeyRequestProperty(CONTENT_TYPE_HEADER, PLAYREADY_CONTENT_TYPE)
                setKeyRequestProperty(PLAYREADY_SOAP_ACTION_HEADER, PLAYREADY_SOAP_ACTION)
            }
        }

        return try {
            val rawResponse = callback.executeKeyRequest(uuid, request)
            // DRMtoday returns Widevine licenses as JSON with a Base64 "license" field, so only
            // Widevine bodies are unwrapped; PlayReady bodies pass through as received.
            val response = if (isWidevine) rawResponse.withData(parseWidevineLicense(rawResponse, licenseUri)) else rawResponse

            notifyEvent(
                DrmTodayEvent.RequestSucceeded(
                    requestId = requestId,
                    traceId = findHeader(response.loadEventInfo?.responseHeaders.orEmpty(), TRACE_ID_HEADERS),
                    durationMs = response.loadEventInfo?.loadDurationMs,
                ),
            )

            response
        } catch (exception: MediaDrmCallbackException) {
            notifyEvent(
                DrmTodayEvent.RequestFailed(
                    requestId = requestId,
                    httpStatusCode = exception.findCause<InvalidResponseCodeException>()?.responseCode,
                    traceId = findHeader(exception.responseHeaders, TRACE_ID_HEADERS),
                    phase = PHASE_LICENSE,
                    errorType = exception.classifyError(),
                ),
            )
            throw exception
        } catch (exception: Exception) {
            notifyEvent(
                DrmTodayEvent.RequestFailed(
                    requestId = requestId,
                    httpStatusCode = null,
                    traceId = null,
                    phase = PHASE_LICENSE,
                    errorType = ERROR_TYPE_INVALID_RESPONSE,
                ),
            )
            throw callbackException(licenseUri, exception)
        }
    }

    /**
     * Appends to any query already in the configured URL, giving for example "?requestId=<32 hex
     * chars>&assetId=movie1"; a null or blank assetId is left out.
     */
    private fun buildLicenseUri(requestId: String): Uri {
        return Uri.parse(config.drmTodayUrl)
            .buildUpon()
            .appendQueryParameter(REQUEST_ID_QUERY, requestId)
            .apply {
                config.assetId?.takeIf { it.isNotBlank() }?.let {
                    appendQueryParameter(ASSET_ID_QUERY, it)
                }
            }
            .build()
    }

    private fun createCustomDataHeader(): String {
        val customData = JSONObject()
            .put("userId", config.userId)
            .put("sessionId", config.sessionId)
            .put("merchant", config.merchant)
            .toString()

        // NO_WRAP keeps the Base64 text on one line, since a line break would corrupt the header
        // value.
        return Base64.encodeToString(customData.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
    }

    /**
     * Copies the load event info so that trace id and duration survive the body replacement.
     */
    private fun MediaDrmCallback.Response.withData(license: ByteArray): MediaDrmCallback.Response {
        return MediaDrmCallback.Response.Builder(license)
            .apply { loadEventInfo?.let { setLoadEventInfo(it) } }
            .build()
    }

    private fun parseWidevineLicense(
        response: MediaDrmCallback.Response,
        licenseUri: Uri,
    ): ByteArray {
        // Any failure, whether non-JSON text, a missing key or bad Base64, becomes a
        // MediaDrmCallbackException; where load info is missing, the license URI and the raw body
        // size are used instead.
        return try {
            Base64.decode(JSONObject(String(response.data, Charsets.UTF_8)).getString("license"), Base64.DEFAULT)
        } catch (exception: Exception) {
            val loadEventInfo = response.loadEventInfo
            throw MediaDrmCallbackException(
                loadEventInfo?.dataSpec ?: DataSpec(licenseUri),
                loadEventInfo?.uri ?: licenseUri,
                loadEventInfo?.responseHeaders.orEmpty(),
                loadEventInfo?.bytesLoaded ?: response.data.size.toLong(),
                IllegalArgumentException("DRMtoday Widevine response has no Base64 license", exception),
            )
        }
    }

    /**
     * Checks the throwable itself first, then each cause in turn, and returns the first of type T
     * or null.
     */
    private inline fun <reified T : Throwable> Throwable.findCause(): T? {
        var current: Throwable? = this
        while (current != null) {
            if (current is T) return current
            current = current.cause
        }
        return null
    }

    /**
     * Names are matched exactly and case-sensitively; the first matching entry in map order wins
     * and only its first value is returned.
     */
    private fun findHeader(headers: Map<String, List<String>>, names: Set<String>): String? {
        return headers.entries
            .firstOrNull { entry -> names.any { name -> name == entry.key } }
            ?.value
            ?.firstOrNull()
    }

    /**
     * Order matters: a response-code error anywhere in the chain counts as http even if an
     * IllegalArgumentException is also present.
     */
    private fun Throwable.classifyError(): String {
        if (findCause<InvalidResponseCodeException>() != null) return ERROR_TYPE_HTTP
        if (findCause<IllegalArgumentException>() != null) return ERROR_TYPE_INVALID_RESPONSE
        return ERROR_TYPE_TRANSPORT
    }

    /**
     * 16 random bytes give 32 lowercase hex characters; the byte -93 masks to 163, and 163 ushr 4
     * = 10 gives 'a', while 163 and 15 = 3 gives '3', producing "a3".
     */
    private fun generateRequestId(): String {
        val bytes = ByteArray(REQUEST_ID_BYTES)
        secureRandom.nextBytes(bytes)
        val hex = StringBuilder(bytes.size * 2)
        for (byte in bytes) {
            val value = byte.toInt() and 0xff
            hex.append(HEX[value ushr 4])
            hex.append(HEX[value and 0x0f])
        }
        return hex.toString()
    }

    /**
     * No response was received, so the headers are empty and zero bytes are recorded as loaded.
     */
    private fun callbackException(licenseUri: Uri, cause: Throwable): MediaDrmCallbackException {
        return MediaDrmCallbackException(
            DataSpec(licenseUri),
            licenseUri,
            emptyMap(),
            0L,
            cause,
        )
    }

    private fun notifyEvent(event: DrmTodayEvent) {
        // Exceptions thrown by the listener are discarded so that reporting can never fail or
        // alter a DRM request.
        runCatching { eventListener(event) }
    }

    private fun elapsedMs(startedAtElapsedMs: Long): Long {
        // Clamped so the reported duration is never negative.
        return (SystemClock.elapsedRealtime() - startedAtElapsedMs).coerceAtLeast(0L)
    }

    private companion object {
        const val CUSTOM_DATA_HEADER = "dt-custom-data"
        const val AUTH_TOKEN_HEADER = "x-dt-auth-token"
        const val CONTENT_TYPE_HEADER = "Content-Type"
        const val WIDEVINE_CONTENT_TYPE = "application/octet-stream"
        const val PLAYREADY_CONTENT_TYPE = "text/xml"
        const val PLAYREADY_SOAP_ACTION_HEADER = "SOAPAction"
        const val PLAYREADY_SOAP_ACTION =
            "http://schemas.microsoft.com/DRM/2007/03/protocols/AcquireLicense"
        const val REQUEST_ID_QUERY = "requestId"
        const val ASSET_ID_QUERY = "assetId"
        const val PHASE_LICENSE = "license"
        const val ERROR_TYPE_TRANSPORT = "transport"
        const val ERROR_TYPE_HTTP = "http"
        const val ERROR_TYPE_INVALID_RESPONSE = "invalid_response"
        const val REQUEST_ID_BYTES = 16
        const val HEX = "0123456789abcdef"
        /**
         * Either header may carry the DRMtoday trace id; findHeader takes whichever it meets
         * first.
         */
        val TRACE_ID_HEADERS = setOf("x-dt-li", "x-dt-request-id")

        /**
         * One generator held by the companion and used by every instance.
         */
        val secureRandom = SecureRandom()
    }
}
