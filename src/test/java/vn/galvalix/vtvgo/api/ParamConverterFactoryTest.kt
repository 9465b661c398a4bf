package vn.galvalix.vtvgo.api

import okhttp3.FormBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import vn.galvalix.vtvgo.http.failover.model.GetStreamLiveParams
import vn.galvalix.vtvgo.model.epg.param.EpgHeaderModel
import vn.galvalix.vtvgo.model.search.param.SearchParamModel
import java.util.Calendar

/** Request-parameter models go on the wire under their original names, written as their types. */
@RunWith(RobolectricTestRunner::class)
class ParamConverterFactoryTest {

    private fun fields(model: Any): Map<String, String> {
        val body = ParamConverterFactory.encode(model) as FormBody
        return (0 until body.size).associate { body.name(it) to body.value(it) }
    }

    @Test
    fun modelsAreSentByOriginalNamesAndTypes() {
        val day = Calendar.getInstance().apply { set(2024, Calendar.MARCH, 5, 21, 30) }.time
        // the field chanelId goes as channel_id, the date as its day
        assertEquals(mapOf("channel_id" to "7", "today" to "2024-03-05"), fields(EpgHeaderModel(7, day)))
        // a field with no original name goes under its own name
        assertEquals(
            mapOf("keyword" to "bóng đá", "page" to "2", "id_content" to "4"),
            fields(SearchParamModel("bóng đá", 4, 2))
        )
        // a null value is left out
        assertEquals(mapOf("ContentType" to "1"), fields(GetStreamLiveParams("1", null)))
    }
}
