/*
 * Drives MainActivity's bottom-navigation tabs under Robolectric against the stub server on port
 * 18080, checking which titles each tab shows and what the player's view model is asked to play.
 * Before each test the stub is started, the app config is fetched through the real API client and
 * installed, and MainActivity is set up. Every stream state the player's view model then emits is
 * appended to `played`. Tests move between tabs with `tab` and wait with `awaitMain` or
 * `awaitTitles`. They click views found by their text and assert on `played`, the Room database,
 * the shadowed alarm and notification managers, and started activities. The helpers search view
 * trees recursively, so most assertions depend on titles, not on adapter types.
 */
package vn.galvalix.vtvgo.presenter.ui

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import common.Result2
import config.AppConfigProvider
import jh.ChannelInfo
import vn.galvalix.vtvgo.model.url.stream.ContentType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import usecase.GetVersionUseCase
import vn.galvalix.vtvgo.R
import vn.galvalix.vtvgo.api.ApiModule
import vn.galvalix.vtvgo.model.Resource
import vn.galvalix.vtvgo.model.room.AppDatabase
import vn.galvalix.vtvgo.presenter.MainActivity
import vn.galvalix.vtvgo.presenter.ui.vtve.VTVEChannelFragment
import vn.galvalix.vtvgo.presenter.ui.digital.DigitalChannelFragment
import vn.galvalix.vtvgo.presenter.ui.digital.DigitalPageFragment
import vn.galvalix.vtvgo.presenter.ui.home.HomePageFragment
import vn.galvalix.vtvgo.presenter.ui.playlist.VodPlaylistFragment
import vn.galvalix.vtvgo.presenter.ui.premium.PremiumFragment
import vn.galvalix.vtvgo.presenter.ui.vod.VodPageFragment
import vn.galvalix.vtvgo.presenter.ui.live.LiveFragment
import vn.galvalix.vtvgo.presenter.ui.exoplayer.model.MediaConfig
import vn.galvalix.vtvgo.presenter.ui.exoplayer.viewmodel.ExoPlayerModuleViewModel
import vn.galvalix.vtvgo.presenter.ui.exoplayer.viewmodel.PlayCommand as PlayerEvent
import vn.galvalix.vtvgo.presenter.ui.vodplayback.viewmodel.VodPlaybackViewModel
import vn.galvalix.vtvgo.testing.StubServerProcess
import vn.galvalix.vtvgo.testing.awaitMain
import vn.galvalix.vtvgo.testing.stubConfigMode
import java.util.Calendar

