package vn.galvalix.vtvgo.presenter.ui.exoplayer

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.ViewModelProvider
import dialog.AppDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import vn.galvalix.vtvgo.R
import vn.galvalix.vtvgo.model.room.AppDatabase
import vn.galvalix.vtvgo.model.url.stream.ContentType
import vn.galvalix.vtvgo.model.vod.CacheVideo
import vn.galvalix.vtvgo.presenter.MainActivity
import vn.galvalix.vtvgo.presenter.PlayerViewModel
import vn.galvalix.vtvgo.presenter.ui.exoplayer.model.MediaConfig
import vn.galvalix.vtvgo.testing.StubServerProcess
import vn.galvalix.vtvgo.testing.awaitMain
import java.net.URL

/** J17: a video played from the main screen's panel, with its stream from the stub. */
@RunWith(RobolectricTestRunner::class)
class ExoPlayerModuleTest {
    @Before
    fun startStub() = StubServerProcess.ensureStarted(18080)

    /** The main screen; its tabs are other jobs' screens, plain fragments stand in for them here. */
    private fun launchMain(): MainActivity {
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        controller.get().supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                if (className.startsWith("vn.galvalix.vtvgo.presenter.ui.")) Fragment()
                else super.instantiate(classLoader, className)
        }
        return controller.setup().get()
    }

    private fun play(activity: MainActivity, videoId: Long) =
        ViewModelProvider(activity)[PlayerViewModel::class.java].playMedia(MediaConfig(videoId, ContentType.VOD), null)

    @Test
    fun playsTheStreamFromTheStubAtTheStoredPosition() {
        AppDatabase.getAppDatabase(RuntimeEnvironment.getApplication()).daoVideo()
            .insertAll(CacheVideo(1002, "Thời sự", null, 42_000, 2_700_000, null, 4, 0))
        val activity = launchMain()

        play(activity, 1002)
        awaitMain { activity.playerManager.player?.currentMediaItem != null }

        val player = activity.playerManager.player!!
        assertEquals("http://127.0.0.1:18080/hls/vod-1002.m3u8", player.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertEquals(42_000L, player.currentPosition)
    }

    @Test
    fun deadStreamLinkShowsTheLinkError() {
        URL("http://127.0.0.1:18080/control/stream?code=vod-1003&dead=true").readText()
        try {
            val activity = launchMain()
            play(activity, 1003)
            var dialog: AppDialog? = null
            awaitMain {
                dialog = activity.supportFragmentManager.findFragmentByTag(AppDialog.TAG) as? AppDialog
                dialog?.view != null
            }
            val message = dialog!!.requireView().findViewById<TextView>(R.id.tvMessage).text.toString()
            assertEquals(String.format(activity.getString(R.string.err_link_die), "ERROR_CODE_IO_BAD_HTTP_STATUS"), message)
            assertTrue(activity.playerManager.player!!.playerError != null)
        } finally {
            URL("http://127.0.0.1:18080/control/stream?code=vod-1003&dead=false").readText()
        }
    }
}
