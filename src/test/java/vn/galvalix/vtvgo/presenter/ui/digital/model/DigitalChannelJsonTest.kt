/*
 * Feeds JSON strings to Moshi's DChannelDTOJsonAdapter and CategoryJsonAdapter and checks the
 * fields read, the defaults for absent keys, and which exception each kind of bad input raises.
 * One test also writes through the generic moshi.adapter lookup and reads the output back with the
 * channel adapter.
 */
package vn.galvalix.vtvgo.presenter.ui.digital.model

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The digital-channel JSON as MainActivity writes it and DigitalChannelFragment reads it back. */
@RunWith(RobolectricTestRunner::class)
class DigitalChannelJsonTest {
    private val moshi = Moshi.Builder().build()

    @Test
    fun channelWithCategoriesRoundTrips() {
        // The unknown "extra" key is skipped, and "adId": null is accepted for a nullable field.
        val json = """{"channelId":7,"channelName":"VTV Digital","firstItem":2,"extra":{"x":[1]},
            "categoryList":[{"categoryId":11,"channelId":7,"categoryName":"News","categoryBackground":"bg.png",
            "channelName":"VTV Digital","adId":null,"isAds":true,"isLiveItem":true}]}"""
        val channel = DChannelDTOJsonAdapter(moshi).fromJson(json)!!

        assertEquals(7, channel.channelId)
        assertEquals(2, channel.firstItem)
        val category = channel.categoryList!!.single()
        assertEquals("News", category.getTitle())
        assertEquals(11L, category.getId())
        assertEquals("VTV Digital", category.channelName)
        assertNull(category.adId)
        assertTrue(category.isAds && category.isLiveItem)
        // isDigitalChannel is not in the JSON, so it keeps its default, false.
        assertFalse(category.isDigitalChannel)
        // the generic lookup finds the same adapter (@JsonClass), and what it writes reads back
        val written = moshi.adapter(DChannelDTO::class.java).toJson(channel)
        val again = DChannelDTOJsonAdapter(moshi).fromJson(written)!!
        assertEquals("VTV Digital", again.channelName)
        // Categories are compared through toCategoryDTO rather than directly.
        assertEquals(category.toCategoryDTO(), again.categoryList!!.single().toCategoryDTO())
    }

    @Test
    fun absentOptionalFieldsKeepDefaults() {
        // Only channelId and firstItem are given; channelName and categoryList read as null.
        val channel = DChannelDTOJsonAdapter(moshi).fromJson("""{"channelId":1,"firstItem":0}""")!!
        assertNull(channel.channelName)
        assertNull(channel.categoryList)
        val category = CategoryJsonAdapter(moshi).fromJson(
            """{"categoryId":1,"channelId":1,"categoryName":"A","categoryBackground":""}""")!!
        // An absent channelName reads as the empty string.
        assertEquals("", category.channelName)
    }

    @Test(expected = JsonDataException::class)
    fun missingRequiredFieldIsRejected() {
        // firstItem is missing, which the adapter rejects.
        DChannelDTOJsonAdapter(moshi).fromJson("""{"channelId":1,"channelName":"x"}""")
    }

    @Test(expected = JsonDataException::class)
    fun nullCategoryNameIsRejected() {
        // An explicit null for the non-null categoryName is rejected, not replaced by a default.
        CategoryJsonAdapter(moshi).fromJson(
            """{"categoryId":1,"channelId":1,"categoryName":null,"categoryBackground":""}""")
    }

    @Test(expected = JsonEncodingException::class)
    fun malformedDocumentIsRejected() {
        // The missing comma is a syntax error, so it raises JsonEncodingException rather than a
        // data exception.
        DChannelDTOJsonAdapter(moshi).fromJson("""{"channelId":1 "firstItem":0}""")
    }
}
