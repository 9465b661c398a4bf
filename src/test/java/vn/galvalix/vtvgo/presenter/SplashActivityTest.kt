/*
 * Launches SplashActivity from the launcher with the stub server set to a config mode per test,
 * and checks what the splash does in each mode. It may show the safe-mode player or the failover
 * player, run a splash ad that leads to MainActivity, or show an update dialog that cannot be
 * cancelled. stubConfigMode changes server state that every test shares, so @After sets it back to
 * normal. Players are found by fragment tag, and their queued streams are read from the Media3
 * player in the fragment's PlayerView.
 */
package vn.galvalix.vtvgo.presenter

import android.widget.Button
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.media3.ui.PlayerView
import dialog.AppDialog
import failovermode.FailOverPlayerFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import safemode.SafeModePlayerFragment
import util.AdsManager
import vn.galvalix.vtvgo.R
import vn.galvalix.vtvgo.testing.StubServerProcess
import vn.galvalix.vtvgo.testing.awaitMain
import vn.galvalix.vtvgo.testing.dialogButton
import vn.galvalix.vtvgo.testing.launchFromLauncher
import vn.galvalix.vtvgo.testing.stubConfigMode

/** The splash's outcomes, from the launcher, on the stub's config. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    @Before
    fun startStub() = StubServerProcess.ensureStarted(18080)

    /**
     * Resets the stub's mode so the next test does not inherit this one's config.
     */
    @After
    fun normalConfig() = stubConfigMode("normal")

    /**
     * The player fragment is added only after the config answer arrives, so this waits until the
     * tagged fragment exists and has a view.
     */
    private fun SplashActivity.awaitPlayer(tag: String): Fragment {
        awaitMain { supportFragmentManager.findFragmentByTag(tag)?.view != null }
        return supportFragmentManager.findFragmentByTag(tag)!!
    }

    /**
     * Lists every queued media item's URI in queue order; throws if the PlayerView has no player
     * yet.
     */
    private fun Fragment.playedLinks(): List<String> {
        val player = requireView().findViewById<PlayerView>(R.id.player_view).player!!
        return (0 until player.mediaItemCount).map { player.getMediaItemAt(it).localConfiguration!!.uri.toString() }
    }

    @Test
    fun safeModePlaysItsStreamAndItsExitAsksFirst() {
        stubConfigMode("safe")
        val splash = launchFromLauncher().get()

        val player = splash.awaitPlayer("safe_mode_player")
        assertTrue(player is SafeModePlayerFragment)
        // Safe mode queues exactly one stream from the stub.
        assertEquals(listOf("http://127.0.0.1:18080/hls/vtv1.m3u8"), player.playedLinks())

        // The exit button does not close at once; it opens an AppDialog with the exit message.
        player.requireView().findViewById<Button>(R.id.exit).performClick()
        awaitMain { splash.supportFragmentManager.findFragmentByTag(AppDialog.TAG)?.view != null }
        val dialog = splash.supportFragmentManager.findFragmentByTag(AppDialog.TAG)!!.requireView()
        assertEquals(splash.getString(R.string.msg_exit_app), dialog.findViewById<TextView>(R.id.tvMessage).text)
    }

    @Test
    fun configFailingPlaysTheFailoverStreams() {
        stubConfigMode("fail")
        val splash = launchFromLauncher().get()

        val player = splash.awaitPlayer("fail_mode_player")
        assertTrue(player is FailOverPlayerFragment)
        // the channels anyone may watch
        assertEquals(
            listOf("http://127.0.0.1:18080/hls/vtv1.m3u8", "http://127.0.0.1:18080/hls/vtv2.m3u8"),
            player.playedLinks()
        )
    }

    @Test
    fun splashAdLeavesForTheMainScreenWhenItEnds() {
        stubConfigMode("ads")
        VTVApplication.updateActive(false)
        val splash = launchFromLauncher().get()
        val container = splash.findViewById<android.view.ViewGroup>(R.id.ads_container)
        // The ad view is added to ads_container after the ad loads.
        awaitMain { container.childCount > 0 }
        // The stub's ad is a TextView whose text contains the ad unit path.
        assertTrue((container.children.first() as TextView).text.contains("/vtvgo/splash"))

        // Advances the main looper's clock by AdsManager.SHOW_MS, the ad's display time, so the ad
        // ends without waiting in real time.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(AdsManager.SHOW_MS))
        // When the ad ends, the splash starts MainActivity and finishes.
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun newerVersionAsksForTheUpdateAndOpensTheStore() {
        stubConfigMode("newer")
        val splash = launchFromLauncher().get()
        awaitMain { splash.supportFragmentManager.findFragmentByTag(AppDialog.TAG)?.view != null }
        val dialog = splash.supportFragmentManager.findFragmentByTag(AppDialog.TAG) as AppDialog
        // The update prompt cannot be dismissed.
        assertFalse(dialog.isCancelable)
        val view = dialog.requireView()
        assertEquals(splash.getString(R.string.err_version), view.findViewById<TextView>(R.id.tvMessage).text)

        // "Cập nhật" opens the app's store page through a market URI and finishes the splash.
        view.dialogButton("Cập nhật")!!.performClick()
        assertEquals("market://details?id=vn.galvalix.vtvgo", shadowOf(splash).nextStartedActivity.dataString)
        assertTrue(splash.isFinishing)
    }
}
