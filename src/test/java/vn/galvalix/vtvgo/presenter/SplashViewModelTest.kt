/*
 * Builds SplashViewModel by hand from real use cases wired to one ApiService over the stub server.
 * Each test then waits for the first non-null value of navigationEventLiveData to see where the
 * splash would lead. Before that, each test sets the stub's config mode or premium state, and
 * @After resets the mode. newViewModel also replaces the userManager field, so assertions about
 * premium or login state read the UserManager the view model was given.
 */
package vn.galvalix.vtvgo.presenter

import activation.ActivateCodeUseCase
import com.google.gson.Gson
import common.Result2
import config.AppConfigProvider
import failover.GetFailOverStreamUseCase
import jg.GetInfoObjectUseCase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import premium.VerifyCodeUseCase
import usecase.GetSafeModeUseCase
import usecase.GetTokenHlsUseCase
import usecase.GetVersionUseCase
import utils.FirebaseTracking
import utils.SharedPrefUtils
import utils.UserManager
import vn.galvalix.vtvgo.api.ApiModule
import vn.galvalix.vtvgo.api.Session
import vn.galvalix.vtvgo.http.premium.model.PremiumData
import vn.galvalix.vtvgo.testing.StubServerProcess
import vn.galvalix.vtvgo.testing.awaitValue
import vn.galvalix.vtvgo.testing.stubConfigMode
import java.net.URL

/** The splash's checks end in the main screen, the failover player or the update prompt. */
@RunWith(RobolectricTestRunner::class)
class SplashViewModelTest {
    private lateinit var userManager: UserManager

    @Before
    fun setUp() = StubServerProcess.ensureStarted(18080)

    @After
    fun tearDown() = stubConfigMode("normal")

    /**
     * All the use cases share one ApiService and one SharedPrefUtils, so state stored before the
     * call is what the checks read.
     */
    private fun newViewModel(): SplashViewModel {
        val context = RuntimeEnvironment.getApplication()
        val api = ApiModule.provideApiService(context, ApiModule.provideOkHttpClient())
        val prefs = SharedPrefUtils(context)
        // Reassigned on every call; the tests read userManager only after newViewModel.
        userManager = UserManager(prefs)
        return SplashViewModel(
            GetSafeModeUseCase(api), GetVersionUseCase(api), GetInfoObjectUseCase(api), GetTokenHlsUseCase(api, context),
            VerifyCodeUseCase(api, Session(userManager, prefs)), prefs, userManager, FirebaseTracking(context),
            GetFailOverStreamUseCase(api)
        )
    }

    @Test
    fun opensMainWithTheServedConfig() {
        // a signed-in user whose stored package the server no longer finds paid
        UserManager(SharedPrefUtils(RuntimeEnvironment.getApplication())).apply {
            setAccessToken("token-0987000301")
            savePremiumData(Gson().fromJson("{\"expired_time\": 4102444800}", PremiumData::class.java))
        }
        // awaitValue returns the first value that meets the condition; here that is the first
        // navigation decision.
        val event = awaitValue(newViewModel().navigationEventLiveData) { it != null }

        assertEquals(SplashNavigationEvent.Home, event)
        // After the splash, the served config is held by AppConfigProvider, so it is non-null
        // here.
        val config = AppConfigProvider.getAppConfig()!!
        // Matches the version served by the stub's normal config.
        assertEquals(258L, config.version)
        assertTrue(config.vodCategories.isNotEmpty())
        assertEquals(config.loginMethod, AppConfigProvider.getLoginMethod())
        // the stored code is not paid: the user counts as free, and stays signed in
        assertFalse(userManager.isPremium())
        assertTrue(userManager.isLoggedIn())
    }

    @Test
    fun paidCodeStaysPremium() {
        // Marks the code PAID0001 as paid on the stub through its control endpoint before
        // activating it.
        URL("http://127.0.0.1:18080/control/premium?code=PAID0001&state=paid").readText()
        val context = RuntimeEnvironment.getApplication()
        val api = ApiModule.provideApiService(context, ApiModule.provideOkHttpClient())
        // The use case is invoked directly; the cast fails the test if activation did not succeed.
        val activated = runBlocking { ActivateCodeUseCase(api)("PAID0001") } as Result2.Success
        // Stores the code and the premium token the way the app does after activation, so the
        // splash's check finds them.
        SharedPrefUtils(context).apply {
            setActivationCode("PAID0001")
            setPremiumToken(activated.value.data.premiumToken)
        }
        awaitValue(newViewModel().navigationEventLiveData) { it != null }

        // Once the splash's checks are done, a paid code leaves the user premium.
        assertTrue(userManager.isPremium())
    }

    @Test
    fun configFailingAfterItsRetriesPlaysTheFailoverStreams() {
        // In fail mode, config requests fail, and the view model emits FailOverStreams instead of
        // Home.
        stubConfigMode("fail")
        val event = awaitValue(newViewModel().navigationEventLiveData) { it != null }

        val links = (event as SplashNavigationEvent.FailOverStreams).data.streamLink
        assertTrue(links.isNotEmpty())
        // Every failover link points at the stub's hls path.
        assertTrue(links.all { it.startsWith("http://127.0.0.1:18080/hls/") })
    }

    @Test
    fun newerVersionAnnouncedAsksForTheUpdate() {
        stubConfigMode("newer")
        val event = awaitValue(newViewModel().navigationEventLiveData) { it != null }

        // A newer version on the server gives UpdateRequired rather than Home.
        assertEquals(SplashNavigationEvent.UpdateRequired, event)
    }
}
