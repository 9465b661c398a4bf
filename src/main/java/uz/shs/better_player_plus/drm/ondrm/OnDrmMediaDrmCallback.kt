/*
 * Performs ONDRM license exchanges for the media3 DRM session. Each key request is sent over HTTP
 * to the configured license URL with a Token header, and the Base64 data field of the JSON reply
 * is decoded into the bytes handed back to the DRM. Every request gets a fresh id: a started event
 * goes to the listener before the network call, and a succeeded or failed event follows. Failures
 * inside the exchange are classified by walking the exception's cause chain, then rethrown as
 * MediaDrmCallbackException. Provisioning skips the JSON handling and goes straight to a stock
 * HTTP callback.
 */
package uz.shs.better_player_plus.drm.ondrm

import android.net.Uri
import android.util.Base64
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.HttpDataSource.InvalidResponseCodeException
import androidx.media3.exoplayer.drm.ExoMediaDrm
import androidx.media3.exoplayer.drm.HttpMediaDrmCallback
import androidx.media3.exoplayer.drm.MediaDrmCallback
import androidx.media3.exoplayer.drm.MediaDrmCallbackException
import java.util.UUID
import org.json.JSONObject
import unnamed.DrmUuids

/**
 * [MediaDrmCallback] that sends the ONDRM license request to the configured license URL and
 * unwraps the JSON response `{ "data": "<Base64 license bytes>" }` into the raw license bytes.
 */
