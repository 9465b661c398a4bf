/*
 * Drives the live screen's view models against the stub server on port 18080, through the real API
 * service and use cases. Each guide test loads a channel and day, then waits on the guide LiveData
 * while the main looper and its clock run. The channel test swaps in an HTTP client whose every
 * call throws, to see how the failure reaches the channel list's state.
 */
package vn.galvalix.vtvgo.presenter.ui.live

import channellist.GetChannelListUseCase
import epg.GetEpgUseCase
import jg.GetInfoObjectUseCase
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import utils.SharedPrefUtils
import utils.UserManager
import vn.galvalix.vtvgo.api.ApiModule
import vn.galvalix.vtvgo.model.Resource
import vn.galvalix.vtvgo.presenter.ui.live.channel.ChannelViewModel
import vn.galvalix.vtvgo.presenter.ui.live.viewmodel.LiveViewModel
import vn.galvalix.vtvgo.testing.StubServerProcess
import vn.galvalix.vtvgo.testing.awaitValue
import java.io.IOException
import java.util.Calendar

/** The live screen's guide (a chosen channel and day, and a guide that cannot be had) and channel list. */
@RunWith(RobolectricTestRunner::class)
class LiveViewModelTest {
    private lateinit var viewModel: LiveViewModel

    @Before
    fun setUp() {
        StubServerProcess.ensureStarted(18080)
        val context = RuntimeEnvironment.getApplication()
        val api = ApiModule.provideApiService(context, ApiModule.provideOkHttpClient())
        // A fresh view model for each test, so the loading flag and guide of one test cannot leak
        // into the next.
        viewModel = LiveViewModel(GetEpgUseCase(api), GetInfoObjectUseCase(api), UserManager(SharedPrefUtils(context)))
    }

    @Test
    fun guideOfAChosenChannelAndDate() {
        // One day back from now; every guide item's start time must fall on that day of the year.
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) }
        viewModel.loadEpg(1, yesterday.time)

        val guide = awaitValue(viewModel.getEpgList()) { !it.isNullOrEmpty() }!!
        val day = Calendar.getInstance()
        for (item in guide) {
            day.timeInMillis = item.startTime
            assertEquals(yesterday.get(Calendar.DAY_OF_YEAR), day.get(Calendar.DAY_OF_YEAR))
        }
        // a past day has nothing on air now
        assertEquals(null, viewModel.getSelectedEpgItem())
        assertEquals(false, viewModel.getLoading().value)
    }

    @Test
    fun guideThatFailsAfterItsRetriesIsEmpty() {
        // Channel 999 is the one whose guide fails; the await runs the looper's clock through the
        // retry pauses until a list, here empty, is posted.
        viewModel.loadEpg(999, Calendar.getInstance().time)

        val guide = awaitValue(viewModel.getEpgList()) { it != null }
        assertTrue(guide!!.isEmpty())
        assertEquals(false, viewModel.getLoading().value)
    }

    @Test
    fun channelListWithNoNetworkIsAnError() {
        // Every call fails in the interceptor before reaching the network, so the IOException's
        // message is what the error resource must carry.
        val offline = OkHttpClient.Builder().addInterceptor { throw IOException("no network") }.build()
        val api = ApiModule.provideApiService(RuntimeEnvironment.getApplication(), offline)

        // The wait skips past the Loading state the list shows first.
        val channels = awaitValue(ChannelViewModel(GetChannelListUseCase(api)).channels) { it !is Resource.Loading }
        assertEquals("no network", (channels as Resource.Error).message)
    }
}
