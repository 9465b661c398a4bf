/*
 * Hosts the player in SheetHostActivity and starts video 1001 through the player's view model. The
 * test then waits for the options sheet and taps its share row. It checks the chooser intent that
 * is started and that the sheet is closed afterwards.
 */
package vn.galvalix.vtvgo.presenter.ui.exoplayer.bottomsheet

import android.content.Intent
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import jh.ChannelInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import vn.galvalix.vtvgo.R
import vn.galvalix.vtvgo.presenter.ui.exoplayer.viewmodel.ExoPlayerModuleViewModel
import vn.galvalix.vtvgo.presenter.widget.BottomSheetItem
import vn.galvalix.vtvgo.testing.StubServerProcess
import vn.galvalix.vtvgo.testing.awaitMain

/** The options sheet shares the link the server gives for the content playing. */
@RunWith(RobolectricTestRunner::class)
class BSPlayerOptionTest {
    @Test
    fun shareSendsTheServersLinkOfThePlayingVideo() {
        StubServerProcess.ensureStarted(18080)
        val activity = Robolectric.buildActivity(SheetHostActivity::class.java).setup().get()
        ViewModelProvider(activity)[ExoPlayerModuleViewModel::class.java]
            .playMedia(ChannelInfo.VodChannelInfo(1001, "vod-1001", "Thời sự 19h ngày 1", null))
        // The sheet is added asynchronously, so it is awaited before use.
        awaitMain { activity.sheet<BSPlayerOption>() != null }
        val sheet = activity.sheet<BSPlayerOption>()!!

        // the rows: quality, speed, share
        val rows = sheet.requireView().findViewById<LinearLayout>(R.id.itemView)
        (rows.getChildAt(2) as BottomSheetItem).findViewById<LinearLayout>(R.id.root_item).performClick()
        var chooser: Intent? = null
        // Waits for the first activity started and keeps its intent.
        awaitMain { shadowOf(activity).nextStartedActivity?.also { chooser = it } != null }

        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        val send = chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The shared text is the link the stub returns for the video, on its own.
        assertEquals("http://127.0.0.1:18080/vod/1001", send.getStringExtra(Intent.EXTRA_TEXT))
        // The chooser's title joins the video title and the link with a space.
        assertEquals("Thời sự 19h ngày 1 http://127.0.0.1:18080/vod/1001", chooser!!.getStringExtra(Intent.EXTRA_TITLE))
        // The sheet removes itself after sharing.
        awaitMain { !sheet.isAdded }
        assertFalse(sheet.isAdded)
    }
}
