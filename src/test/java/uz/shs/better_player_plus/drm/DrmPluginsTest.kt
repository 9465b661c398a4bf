/*
 * Tests the ONDRM and DRMtoday Widevine plugins against a local server on port 18080, which
 * records each licence request and, as asserted here, answers 403. Key requests go through toStub,
 * which changes the https scheme to http. Afterwards, sentTo reads the recorded requests back by
 * path to check their method, headers, query and body. Each callback's events are collected in
 * order and compared with the expected started-then-failed pair.
 */
package uz.shs.better_player_plus.drm

import android.os.Looper
import android.util.Base64
import androidx.media3.common.C
import androidx.media3.common.DrmInitData
import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.HttpDataSource.InvalidResponseCodeException
import androidx.media3.datasource.ResolvingDataSource
import androidx.media3.exoplayer.analytics.PlayerId
import androidx.media3.exoplayer.drm.ExoMediaDrm
import androidx.media3.exoplayer.drm.MediaDrmCallbackException
import java.net.URI
import java.net.URLEncoder
import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uz.shs.better_player_plus.drm.ondrm.OnDrmConfiguration
import uz.shs.better_player_plus.drm.ondrm.OnDrmEvent
import uz.shs.better_player_plus.drm.ondrm.OnDrmMedia3DrmPlugin
import uz.shs.better_player_plus.drm.ondrm.OnDrmMediaDrmCallback
import uz.shs.better_player_plus.drm.todaydrm.DrmTodayConfiguration
import uz.shs.better_player_plus.drm.todaydrm.DrmTodayEvent
import uz.shs.better_player_plus.drm.todaydrm.DrmTodayMedia3DrmPlugin
import uz.shs.better_player_plus.drm.todaydrm.DrmTodayMediaDrmCallback
import vn.galvalix.vtvgo.testing.StubServerProcess

/** The ONDRM and DRMtoday plugins against the licence servers' stand-in in stubs/DrmStub.java. */
@RunWith(RobolectricTestRunner::class)
class DrmPluginsTest {
    private val stub = "https://127.0.0.1:18080"
    /**
     * JUnit makes a new instance for each test, so every test gets its own run id in its paths and
     * single() sees only that test's requests.
     */
    private val run = UUID.randomUUID().toString()
    /**
     * Fixed challenge bytes, checked only by Base64 round trip against what the server recorded.
     */
    private val challenge = byteArrayOf(8, 1, 18, 0x7f, 0)

    // The configurations take HTTPS licence URLs only, and that check stays; the stub speaks plain HTTP,
    // so the tests' data source carries each request to it over HTTP.
    private val toStub = ResolvingDataSource.Factory(DefaultHttpDataSource.Factory()) { spec ->
        spec.withUri(spec.uri.buildUpon().scheme("http").build())
    }
    /**
     * The base DRMtoday settings. Other tests derive variants from this map with map minus and
     * plus.
     */
    private val drmToday = mapOf("drmTodayUrl" to "$stub/drm/drmtoday/$run", "merchant" to "shop",
        "userId" to "u-1", "sessionId" to "s-1", "assetId" to "film-9", "authToken" to "jwt-1")

    @Before
    fun startStub() = StubServerProcess.ensureStarted(18080)

    @Test
    fun pluginsBuildWidevineSessionManagers() {
        val plugins = listOf(
            OnDrmMedia3DrmPlugin(OnDrmConfiguration.fromMap(mapOf("token" to "t", "licenseUrl" to "$stub/drm/ondrm"))!!) {},
            DrmTodayMedia3DrmPlugin(DrmTodayConfiguration.fromMap(drmToday)!!) {},
        )
        for (plugin in plugins) {
            val manager = plugin.createSessionManager()
            // The session manager needs a player looper before prepare. The test thread's looper
            // is used here.
            manager.setPlayer(Looper.myLooper()!!, PlayerId.UNSET)
            manager.prepare()
            // Each plugin reports framework crypto for Widevine content and unsupported for
            // PlayReady content.
            assertEquals(C.CRYPTO_TYPE_FRAMEWORK, manager.getCryptoType(video(C.WIDEVINE_UUID)))
            assertEquals(C.CRYPTO_TYPE_UNSUPPORTED, manager.getCryptoType(video(C.PLAYREADY_UUID)))
            // release balances the prepare above, once for each plugin.
            manager.release()
        }
    }

    @Test
    fun onDrmKeyRequestCarriesTokenAndIsRefused() {
        val path = "/drm/ondrm/$run"
        val events = mutableListOf<OnDrmEvent>()
        // The token is padded with spaces. The request header below is expected to carry it
        // trimmed.
        val config = OnDrmConfiguration.fromMap(mapOf("token" to " tok-1 ", "licenseUrl" to "$stub$path"))!!
        val callback = OnDrmMediaDrmCallback(toStub, config) { events += it }
        // another scheme is turned away before anything is sent or reported
        assertThrows(IllegalArgumentException::class.java) {
            // An ONDRM request for PlayReady fails before any HTTP request is made or any event is
            // reported.
            callback.executeKeyRequest(C.PLAYREADY_UUID, ExoMediaDrm.KeyRequest(challenge, ""))
        }
        assertTrue(events.isEmpty())

        val error = assertThrows(MediaDrmCallbackException::class.java) {
            // The URL given in the key request is not used. The request arrives at the configured
            // licence path instead.
            callback.executeKeyRequest(C.WIDEVINE_UUID, ExoMediaDrm.KeyRequest(challenge, "https://elsewhere.example/l"))
        }
        // The HTTP 403 reaches the caller as the cause of MediaDrmCallbackException.
        assertEquals(403, (error.cause as InvalidResponseCodeException).responseCode)
        val sent = sentTo(path).single()
        assertEquals("POST", sent.getString("method"))
        assertEquals("tok-1", header(sent, "token"))
        assertEquals("application/octet-stream", header(sent, "content-type"))
        assertArrayEquals(challenge, Base64.decode(sent.getString("body"), Base64.DEFAULT))
        // The failure event carries the same request id as the start event, with status 403 and
        // the "license" and "http" labels.
        val requestId = (events[0] as OnDrmEvent.RequestStarted).requestId
        assertEquals(listOf(events[0], OnDrmEvent.RequestFailed(requestId, 403, null, "license", "http")), events)
    }

