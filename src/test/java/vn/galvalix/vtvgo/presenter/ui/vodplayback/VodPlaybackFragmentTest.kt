package vn.galvalix.vtvgo.presenter.ui.vodplayback

import account.AccountManager
import android.widget.TextView
import dialog.AppDialog
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import vn.galvalix.vtvgo.R
import vn.galvalix.vtvgo.testing.StubServerProcess
import vn.galvalix.vtvgo.testing.awaitMain
import vn.galvalix.vtvgo.testing.launchMainWithoutTabs
import vn.galvalix.vtvgo.testing.playVideo
import java.net.URL
import java.util.concurrent.TimeUnit

/** J08: voting on a video of the panel's detail, after its countdown, as a signed-in user. */
@RunWith(RobolectricTestRunner::class)
class VodPlaybackFragmentTest {
    private val clock = TestScheduler()

    @Before
    fun setUp() {
        StubServerProcess.ensureStarted(18080)
        // the countdown's ticks run on this clock
        RxJavaPlugins.setComputationSchedulerHandler { clock }
    }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    private fun votesOnStub(videoId: Long): Int =
        Regex("\"vote\":(\\d+)").find(URL("http://127.0.0.1:18080/api/vote/list?ids=$videoId").readText())!!
            .groupValues[1].toInt()

    @Test
    fun voteAfterTheCountdownIsCountedAndGivesALuckyCode() {
        runBlocking { AccountManager.getInstance().login(RuntimeEnvironment.getApplication(), "0987000301", "secret") }
        val before = votesOnStub(3001)
        val activity = launchMainWithoutTabs()

        activity.playVideo(3001)
        var fragment: VodPlaybackFragment? = null
        awaitMain {
            fragment = activity.supportFragmentManager.fragments.filterIsInstance<VodPlaybackFragment>().firstOrNull()
            fragment?.binding?.layoutVodDetail?.btnVote?.hasOnClickListeners() == true
        }
        val detail = fragment!!.binding.layoutVodDetail
        // before the countdown ends a tap only says how long to wait
        detail.btnVote.performClick()
        awaitMain {
            clock.advanceTimeBy(1, TimeUnit.SECONDS)
            detail.tvNotif.text.toString() == "Bạn có thể bình chọn sau 1 giây nữa"
        }
        awaitMain {
            clock.advanceTimeBy(1, TimeUnit.SECONDS)
            !detail.expandNotif.isExpanded()
        }
        detail.btnVote.performClick()
        // the stub's stream holds no picture, so the player's error dialog may be open too
        var message = ""
        awaitMain {
            message = activity.supportFragmentManager.fragments.filterIsInstance<AppDialog>()
                .mapNotNull { it.view?.findViewById<TextView>(R.id.tvMessage)?.text?.toString() }
                .firstOrNull { it.startsWith("Bình chọn thành công") }.orEmpty()
            message.isNotEmpty()
        }
        assertTrue(message, message.contains("LC3001-"))
        assertEquals(before + 1, votesOnStub(3001))
    }
}