class OnDrmMediaDrmCallback(
    private val dataSourceFactory: DataSource.Factory,
    private val configuration: OnDrmConfiguration,
    private val eventListener: (OnDrmEvent) -> Unit,
) : MediaDrmCallback {
    override fun executeKeyRequest(
        uuid: UUID,
        request: ExoMediaDrm.KeyRequest,
    ): MediaDrmCallback.Response {
        // Runs before any event is emitted, so a foreign scheme fails with
        // IllegalArgumentException and the listener hears nothing.
        require(uuid == DrmUuids.ONDRM) { "Unsupported ONDRM scheme: $uuid" }

        // The started event and the outcome event share this id, so a listener can pair them.
        val requestId = UUID.randomUUID().toString().lowercase()
        val uri = Uri.parse(configuration.licenseUrl)
        notifyEvent(OnDrmEvent.RequestStarted(requestId))

        // A new callback is built for each request. The true flag makes it post to
        // configuration.licenseUrl even when the key request carries its own URL.
        val callback =
            HttpMediaDrmCallback(
                configuration.licenseUrl,
                true,
                dataSourceFactory,
            ).apply {
                setKeyRequestProperty(CONTENT_TYPE_HEADER, WIDEVINE_CONTENT_TYPE)
                setKeyRequestProperty(TOKEN_HEADER, configuration.token)
            }

        try {
            // Returns the raw JSON body. HTTP and I/O errors surface here as
            // MediaDrmCallbackException.
            val response = callback.executeKeyRequest(uuid, request)
            val widevineLicense = parseLicense(response, uri)
            // Swaps the JSON body for the decoded license but keeps the original load info, so
            // timing and headers stay available below.
            val normalizedResponse = withData(response, widevineLicense)
            notifyEvent(
                OnDrmEvent.RequestSucceeded(
                    requestId = requestId,
                    traceId = findHeader(response.loadEventInfo?.responseHeaders.orEmpty(), TRACE_ID_HEADERS),
                    durationMs = response.loadEventInfo?.loadDurationMs,
                ),
            )
            return normalizedResponse
        } catch (error: MediaDrmCallbackException) {
            // The status code is present only when the cause chain holds a response-code error;
            // pure transport failures leave it null.
            val httpException = error.findCause<InvalidResponseCodeException>()
            val responseHeaders = error.responseHeaders
            notifyEvent(
                OnDrmEvent.RequestFailed(
                    requestId = requestId,
                    statusCode = httpException?.responseCode,
                    traceId = findHeader(responseHeaders, TRACE_ID_HEADERS),
                    phase = PHASE_LICENSE,
                    type = classifyError(error),
                ),
            )
            // Rethrown unchanged so the DRM session sees the original exception.
            throw error
        } catch (error: Exception) {
            notifyEvent(
                OnDrmEvent.RequestFailed(
                    requestId = requestId,
                    statusCode = null,
                    traceId = null,
                    phase = PHASE_LICENSE,
                    type = ERROR_TYPE_INVALID_RESPONSE,
                ),
            )
            // Any other failure is wrapped with the parsed URI, no headers and zero bytes loaded.
            throw callbackException(uri, error)
        }
    }

    /**
     * Passes a null default URL, so the URL comes from the provision request. Neither the Token
     * header nor the JSON unwrapping applies here.
     */
    override fun executeProvisionRequest(
        uuid: UUID,
        request: ExoMediaDrm.ProvisionRequest,
    ): MediaDrmCallback.Response = HttpMediaDrmCallback(null, dataSourceFactory).executeProvisionRequest(uuid, request)

    private fun parseLicense(
        response: MediaDrmCallback.Response,
        uri: Uri,
    ): ByteArray =
        try {
            val encoded =
                JSONObject(String(response.data, Charsets.UTF_8))
                    .getString(RESPONSE_DATA_FIELD)
            Base64.decode(encoded, Base64.DEFAULT)
        } catch (error: Exception) {
            // The IllegalArgumentException cause is what classifyError maps to invalid_response.
            // Load info fields are copied when present; otherwise the request URI and the body
            // size are used.
            throw MediaDrmCallbackException(
                response.loadEventInfo?.dataSpec ?: DataSpec(uri),
                response.loadEventInfo?.uri ?: uri,
                response.loadEventInfo?.responseHeaders.orEmpty(),
                response.loadEventInfo?.bytesLoaded ?: response.data.size.toLong(),
                IllegalArgumentException("ONDRM response has no Base64 data", error),
            )
        }

    private fun withData(
        response: MediaDrmCallback.Response,
        data: ByteArray,
    ): MediaDrmCallback.Response =
        MediaDrmCallback.Response
            .Builder(data)
            .apply {
                response.loadEventInfo?.let { setLoadEventInfo(it) }
            }.build()

    private fun callbackException(
        uri: Uri,
        cause: Throwable,
    ): MediaDrmCallbackException =
        MediaDrmCallbackException(
            DataSpec(uri),
            uri,
            emptyMap(),
            0L,
            cause,
        )

    /**
     * Checks the throwable itself first, then each cause in turn, and returns the first one of
     * type T.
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
     * The checks run in order, so an HTTP error wins over everything else. For example,
     * parseLicense's exception has no response-code error but does have an
     * IllegalArgumentException cause, so it gives invalid_response. A chain holding only an
     * IOException gives transport.
     */
    private fun classifyError(error: Throwable): String =
        when {
            error.findCause<InvalidResponseCodeException>() != null -> ERROR_TYPE_HTTP
            error.findCause<IllegalArgumentException>() != null -> ERROR_TYPE_INVALID_RESPONSE
            else -> ERROR_TYPE_TRANSPORT
        }

    /**
     * Compares header names to the candidates ignoring case and returns the first value of the
     * first match. The match follows the map's iteration order, not the order of the set.
     */
    private fun findHeader(
        headers: Map<String, List<String>>,
        names: Set<String>,
    ): String? =
        headers
            .entries
            .firstOrNull { (name, _) -> names.any { it.equals(name, ignoreCase = true) } }
            ?.value
            ?.first()

    // Listener failures must not break the license request.
    private fun notifyEvent(event: OnDrmEvent) {
        // runCatching drops any exception the listener throws, including one thrown while a
        // failure event is being reported.
        runCatching { eventListener(event) }
    }

    private companion object {
        const val WIDEVINE_CONTENT_TYPE = "application/octet-stream"
        const val RESPONSE_DATA_FIELD = "data"
        const val TOKEN_HEADER = "Token"
        const val CONTENT_TYPE_HEADER = "Content-Type"
        const val ERROR_TYPE_HTTP = "http"
        const val ERROR_TYPE_TRANSPORT = "transport"
        const val ERROR_TYPE_INVALID_RESPONSE = "invalid_response"
        const val PHASE_LICENSE = "license"

        /**
         * Candidate names for a server-side trace id; findHeader compares them ignoring case.
         */
        val TRACE_ID_HEADERS =
            setOf(
                "x-request-id",
                "x-trace-id",
                "request-id",
                "trace-id",
            )
    }
}
