package vn.galvalix.vtvgo.presenter.ui.exoplayer.bottomsheet

import account.LoginDialog
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.media3.ui.PlayerView
import jh.ChannelInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import vn.galvalix.vtvgo.R
import vn.galvalix.vtvgo.presenter.ui.exoplayer.viewmodel.ExoPlayerModuleViewModel
import vn.galvalix.vtvgo.testing.StubServerProcess
import vn.galvalix.vtvgo.testing.awaitMain
import vn.galvalix.vtvgo.testing.awaitValue
import vn.galvalix.vtvgo.testing.submit

/**
 * The quality sheet lists the heights of the stream playing (the stub serves video 1005 in
 * 360p, 480p, 720p and 1080p); a guest's HD row asks for login, then selects its track.
 */
@RunWith(RobolectricTestRunner::class)
class BSProfileABRTest {
    @Test
    fun hdRowAsksAGuestToLogInThenSelectsThatTrack() {
        StubServerProcess.ensureStarted(18080)
        val activity = Robolectric.buildActivity(SheetHostActivity::class.java).setup().get()
        // the options sheet is open over the player, as the module opens it
        awaitMain { activity.sheet<BSPlayerOption>() != null }
        val options = activity.sheet<BSPlayerOption>()!!
        val playerManager = options.playerManager
        val viewModel = ViewModelProvider(activity)[ExoPlayerModuleViewModel::class.java]
        viewModel.playMedia(ChannelInfo.VodChannelInfo(1005, "vod-1005", "Thời tiết cuối tuần", null))
        val stream = awaitValue(viewModel.getStreamState()) { it != null }!!
        playerManager.setupPlayer(PlayerView(activity), stream, viewModel)
        awaitMain { (playerManager.trackInfo?.length ?: 0) == 4 }

        // its quality row opens the quality sheet in its place
        options.requireView().findViewById<LinearLayout>(R.id.itemView).getChildAt(0)
            .findViewById<LinearLayout>(R.id.root_item).performClick()
        awaitMain { activity.sheet<BSProfileABR>() != null }
        val sheet = activity.sheet<BSProfileABR>()!!
        assertFalse(options.isAdded)
        val fm = sheet.parentFragmentManager
        val rows = sheet.requireView().findViewById<LinearLayout>(R.id.itemView)
        fun row(i: Int) = rows.getChildAt(i).findViewById<LinearLayout>(R.id.root_item)
        fun text(i: Int) = rows.getChildAt(i).findViewById<TextView>(R.id.title_text).text.toString()
        assertEquals(listOf("Tự động", "360p", "480p", "720p (Đăng nhập để xem HD)", "1080p (Đăng nhập để xem HD)"), (0..4).map(::text))

        // the tapped HD row, not the last one, is played once the guest signs in
        row(3).performClick()
        awaitMain { fm.findFragmentByTag(LoginDialog.TAG)?.view != null }
        assertTrue(playerManager.isAutoQuality())
        (fm.findFragmentByTag(LoginDialog.TAG) as LoginDialog).submit("0912345678", "secret")
        awaitMain { !sheet.isAdded }
        val group = playerManager.trackInfo!!.mediaTrackGroup
        val override = playerManager.player!!.trackSelectionParameters.overrides[group]
        assertNotNull(override)
        assertEquals(listOf(2), override!!.trackIndices)
        assertEquals(720, group.getFormat(override.trackIndices[0]).height)
        assertFalse(playerManager.isAutoQuality())
        // the player plays that track alone
        awaitMain(10_000) { playerManager.trackInfo?.let { t -> (0..3).filter { t.isTrackSelected(it) } } == listOf(2) }
        playerManager.release()
    }
}
