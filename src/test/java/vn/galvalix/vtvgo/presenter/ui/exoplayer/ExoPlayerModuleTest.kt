/*
 * Launches MainActivity without its tabs, starts a video by id, and waits until the activity's
 * playerManager holds a media item. The tests then check the URL and resume position taken from
 * the stub, the lock overlay's handling of taps, and the error dialog shown for a dead link. The
 * stub's state is changed through its control URL and restored in a finally block.
 */
package vn.galvalix.vtvgo.presenter.ui.exoplayer

import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.media3.common.C
import dialog.AppDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import vn.galvalix.vtvgo.R
import vn.galvalix.vtvgo.model.room.AppDatabase
import vn.galvalix.vtvgo.model.vod.CacheVideo
import vn.galvalix.vtvgo.testing.StubServerProcess
import vn.galvalix.vtvgo.testing.awaitMain
import vn.galvalix.vtvgo.testing.launchMainWithoutTabs
import vn.galvalix.vtvgo.testing.playVideo
import java.net.URL

/** A video played from the main screen's panel, with its stream from the stub. */
@RunWith(RobolectricTestRunner::class)
class ExoPlayerModuleTest {
    @Before
    fun startStub() = StubServerProcess.ensureStarted(18080)

    @Test
    fun playsTheStreamFromTheStubAtTheStoredPosition() {
        // The row is stored before launch, so playback of video 1002 starts at its saved 42_000
        // ms.
        AppDatabase.getAppDatabase(RuntimeEnvironment.getApplication()).daoVideo()
            .insertAll(CacheVideo(1002, "Thời sự", null, 42_000, 2_700_000, null, 4, 0))
        val activity = launchMainWithoutTabs()

        activity.playVideo(1002)
        awaitMain { activity.playerManager.player?.currentMediaItem != null }

        val player = activity.playerManager.player!!
        assertEquals("http://127.0.0.1:18080/hls/vod-1002.m3u8", player.currentMediaItem!!.localConfiguration!!.uri.toString())
        // The resume position comes from the stored row.
        assertEquals(42_000L, player.currentPosition)
        // the device has no picture-in-picture: its button is not offered
        assertEquals(View.GONE, activity.findViewById<View>(R.id.btn_pip).visibility)

        // where the video stops is kept for its next start
        awaitMain { player.duration != C.TIME_UNSET }
        player.seekTo(100_000)
        // The DAO is read right after stop(), so the position must already be saved when stop()
        // returns.
        activity.playerManager.stop()
        val dao = AppDatabase.getAppDatabase(RuntimeEnvironment.getApplication()).daoVideo()
        assertEquals(100_000L, dao.findById(1002)!!.currentPosition)
    }

    @Test
    fun lockedPlayerShowsItsUnlockButtonAgainOnATap() {
        val activity = launchMainWithoutTabs()
        activity.playVideo(1002)
        awaitMain { activity.playerManager.player?.currentMediaItem != null }
        val unlock = activity.findViewById<View>(R.id.btn_unlock)
        val overlay = activity.findViewById<View>(R.id.player_overlay)
        // Dispatches a down and an up at (10, 10) on the overlay. It returns true only when the
        // overlay consumes both events.
        fun tap(): Boolean = listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)
            .map { overlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, 10f, 10f, 0)) }.all { it }

        activity.findViewById<View>(R.id.btn_lock).performClick()
        // Shown at once after locking, then hidden again without any input.
        assertEquals(View.VISIBLE, unlock.visibility)
        awaitMain { unlock.visibility == View.GONE }
        // While locked, the overlay consumes the tap and shows the unlock button again.
        assertTrue(tap())
        assertEquals(View.VISIBLE, unlock.visibility)

        // unlocked, a tap goes on to the player
        unlock.performClick()
        assertEquals(View.GONE, unlock.visibility)
        // Unlocked, the overlay no longer consumes the tap, and the unlock button stays hidden.
        assertFalse(tap())
        assertEquals(View.GONE, unlock.visibility)
        assertTrue(activity.playerManager.playerView!!.useController)
    }

    @Test
    fun deadStreamLinkShowsTheLinkError() {
        // Marks stream vod-1003 as dead on the stub; the finally block marks it alive again for
        // later tests.
        URL("http://127.0.0.1:18080/control/stream?code=vod-1003&dead=true").readText()
        try {
            val activity = launchMainWithoutTabs()
            activity.playVideo(1003)
            var dialog: AppDialog? = null
            awaitMain {
                dialog = activity.supportFragmentManager.findFragmentByTag(AppDialog.TAG) as? AppDialog
                dialog?.view != null
            }
            val message = dialog!!.requireView().findViewById<TextView>(R.id.tvMessage).text.toString()
            // The message embeds the player's error code name in the err_link_die text.
            assertEquals(String.format(activity.getString(R.string.err_link_die), "ERROR_CODE_IO_BAD_HTTP_STATUS"), message)
            assertTrue(activity.playerManager.player!!.playerError != null)
        } finally {
            URL("http://127.0.0.1:18080/control/stream?code=vod-1003&dead=false").readText()
        }
    }
}
