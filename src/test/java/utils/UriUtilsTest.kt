package utils

import android.net.Uri
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The deep links MainActivity refuses (PlayerViewModelTest takes each known kind to its event). */
@RunWith(RobolectricTestRunner::class)
class UriUtilsTest {
    private fun parse(link: String) = UriUtils.toDeepLink(Uri.parse(link))

    @Test
    fun malformedLinksAreRefused() {
        assertNull(parse("https://portal.example/vod/abc")) // id not a number
        assertNull(parse("https://portal.example/news/12")) // unknown kind
        assertNull(parse("vtvgo://vod")) // no id
        assertNull(parse("https://portal.example/active/AB12")) // code not 6 characters
    }
}
