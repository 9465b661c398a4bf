/*
 * Drives the video panel on the main screen, with its tab screens replaced by plain fragments,
 * against the stub server. RxJava's computation scheduler is swapped for a TestScheduler before
 * each test and reset after, so the vote countdown only moves when the test advances that clock.
 * Each test asks the player view model to play a video id, then waits on the main looper for the
 * panel's detail, a notice dialog or the id of the video loaded; vote counts are read straight
 * from the stub to check that a vote reached it.
 */
package vn.galvalix.vtvgo.presenter.ui.vodplayback

import account.AccountManager
import account.LoginDialog
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.github.pedrovgs.DraggablePanel
import dialog.AppDialog
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import vn.galvalix.vtvgo.R
import vn.galvalix.vtvgo.model.Resource
import vn.galvalix.vtvgo.presenter.MainActivity
import vn.galvalix.vtvgo.presenter.ui.vodplayback.viewmodel.VodPlaybackViewModel
import vn.galvalix.vtvgo.testing.StubServerProcess
import vn.galvalix.vtvgo.testing.awaitMain
import vn.galvalix.vtvgo.testing.dialogButton
import vn.galvalix.vtvgo.testing.launchMainWithoutTabs
import vn.galvalix.vtvgo.testing.playVideo
import vn.galvalix.vtvgo.testing.submit
import java.net.URL
import java.util.concurrent.TimeUnit

/**
 * The panel's detail: voting after its countdown, a related video that needs sign-in, and a
 * premium video a free user opens.
 */
@RunWith(RobolectricTestRunner::class)
class VodPlaybackFragmentTest {
    /**
     * JUnit builds a new test instance for each test, so each test gets its own clock starting at
     * zero.
     */
    private val clock = TestScheduler()

    @Before
    fun setUp() {
        StubServerProcess.ensureStarted(18080)
        // the countdown's ticks run on this clock
        RxJavaPlugins.setComputationSchedulerHandler { clock }
    }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    /**
     * Pulls the first vote count from the stub's vote list answer for one id, so counts before and
     * after voting can be compared.
     */
    private fun votesOnStub(videoId: Long): Int =
        Regex("\"vote\":(\\d+)").find(URL("http://127.0.0.1:18080/api/vote/list?ids=$videoId").readText())!!
            .groupValues[1].toInt()

    @Test
    fun voteAfterTheCountdownIsCountedAndGivesALuckyCode() {
        // Voting needs a signed-in account, logged in before the main screen starts.
        runBlocking { AccountManager.getInstance().login(RuntimeEnvironment.getApplication(), "0987000301", "secret") }
        val before = votesOnStub(3001)
        val activity = launchMainWithoutTabs()

        activity.playVideo(3001)
        var fragment: VodPlaybackFragment? = null
        // The fragment is looked up on each pass, as it is only added once playback begins; the
        // wait ends when the vote button has its click listener.
        awaitMain {
            fragment = activity.supportFragmentManager.fragments.filterIsInstance<VodPlaybackFragment>().firstOrNull()
            fragment?.binding?.layoutVodDetail?.btnVote?.hasOnClickListeners() == true
        }
        val detail = fragment!!.binding.layoutVodDetail
        // before the countdown ends a tap only says how long to wait
        detail.btnVote.performClick()
        // Each pass advances the clock by one second; the loop stops once the notice shows the
        // expected wait message.
        awaitMain {
            clock.advanceTimeBy(1, TimeUnit.SECONDS)
            detail.tvNotif.text.toString() == "Bạn có thể bình chọn sau 1 giây nữa"
        }
        // One more second ends the countdown and the notice collapses, so the next tap votes.
        awaitMain {
            clock.advanceTimeBy(1, TimeUnit.SECONDS)
            !detail.expandNotif.isExpanded()
        }
        detail.btnVote.performClick()
        // the stub's stream holds no picture, so the player's error dialog may be open too
        var message = ""
        // Several dialogs may be up at once, so only the one whose message starts with the success
        // text is taken.
        awaitMain {
            message = activity.supportFragmentManager.fragments.filterIsInstance<AppDialog>()
                .mapNotNull { it.view?.findViewById<TextView>(R.id.tvMessage)?.text?.toString() }
                .firstOrNull { it.startsWith("Bình chọn thành công") }.orEmpty()
            message.isNotEmpty()
        }
        // The message holds a lucky code made of LC and the video's id, and the stub's count has
        // risen by exactly one.
        assertTrue(message, message.contains("LC3001-"))
        assertEquals(before + 1, votesOnStub(3001))
    }

    /** The button labelled [text] on a notice, once one shows. */
    private fun noticeButton(activity: MainActivity, text: String): Button {
        // Looked up on every pass, as the notice is shown after asynchronous work.
        var button: Button? = null
        awaitMain {
            button = activity.supportFragmentManager.fragments.filterIsInstance<AppDialog>()
                .firstNotNullOfOrNull { it.view?.dialogButton(text) }
            button != null
        }
        return button!!
    }

    @Test
    fun premiumVideoOpenedByAFreeUserLeadsToThePremiumScreen() {
        val activity = launchMainWithoutTabs()
        // as search opens a hit: 3002 is premium
        activity.playVideo(3002)
        // A free user tapping the notice's open button is sent to the premium screen.
        noticeButton(activity, "Mở").performClick()
        val navHost = activity.supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment
        awaitMain { navHost.navController.currentDestination?.id == R.id.premiumFragment }
        // the maximized panel would hide the premium screen
        assertFalse(activity.findViewById<DraggablePanel>(R.id.draggable_panel).isMaximized())
        // No video is left loaded in the playback view model once the user has been sent away.
        assertNull(ViewModelProvider(activity)[VodPlaybackViewModel::class.java].videoLiveData.value)
    }

    @Test
    fun signInVideoTappedAmongTheRelatedPlaysOnceSignedIn() {
        val activity = launchMainWithoutTabs()
        activity.playVideo(2001)
        val playback = ViewModelProvider(activity)[VodPlaybackViewModel::class.java]
        // The id of the video now loaded, or null while loading or on error.
        fun playedId() = (playback.videoLiveData.value as? Resource.Success)?.data?.vodId
        // The related list is read only after 2001 has loaded.
        awaitMain { playedId()?.toLong() == 2001L }
        val related = activity.supportFragmentManager.fragments.filterIsInstance<VodPlaybackFragment>()
            .first().binding.rvRelatedVideos
        // 2003, of the same channel, is for signed-in users
        var row: View? = null
        awaitMain {
            // Rows are bound only after layout, so the row at position 1 is fetched again on each
            // pass until its title matches the sign-in video's.
            row = related.findViewHolderForAdapterPosition(1)?.itemView
            row?.findViewById<TextView>(R.id.tv_video_title)?.text == "Bình luận bóng đá"
        }
        row!!.performClick()

        val signIn = noticeButton(activity, "Đăng nhập")
        // Tapping the locked row does not replace the video playing until the user signs in.
        assertEquals(2001L, playedId()?.toLong())
        signIn.performClick()
        awaitMain { activity.supportFragmentManager.findFragmentByTag(LoginDialog.TAG)?.view != null }
        (activity.supportFragmentManager.findFragmentByTag(LoginDialog.TAG) as LoginDialog).submit("0912345678", "secret")
        awaitMain { playedId()?.toLong() == 2003L }
    }
}
