package vn.galvalix.vtvgo.presenter

import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import homelist.HomeAdapter
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import vn.galvalix.vtvgo.R
import vn.galvalix.vtvgo.model.Resource
import vn.galvalix.vtvgo.model.home.HomeSection
import vn.galvalix.vtvgo.presenter.ui.vodplayback.viewmodel.VodPlaybackViewModel
import vn.galvalix.vtvgo.testing.StubServerProcess
import vn.galvalix.vtvgo.testing.awaitMain
import vn.galvalix.vtvgo.testing.launchFromLauncher
import vn.galvalix.vtvgo.testing.mainIntentOf
import vn.galvalix.vtvgo.testing.saveScreen

/**
 * The program's start (README): the app from its launcher, splash to the main screen on the
 * config's start tab with the home sections the stub serves, then a video of a section played;
 * a picture of each screen it reaches goes to target/screens.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartWalkTest {
    @Before
    fun startStub() = StubServerProcess.ensureStarted(18080)

    @Test
    fun launcherOpensTheStartTabWithTheHomeSectionsAndAClickPlays() {
        val splash = launchFromLauncher().get()
        saveScreen(splash, "1-splash")

        val main = Robolectric.buildActivity(MainActivity::class.java, mainIntentOf(splash)).setup().get()
        // the stub's config starts on tab 1, home
        val navController = Navigation.findNavController(main, R.id.nav_host_fragment_activity_main)
        assertEquals(R.id.navigation_home, navController.currentDestination!!.id)
        val list = main.findViewById<RecyclerView>(R.id.recycler_view)
        val adapter = list.adapter as HomeAdapter<*>
        awaitMain { adapter.itemCount == 4 && list.childCount > 1 }
        // the live channels, then a section per VOD category of the config
        assertEquals(
            listOf("Trực tiếp", "Tin tức", "Thể thao", "Giải trí"),
            adapter.snapshot().items.map { (it.data as HomeSection).title }
        )
        saveScreen(main, "2-main-home")

        val card = list.getChildAt(1).findViewById<RecyclerView>(R.id.rv_section_items).getChildAt(0) as TextView
        card.performClick()
        val playback = ViewModelProvider(main)[VodPlaybackViewModel::class.java]
        awaitMain { playback.videoLiveData.value is Resource.Success }
        assertEquals(card.text, (playback.videoLiveData.value as Resource.Success).data!!.vodTitle)
        saveScreen(main, "3-main-playing")
    }
}