    @Test
    fun drmTodayKeyRequestsCarryCustomDataAndAreRefused() {
        val events = mutableListOf<DrmTodayEvent>()
        val callback = DrmTodayMediaDrmCallback(toStub, DrmTodayConfiguration.fromMap(drmToday)!!) { events += it }
        assertThrows(MediaDrmCallbackException::class.java) {
            callback.executeKeyRequest(C.WIDEVINE_UUID, ExoMediaDrm.KeyRequest(challenge, "https://elsewhere.example/l"))
        }
        val sent = sentTo("/drm/drmtoday/$run").single()
        val requestId = (events[0] as DrmTodayEvent.RequestStarted).requestId
        // DRMtoday request ids are 32 lowercase hex digits.
        assertTrue(requestId.matches(Regex("[0-9a-f]{32}")))
        assertEquals(JSONObject(mapOf("requestId" to requestId, "assetId" to "film-9")).toString(), sent.getJSONObject("query").toString())
        // dt-custom-data is Base64-encoded JSON holding the user, session and merchant.
        val customData = JSONObject(String(Base64.decode(header(sent, "dt-custom-data"), Base64.DEFAULT)))
        assertEquals(listOf("u-1", "s-1", "shop"), listOf("userId", "sessionId", "merchant").map(customData::getString))
        assertEquals("jwt-1", header(sent, "x-dt-auth-token"))
        assertEquals("application/octet-stream", header(sent, "content-type"))
        assertArrayEquals(challenge, Base64.decode(sent.getString("body"), Base64.DEFAULT))
        assertEquals(DrmTodayEvent.RequestFailed(requestId, 403, null, "license", "http"), events[1])

        // PlayReady: its SOAP headers; no asset id or auth token given, none sent
        val bare = DrmTodayConfiguration.fromMap(drmToday - "assetId" - "authToken" + ("drmTodayUrl" to "$stub/drm/pr/$run"))!!
        assertThrows(MediaDrmCallbackException::class.java) {
            DrmTodayMediaDrmCallback(toStub, bare) {}.executeKeyRequest(C.PLAYREADY_UUID, ExoMediaDrm.KeyRequest(challenge, ""))
        }
        val playReady = sentTo("/drm/pr/$run").single()
        // With no assetId configured, the query holds only requestId.
        assertEquals(listOf("requestId"), playReady.getJSONObject("query").keys().asSequence().toList())
        assertEquals("text/xml", header(playReady, "content-type"))
        assertEquals("http://schemas.microsoft.com/DRM/2007/03/protocols/AcquireLicense", header(playReady, "soapaction"))
        assertFalse(playReady.getJSONObject("headers").has("x-dt-auth-token"))
    }

    @Test
    fun missingConfigurationIsReported() {
        // A null map gives a null configuration rather than an exception.
        assertNull(OnDrmConfiguration.fromMap(null))
        assertNull(DrmTodayConfiguration.fromMap(null))
        // Returns the IllegalArgumentException's message so the exact wording can be compared.
        fun failure(build: () -> Unit) = assertThrows(IllegalArgumentException::class.java) { build() }.message
        assertEquals("ONDRM token must not be blank", failure { OnDrmConfiguration.fromMap(mapOf("licenseUrl" to "$stub/l")) })
        assertEquals("ONDRM license URL must be a valid HTTPS URL",
            failure { OnDrmConfiguration.fromMap(mapOf("token" to "t", "licenseUrl" to "http://127.0.0.1:18080/l")) })
        assertEquals("DRMtoday merchant must not be blank", failure { DrmTodayConfiguration.fromMap(drmToday - "merchant") })
        assertEquals("DRMtoday license URL must not be blank", failure { DrmTodayConfiguration.fromMap(drmToday - "drmTodayUrl") })
        assertEquals("DRMtoday URL must use HTTPS",
            failure { DrmTodayConfiguration.fromMap(drmToday + ("drmTodayUrl" to "http://127.0.0.1:18080/l")) })
    }

    /**
     * A video format whose DRM init data names only the given scheme. getCryptoType answers for
     * that scheme.
     */
    private fun video(scheme: UUID) = Format.Builder().setSampleMimeType(MimeTypes.VIDEO_H264)
        .setDrmInitData(DrmInitData(DrmInitData.SchemeData(scheme, MimeTypes.VIDEO_MP4, byteArrayOf(1)))).build()

    private fun sentTo(path: String): List<JSONObject> {
        // The server lists the requests it recorded for a path. The path is URL-encoded into the
        // query.
        val url = URI("http://127.0.0.1:18080/drm-requests?path=" + URLEncoder.encode(path, "UTF-8")).toURL()
        val list = JSONArray(url.readText())
        return (0 until list.length()).map(list::getJSONObject)
    }

    /**
     * The recorded headers map each lowercase name to an array of values, and the first value is
     * taken.
     */
    private fun header(sent: JSONObject, name: String) = sent.getJSONObject("headers").getJSONArray(name).getString(0)
}
