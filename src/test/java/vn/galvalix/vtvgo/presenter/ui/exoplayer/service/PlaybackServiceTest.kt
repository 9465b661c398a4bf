/*
 * Checks that the media session service's player sends the signed-in user's bearer token when it
 * fetches a stream. The test stores a token through the app's Hilt entry point, builds the service
 * under Robolectric, asks it for a session as a legacy controller would, and points that session's
 * player at a stub HLS path. It then reads back from the stub server the headers that arrived for
 * that path.
 */
package vn.galvalix.vtvgo.presenter.ui.exoplayer.service

import account.AccountManager
import androidx.media3.common.MediaItem
import androidx.media3.session.MediaSession
import dagger.hilt.android.EntryPointAccessors
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import vn.galvalix.vtvgo.testing.StubServerProcess
import vn.galvalix.vtvgo.testing.awaitMain
import java.net.URL

/** The session service's player asks for its stream with the signed-in user's token. */
@RunWith(RobolectricTestRunner::class)
class PlaybackServiceTest {
    /**
     * Asks the stub for the requests it has logged for one path; the answer is a JSON array with
     * one object per request, whose headers object maps each name to an array of values.
     */
    private fun sent(path: String) = JSONArray(URL("http://127.0.0.1:18080/hls-requests?path=$path").readText())

    @Test
    fun streamRequestsCarryTheBearerToken() {
        StubServerProcess.ensureStarted(18080)
        val app = RuntimeEnvironment.getApplication()
        // The token goes in through the user manager held by the app's graph, so the service's
        // player reads it with no extra test wiring.
        EntryPointAccessors.fromApplication(app, AccountManager.Dependencies::class.java).userManager()
            .setAccessToken("token-of-user")
        val service = Robolectric.buildService(PlaybackService::class.java).create().get()
        val controller = MediaSession.ControllerInfo.createTestOnlyControllerInfo(
            app.packageName, 0, 0, MediaSession.ControllerInfo.LEGACY_CONTROLLER_VERSION,
            MediaSession.ControllerInfo.LEGACY_CONTROLLER_INTERFACE_VERSION, false, android.os.Bundle.EMPTY, false
        )
        val player = service.onGetSession(controller)!!.player

        // The nanosecond suffix makes the path unique, so requests logged by earlier runs against
        // the same stub never count here.
        val path = "/hls/service-token-${System.nanoTime()}.m3u8"
        player.setMediaItem(MediaItem.fromUri("http://127.0.0.1:18080$path"))
        player.prepare()
        // Preparing starts loading off the main thread; the wait keeps idling the looper until the
        // stub has logged at least one request.
        awaitMain { sent(path).length() > 0 }

        val headers = sent(path).getJSONObject(0).getJSONObject("headers")
        assertEquals("Bearer token-of-user", headers.getJSONArray("authorization").getString(0))
        assertEquals("http://streaming.example/", headers.getJSONArray("referer").getString(0))
    }
}
