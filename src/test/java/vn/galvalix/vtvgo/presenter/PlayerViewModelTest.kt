/*
 * Tests PlayerViewModel directly, without an activity. Links are parsed by UriUtils.toDeepLink and
 * fed to handleDeepLink, and each outcome is read back from the deepLinkEvent, isVip or mainEvent
 * LiveData. The view model holds the same UserManager the tests write to. Saving a premium package
 * or an access token through userManager therefore changes what the view model decides after
 * refreshUser or retryAction.
 */
package vn.galvalix.vtvgo.presenter

import android.net.Uri
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import utils.SharedPrefUtils
import utils.UriUtils
import utils.UserManager
import vn.galvalix.vtvgo.http.premium.model.PremiumData
import vn.galvalix.vtvgo.model.url.stream.ContentType
import vn.galvalix.vtvgo.presenter.ui.exoplayer.model.MediaConfig

/** The main screen's shared view model: deep links, the premium flag and requests to play. */
@RunWith(RobolectricTestRunner::class)
class PlayerViewModelTest {
    private val userManager = UserManager(SharedPrefUtils(RuntimeEnvironment.getApplication()))
    private val viewModel = PlayerViewModel(userManager)

    /**
     * If toDeepLink returns null, handleDeepLink is skipped and the previous event's value is
     * returned unchanged.
     */
    private fun openLink(link: String): DeepLinkEvent? {
        UriUtils.toDeepLink(Uri.parse(link))?.let { viewModel.handleDeepLink(it) }
        return viewModel.deepLinkEvent().value
    }

    @Test
    fun deepLinksBecomeTheirEvents() {
        // The https form and the vtvgo scheme give the same kind of result. The first path segment
        // picks the event type or content type, and the second is the id; a query string or a
        // trailing slash does not change it.
        assertEquals(DeepLinkEvent.Play(MediaConfig(123, ContentType.VOD)), openLink("https://vtvgo.example/vod/123"))
        assertEquals(DeepLinkEvent.Play(MediaConfig(5, ContentType.LIVE)), openLink("vtvgo://live/5"))
        assertEquals(DeepLinkEvent.Play(MediaConfig(77, ContentType.TS)), openLink("https://vtvgo.example/ts/77?utm=share"))
        assertEquals(DeepLinkEvent.Play(MediaConfig(9, ContentType.VOD_DIGITAL)), openLink("vtvgo://vod_digital_channel/9/"))
        assertEquals(DeepLinkEvent.DigitalPlaylist(7), openLink("https://vtvgo.example/playlist_digital_channel/7"))
        assertEquals(DeepLinkEvent.VodPlaylist(4), openLink("vtvgo://playlist/4"))
        // DigitalChannel carries a channel object, so only its channelId is compared.
        assertEquals(8, (openLink("vtvgo://digital_channel/8") as DeepLinkEvent.DigitalChannel).channel?.channelId)
        assertEquals(DeepLinkEvent.Activate("AB12CD"), openLink("vtvgo://active/AB12CD"))
        // A string passed straight to handleDeepLink, not parsed from a URI, comes back unchanged
        // inside Detail.
        viewModel.handleDeepLink("news/abc")
        assertEquals(DeepLinkEvent.Detail("news/abc"), viewModel.deepLinkEvent().value)
    }

    @Test
    fun premiumFlagFollowsTheStoredPackage() {
        // Fresh preferences hold no package, so the user is not VIP.
        assertFalse(viewModel.isVip().value!!)
        // expired_time is in seconds; this one lies an hour ahead.
        val expires = System.currentTimeMillis() / 1000 + 3600
        userManager.savePremiumData(Gson().fromJson("""{"expired_time":$expires}""", PremiumData::class.java))
        // isVip changes only once refreshUser re-reads the stored package.
        viewModel.refreshUser()
        assertTrue(viewModel.isVip().value!!)
    }

    @Test
    fun playRequestsReachTheMainScreenByTheUsersRights() {
        val config = MediaConfig(42, ContentType.VOD)
        // PlayLive goes straight to a Play event with the same config.
        viewModel.postPlayCommand(PlayerCommand.PlayLive(config))
        assertEquals(MainEvent.Play(config), viewModel.mainEvent().value)

        // Premium content for a user without premium becomes OpenDetail with the content id 42
        // instead of playing.
        viewModel.play(config, contentClass = UserManager.CONTENT_PREMIUM)
        assertEquals(MainEvent.OpenDetail(42), viewModel.mainEvent().value)

        viewModel.play(config, contentClass = UserManager.CONTENT_LOGIN)
        // Content that needs login gives RequireLogin, which carries the action to replay. Once a
        // token is stored, retryAction replays it and the play goes through.
        val login = viewModel.mainEvent().value as MainEvent.RequireLogin
        userManager.setAccessToken("token")
        viewModel.retryAction(login.action)
        assertEquals(MainEvent.Play(config), viewModel.mainEvent().value)
    }
}
