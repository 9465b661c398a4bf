/*
 * Drives MainActivity under Robolectric against the stub server. It covers deep links both at
 * launch and through onNewIntent, navigation from the drawer, back handling, and fullscreen
 * surviving a rotation and a stop/restart. Activities are opened through the shared helpers
 * openMain, launchFromLauncher and mainIntentOf, so the splash step runs first as it does in the
 * app. Results are read from view models obtained with ViewModelProvider on the activity, which
 * returns the activity-scoped instances, and awaitMain waits for the asynchronous loads to show
 * up.
 */
package vn.galvalix.vtvgo.presenter

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.core.view.children
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import dialog.AppDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import vn.galvalix.vtvgo.R
import vn.galvalix.vtvgo.model.Resource
import vn.galvalix.vtvgo.presenter.ui.vodplayback.viewmodel.VodPlaybackViewModel
import vn.galvalix.vtvgo.testing.StubServerProcess
import vn.galvalix.vtvgo.testing.awaitMain
import vn.galvalix.vtvgo.testing.dialogButton
import vn.galvalix.vtvgo.testing.launchFromLauncher
import vn.galvalix.vtvgo.testing.mainIntentOf
import vn.galvalix.vtvgo.testing.openMain

/** The main screen as the splash opens it: deep links, the drawer's tabs, back and exit. */
@RunWith(RobolectricTestRunner::class)
class MainShellTest {
    /**
     * Every test loads its content from the stub on port 18080.
     */
    @Before
    fun startStub() = StubServerProcess.ensureStarted(18080)

    /**
     * An ACTION_VIEW intent on a fixed https host; only the path changes from test to test.
     */
    private fun link(path: String) = Intent(Intent.ACTION_VIEW, Uri.parse("https://portal.example/$path"))

    /**
     * Waits until the playback view model holds a Success, then returns its title; a Success
     * without data throws here.
     */
    private fun MainActivity.playedTitle(): String? {
        val playback = ViewModelProvider(this)[VodPlaybackViewModel::class.java]
        awaitMain { playback.videoLiveData.value is Resource.Success }
        return playback.videoLiveData.value!!.data!!.vodTitle
    }

    /** The dialog asking before exit (the live tab's stream, holding no picture, may show its error too). */
    private fun MainActivity.exitDialog(): View? =
        supportFragmentManager.fragments.filterIsInstance<AppDialog>().mapNotNull { it.view }
            .firstOrNull { it.findViewById<TextView>(R.id.tvMessage).text == getString(R.string.msg_exit_app) }

    @Test
    fun deepLinkOpensItsContentAtLaunchAndInTheRunningApp() {
        // openMain with a link launches the app through the splash with that link attached.
        val controller = openMain(link("vod/1002"))
        val main = controller.get()
        assertEquals("Thời sự 19h ngày 2", main.playedTitle())

        // the app already runs: the splash hands the next link to it through onNewIntent
        controller.newIntent(mainIntentOf(launchFromLauncher(link("vod/1003")).get()))
        // The same MainActivity instance now plays the second link's content; loading is
        // asynchronous, hence the poll.
        awaitMain { main.playedTitle() == "Thời sự trưa" }
    }

    @Test
    fun drawerTabOpensItsTabAndBackAsksBeforeExit() {
        val main = openMain().get()
        val navController = Navigation.findNavController(main, R.id.nav_host_fragment_activity_main)
        val drawer = main.findViewById<DrawerLayout>(R.id.drawer_layout)
        // The drawer opens without animation and the looper is idled before the listener is added,
        // so the recorded states come only from the click below.
        drawer.openDrawer(GravityCompat.START, false)
        shadowOf(Looper.getMainLooper()).idle()
        val drawerStates = mutableListOf<Int>()
        drawer.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerStateChanged(newState: Int) {
                drawerStates += newState
            }
        })
        // Each child of menu_list is cast to TextView; a child of another type makes the test
        // throw.
        val entries = main.findViewById<LinearLayout>(R.id.menu_list).children.map { it as TextView }
        // The stub's config starts on the home tab.
        assertEquals(R.id.navigation_home, navController.currentDestination!!.id)
        entries.first { it.text == main.getString(R.string.title_live) }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // the drawer closes (its slide starts) and the chosen tab is shown
        assertTrue(DrawerLayout.STATE_SETTLING in drawerStates)
        assertEquals(R.id.navigation_live, navController.currentDestination!!.id)

        // a tab is not a nested screen: back asks before leaving the app

        main.onBackPressedDispatcher.onBackPressed()
        // The exit dialog is added as a fragment asynchronously, hence the poll.
        awaitMain { main.exitDialog() != null }
        val dialog = main.exitDialog()!!
        // Confirming with the "Thoát" button finishes the activity.
        dialog.dialogButton("Thoát")!!.performClick()
        assertTrue(main.isFinishing)
    }

    @Test
    fun backInFullscreenOnlyLeavesFullscreen() {
        val main = openMain().get()
        val viewModel = ViewModelProvider(main)[PlayerViewModel::class.java]
        // Entering fullscreen hides the bottom navigation view.
        viewModel.setScreenMode(ScreenMode.Fullscreen)
        awaitMain { main.findViewById<View>(R.id.nav_view).visibility == View.GONE }

        // In fullscreen, back switches the mode to Portrait and shows the navigation view again,
        // with no exit dialog and without finishing.
        main.onBackPressedDispatcher.onBackPressed()
        awaitMain { main.findViewById<View>(R.id.nav_view).visibility == View.VISIBLE }
        assertEquals(ScreenMode.Portrait, viewModel.screenMode().value)
        assertNull(main.exitDialog())
        assertFalse(main.isFinishing)

        // so does the player's own back button
        viewModel.setScreenMode(ScreenMode.Fullscreen)
        awaitMain { main.findViewById<View>(R.id.nav_view).visibility == View.GONE }
        // The player's btn_back_player has the same effect as system back.
        main.findViewById<View>(R.id.btn_back_player).performClick()
        awaitMain { main.findViewById<View>(R.id.nav_view).visibility == View.VISIBLE }
        assertEquals(ScreenMode.Portrait, viewModel.screenMode().value)
    }

    @Test
    fun fullscreenInLandscapeStaysOnLeavingAndComingBack() {
        val controller = openMain()
        val viewModel = ViewModelProvider(controller.get())[PlayerViewModel::class.java]
        // Switching the qualifiers to landscape and delivering the new configuration is enough for
        // the view model to switch to Fullscreen.
        RuntimeEnvironment.setQualifiers("+land")
        controller.configurationChange(RuntimeEnvironment.getApplication().resources.configuration)
        assertEquals(ScreenMode.Fullscreen, viewModel.screenMode().value)

        // The view model outlives a full pause-stop-restart cycle, and the recreated screen keeps
        // nav_view hidden.
        controller.pause().stop().restart().start().resume()
        assertEquals(ScreenMode.Fullscreen, viewModel.screenMode().value)
        assertEquals(View.GONE, controller.get().findViewById<View>(R.id.nav_view).visibility)
    }
}
