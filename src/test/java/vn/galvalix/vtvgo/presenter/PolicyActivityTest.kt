/*
 * Launches PolicyActivity with no url extra, checks that its WebView was given the policy_url
 * resource, then fetches that URL to confirm the stub serves the policy page.
 */
package vn.galvalix.vtvgo.presenter

import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import vn.galvalix.vtvgo.R
import vn.galvalix.vtvgo.testing.StubServerProcess
import java.net.URL

/** With no url extra the policy screen loads the policy page that the stub serves. */
@RunWith(RobolectricTestRunner::class)
class PolicyActivityTest {
    @Test
    fun withoutAUrlTheDefaultPolicyPageIsShown() {
        StubServerProcess.ensureStarted(18080)
        val activity = Robolectric.buildActivity(PolicyActivity::class.java).setup().get()

        // The Robolectric shadow records the URL last passed to the WebView's loadUrl.
        val url = shadowOf(activity.findViewById<WebView>(R.id.wv_detail)).lastLoadedUrl
        assertEquals(activity.getString(R.string.policy_url), url)
        assertTrue(URL(url).readText().contains("<h1>Điều khoản sử dụng</h1>"))
    }
}
