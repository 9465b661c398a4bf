package epg

import org.robolectric.RuntimeEnvironment
import common.Result2
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import vn.galvalix.vtvgo.api.ApiModule
import vn.galvalix.vtvgo.testing.StubServerProcess
import java.util.Calendar

/** The programme guide of a chosen channel and day, from the content server the app is set to. */
@RunWith(RobolectricTestRunner::class)
class GetEpgUseCaseTest {
    private lateinit var useCase: GetEpgUseCase

    @Before
    fun setUp() {
        StubServerProcess.ensureStarted(18080)
        val api = ApiModule.provideApiService(RuntimeEnvironment.getApplication(), ApiModule.provideOkHttpClient())
        useCase = GetEpgUseCase(api)
    }

    @Test
    fun guideOfAChannelAndDay() = runBlocking {
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) }
        val result = useCase.execute(1, yesterday.time)

        val guide = (result as Result2.Success).value
        assertTrue(guide.size > 1)
        val day = Calendar.getInstance()
        for (item in guide) {
            day.timeInMillis = item.startTime
            assertEquals(yesterday.get(Calendar.DAY_OF_YEAR), day.get(Calendar.DAY_OF_YEAR))
            // yesterday's programmes are over: each can be replayed, none is on air or to come
            assertTrue(!item.contentCode.isNullOrEmpty() && !item.isLiveNow && !item.isPlaceholder)
        }
        assertEquals(guide.sortedBy { it.startTime }, guide)

        // today one programme is on air, and those to come cannot be replayed yet
        val today = (useCase.execute(1, Calendar.getInstance().time) as Result2.Success).value
        assertEquals(1, today.count { it.isLiveNow })
        assertTrue(today.filter { it.isPlaceholder }.all { it.contentCode == null })
    }

    @Test
    fun unknownChannelFails() = runBlocking {
        val result = useCase.execute(999, Calendar.getInstance().time)
        assertTrue(result is Result2.Failure)
    }
}