/**
 * The tabs of the main screen as the app starts it, on the stub's content: what each shows, and
 * that choosing a programme or a video plays it through the player's view model.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class TabsTest {
    /**
     * A getter, so each use asks Robolectric's runtime environment for the current application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Set in start; `player` and `tab` read it, so neither may be used before start has run.
     */
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        // The version request below and the content every test asserts on come from this stub.
        StubServerProcess.ensureStarted(18080)
        val api = ApiModule.provideApiService(app, ApiModule.provideOkHttpClient())
        // runBlocking waits for the suspend call. The cast throws if the result is not a
        // Result2.Success, so a failed config fetch stops the test before MainActivity is built.
        // The config is set first so the activity starts with it.
        AppConfigProvider.setAppConfig((runBlocking { GetVersionUseCase(api).execute() } as Result2.Success).value)
        // setup() runs create, start and resume, so the nav host and its first destination exist
        // when the tests look them up.
        activity = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        // observeForever needs no lifecycle owner, so emissions are recorded whichever fragment is
        // on screen. Tests then wait for an entry to appear in `played` rather than reading the
        // latest value.
        player.getStreamState().observeForever { played += it.info }
    }

    /** What the player is given to play (here each stream then fails: the stub's segments hold no picture). */
    private val played = mutableListOf<ChannelInfo>()

    /**
     * Scoped to the activity, so each access returns the same view model whose stream state start
     * observes. Commands such as onPlayerEvent therefore reach the instance being recorded.
     */
    private val player get() = ViewModelProvider(activity)[ExoPlayerModuleViewModel::class.java]

    /**
     * Navigates only when the current destination differs, so asking for the tab already shown
     * does not push another copy. It returns the primary navigation fragment once it is a T with a
     * view. T is reified so the `as? T` check can run.
     */
    private inline fun <reified T : Fragment> tab(id: Int): Fragment {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment
        if (host.navController.currentDestination?.id != id) host.navController.navigate(id)
        // Navigation commits asynchronously, so the fragment is awaited rather than read right
        // after navigate.
        awaitMain { (host.childFragmentManager.primaryNavigationFragment as? T)?.view != null }
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    /** The titles a list shows, rows' and their items' alike. */
    private fun titles(view: View): List<String> = when {
        // Rows and their items both use tvTitle, and the search is depth-first in child order. A
        // row's title therefore comes before its items' titles, which is the order the exact-list
        // assertions expect.
        view.id == R.id.tvTitle -> listOf((view as TextView).text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { titles(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Waits until every expected title is present, in any order and among others. It returns the
     * full list so callers can assert the exact order. On timeout it rethrows with the titles
     * actually shown, to make a failure readable.
     */
    private fun awaitTitles(view: View, vararg expected: String): List<String> {
        try {
            awaitMain { titles(view).containsAll(expected.toList()) }
        } catch (e: AssertionError) {
            throw AssertionError("shown: ${titles(view)}")
        }
        return titles(view)
    }

    /**
     * Clicks the first view whose text matches. If that view has no click listener, its parent is
     * clicked instead, for rows whose listener sits on the item root. The `!!` fails the test when
     * no view has the title.
     */
    private fun click(list: View, title: String) =
        findTitle(list, title)!!.let { if (it.hasOnClickListeners()) it.performClick() else (it.parent as View).performClick() }

    /**
     * Matches any TextView, not only tvTitle, and returns the first depth-first hit. Where a title
     * repeats, callers narrow the search to a sub-view first, as the digital test does with
     * rvItems.
     */
    private fun findTitle(view: View, title: String): View? = when {
        view is TextView && view.text.toString() == title -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findTitle(view.getChildAt(it), title) }
        else -> null
    }

    /**
     * Reads tab labels in tab order; getTabAt cannot return null for indices below tabCount.
     */
    private fun tabTitles(root: View): List<String> {
        val tabs = root.findViewById<TabLayout>(R.id.tabLayout)
        return (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
    }

    /**
     * Opens the date picker through tvDate, then calls its listener directly instead of operating
     * the dialog's UI. Calendar's zero-based month is passed unchanged, which matches onDateSet's
     * convention. add() rolls across years, so -1 on 1 January gives 31 December of the previous
     * year.
     */
    private fun pickDay(fragment: Fragment, daysFromToday: Int) {
        fragment.requireView().findViewById<View>(R.id.tvDate).performClick()
        awaitMain { fragment.parentFragmentManager.fragments.any { it is DatePickerDialog } }
        val picker = fragment.parentFragmentManager.fragments.first { it is DatePickerDialog } as DatePickerDialog
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, daysFromToday) }
        picker.onDateSetListener.onDateSet(picker, day[Calendar.YEAR], day[Calendar.MONTH], day[Calendar.DAY_OF_MONTH])
        picker.dismiss()
    }

    /** The guide shows the day [daysFromToday] from today, all its programmes. */
    private fun awaitDay(guide: RecyclerView, daysFromToday: Int) {
        // Only the day of the year is compared, so the year is ignored.
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, daysFromToday) }[Calendar.DAY_OF_YEAR]
        // Reads the adapter's list once, up front; the wait below checks that same reference.
        val list = (guide.adapter as adapter.EpgAdapter).list
        // The guide is ready when it is non-empty and every entry is laid out as a child. Its
        // first programme must also start on the target day. childCount can equal the list size
        // because the @Config qualifier gives a 1600dp-tall screen.
        awaitMain {
            list.isNotEmpty() && guide.childCount == list.size &&
                Calendar.getInstance().apply { timeInMillis = list[0].startTime }[Calendar.DAY_OF_YEAR] == day
        }
    }

    @Test
    fun liveTabPlaysChannelsAndProgrammesAndRemindsOfOneToCome() {
        // The live tab opens with no channel chosen.
        val live = tab<LiveFragment>(R.id.navigation_live)
        // opened with no channel, it plays the default one and shows its guide
        awaitMain { played.any { it is ChannelInfo.LiveChannelInfo && it.channelId == 1L } }
        val view = live.requireView()
        // These titles are the default channel's guide, shown before any channel is picked.
        awaitTitles(view.findViewById<RecyclerView>(R.id.rvChannel), "Phim truyện đêm", "Phim truyện tối")
        // tvLive opens the channel panel, container_channel, listed next.
        view.findViewById<View>(R.id.tvLive).performClick()
        val panel = view.findViewById<View>(R.id.container_channel)
        // The exact order is asserted; awaitTitles only waits for the last channel to appear.
        assertEquals(listOf("VTV1", "VTV2", "VTV3", "VTV Cab"), awaitTitles(panel, "VTV Cab"))

        // a channel plays, and its guide of today replaces the panel
        click(panel, "VTV2")
        awaitMain { played.any { it is ChannelInfo.LiveChannelInfo && it.channelId == 2L } }
        val guide = view.findViewById<RecyclerView>(R.id.rvChannel)
        assertEquals(
            listOf("Khoa học đêm", "Học tiếng Anh", "Khám phá thế giới", "Sức khỏe cho mọi người"),
            awaitTitles(guide, "Sức khỏe cho mọi người")
        )
        // The panel's fragment stays in the child manager, hidden rather than removed.
        assertTrue(live.childFragmentManager.findFragmentById(R.id.container_channel)!!.isHidden)

        // yesterday's programme replays
        pickDay(live, -1)
        awaitDay(guide, -1)
        click(guide, "Học tiếng Anh")
        // A past programme is played as a TsChannelInfo, while a channel plays as a
        // LiveChannelInfo.
        awaitMain { played.any { it is ChannelInfo.TsChannelInfo && it.title == "Học tiếng Anh" } }
        // its end (or failure) plays the next one
        player.onPlayerEvent(PlayerEvent.Completed)
        awaitMain { played.any { it is ChannelInfo.TsChannelInfo && it.title == "Khám phá thế giới" } }

        // tomorrow's programme is booked from its dialog; its alarm, notification and tap open it
        pickDay(live, 1)
        awaitDay(guide, 1)
        // The second programme of tomorrow's guide is the one booked.
        val programme = (guide.adapter as adapter.EpgAdapter).list[1]
        // A snapshot of the fragments, so the dialog opened by the click can be told apart from
        // any already present.
        val before = live.parentFragmentManager.fragments.toSet()
        click(guide, programme.title)
        awaitMain { live.parentFragmentManager.fragments.any { it is dialog.AppDialog && it !in before && it.view != null } }
        val dialog = live.parentFragmentManager.fragments.first { it is dialog.AppDialog && it !in before }
        // The dialog's button is found by its label, like the guide's rows.
        click(dialog.requireView(), "Đặt lịch")
        // The reminder is stored under the programme's videoId; `!!` fails the test if booking
        // saved nothing.
        val remind = AppDatabase.getAppDatabase(app).daoRemind().findByVodId(programme.videoId)!!
        assertEquals(programme.deepLink, remind.deepLink)
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).nextScheduledAlarm!!
        // The alarm is set for the programme's start time itself.
        assertEquals(programme.startTime, alarm.triggerAtTime)
        // Sending the PendingIntent by hand stands in for the alarm firing.
        alarm.operation!!.send()
        awaitMain { shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.isNotEmpty() }
        // single() also asserts that exactly one notification was posted.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals(programme.title, shadowOf(notification).contentTitle)
        // its tap reaches AppGlobalReceiver, which opens the programme through the splash's deep link once
        notification.contentIntent.send()
        // The reminder's deletion is what the test waits on to know the tap has been handled.
        awaitMain { AppDatabase.getAppDatabase(app).daoRemind().findByVodId(programme.videoId) == null }
        // Drains every activity started so far and keeps the last; the sequence ends at the first
        // null. last() throws if nothing was started.
        val opened = generateSequence { shadowOf(app).nextStartedActivity }.last()
        assertEquals(vn.galvalix.vtvgo.presenter.SplashActivity::class.java.name, opened.component!!.className)
        assertEquals(programme.deepLink, opened.dataString)

        // a day the guide does not keep: no programmes
        pickDay(live, -10)
        // A day with no guide data clears the list rather than keeping the previous day's
        // programmes.
        awaitMain { (guide.adapter as adapter.EpgAdapter).list.isEmpty() }
        assertEquals(0, guide.childCount)
    }

    @Test
    fun liveTabShowsItsGuideAgainOnComingBackFromAnotherScreen() {
        // The live tab is shown first, then left for the premium screen and re-entered through
        // back.
        tab<LiveFragment>(R.id.navigation_live)
        tab<PremiumFragment>(R.id.premiumFragment)
        activity.onBackPressedDispatcher.onBackPressed()
        val live = tab<LiveFragment>(R.id.navigation_live).requireView()
        awaitTitles(live.findViewById<RecyclerView>(R.id.rvChannel), "Phim truyện đêm", "Phim truyện tối")
    }

    @Test
    fun vodTabAndAChannelsPlaylistPlayTheirVideos() {
        // The VOD tab's category tabs, in order.
        val vod = tab<VodPageFragment>(R.id.navigation_vod).requireView()
        assertEquals(listOf("Tin tức", "Thể thao", "Giải trí"), tabTitles(vod))
        // Channel titles and their first videos appear together on the page.
        awaitTitles(vod, "Thời sự", "Thời sự 19h ngày 1", "Thời tiết", "Bản tin thời tiết biển")
        click(vod, "Thời sự 19h ngày 1")
        // The video's id, 1001, is what reaches the player.
        awaitMain { played.any { it.id == 1001L } }

        // a channel's title opens its playlist
        click(vod, "Thời tiết")
        // The playlist is a separate destination; tab waits for it to be shown.
        val playlist = tab<VodPlaylistFragment>(R.id.vodPlaylistFragment).requireView()
        awaitTitles(playlist, "Bản tin thời tiết biển", "Thời tiết cuối tuần")
        click(playlist, "Thời tiết cuối tuần")
        awaitMain { played.any { it.id == 1005L } }
    }

    @Test
    fun digitalAndVtveTabsShowChannelsCategoriesPlaylistsAndVideos() {
        val digital = tab<DigitalPageFragment>(R.id.navigation_digital).requireView()
        awaitTitles(digital, "VTVE", "Tiếng Anh", "Khoa học", "VTV Digital", "Âm nhạc")
        // a channel's first entry is the whole channel: the main screen is asked to play it live
        click(digital.findViewById<View>(R.id.recyclerView).let { (it as ViewGroup).getChildAt(0).findViewById(R.id.rvItems) }, "VTVE")
        // Activity-scoped, so this is the view model the digital screens fill for the item being
        // played.
        val detail = ViewModelProvider(activity)[VodPlaybackViewModel::class.java]
        // Both are awaited: the detail model gets the live-digital config for id 163, and the
        // player receives that id.
        awaitMain { detail.mediaConfig == MediaConfig(163, ContentType.LIVE_DIGITAL) && played.any { it.id == 163L } }
        assertEquals("VTVE", (detail.videoLiveData.value as Resource.Success).data!!.vodTitle)

        // a category opens the channel on its tabs, each with its playlists and their videos
        click(digital, "Khoa học")
        val channel = tab<DigitalChannelFragment>(R.id.digitalChannelFragment).requireView()
        // The channel screen shows one tab per category, in this order.
        assertEquals(listOf("Tiếng Anh", "Khoa học"), tabTitles(channel))
        awaitTitles(channel, "English for kids", "English for kids 1", "Business English", "Business English 1")
        click(channel, "English for kids 2")
        // A video from a category is configured as VOD_DIGITAL with "digital" as its third
        // argument, unlike the live entry above.
        awaitMain { detail.mediaConfig == MediaConfig(5012, ContentType.VOD_DIGITAL, "digital") && played.any { it.id == 5012L } }
        click(channel, "Business English")
        // A playlist's title opens it on the VOD playlist screen.
        awaitTitles(tab<VodPlaylistFragment>(R.id.vodPlaylistFragment).requireView(), "Business English 1")

        val vtve = tab<VTVEChannelFragment>(R.id.navigation_vtve).requireView()
        // The VTVE tab lists the same categories as the digital channel screen.
        awaitMain { tabTitles(vtve) == listOf("Tiếng Anh", "Khoa học") }
        awaitTitles(vtve, "English for kids", "English for kids 1")
        // The action bar carries the channel's name.
        awaitMain { activity.supportActionBar!!.title == "VTVE" }
    }

    @Test
    fun aLoadWithNoNetworkIsReported() {
        val home = tab<HomePageFragment>(R.id.navigation_home).requireView()
        val sections = home.findViewById<RecyclerView>(R.id.recycler_view).adapter as PagingDataAdapter<*, *>
        // The home page is first allowed to load its four sections, so the refresh below starts
        // from loaded content.
        awaitMain { sections.itemCount == 4 }
        val message = app.getString(R.string.err_load)
        // The stub is shared by every test in the process, so the finally block always puts it
        // back to normal.
        stubConfigMode("offline")
        try {
            // what a swipe on the home page does
            sections.refresh()
            awaitMain { ShadowToast.showedToast(message) }
            // Cleared so the next wait sees a new toast from the digital tab, not the one already
            // shown.
            ShadowToast.reset()
            // Opening the digital tab while offline must raise the same message.
            tab<DigitalPageFragment>(R.id.navigation_digital)
            awaitMain { ShadowToast.showedToast(message) }
        } finally {
            stubConfigMode("normal")
        }
    }
}
