package utils

import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J03: the deep links MainActivity hands to its view model, and the ones it refuses. */
@RunWith(RobolectricTestRunner::class)
class UriUtilsTest {
    private fun parse(link: String) = UriUtils.toDeepLink(Uri.parse(link))

    @Test
    fun eachKnownKindGivesKindAndId() {
        assertEquals("vod/123", parse("https://portal.example/vod/123"))
        assertEquals("live/5", parse("vtvgo://live/5"))
        assertEquals("ts/77", parse("https://portal.example/ts/77?utm=share"))
        assertEquals("vod_digital_channel/9", parse("https://portal.example/a/vod_digital_channel/9/"))
        assertEquals("playlist_digital_channel/31", parse("vtvgo://playlist_digital_channel/31"))
        assertEquals("playlist/4", parse("vtvgo://playlist/4"))
        assertEquals("digital_channel/8", parse("vtvgo://digital_channel/8"))
        assertEquals("active/AB12CD", parse("https://portal.example/active/AB12CD"))
    }

    @Test
    fun malformedLinksAreRefused() {
        assertNull(parse("https://portal.example/vod/abc")) // id not a number
        assertNull(parse("https://portal.example/news/12")) // unknown kind
        assertNull(parse("vtvgo://vod")) // no id
        assertNull(parse("https://portal.example/active/AB12")) // code not 6 characters
    }
}
