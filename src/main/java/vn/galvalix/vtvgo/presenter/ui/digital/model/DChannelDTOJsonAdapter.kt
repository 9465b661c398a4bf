/*
 * Moshi adapter that converts JSON objects to DChannelDTO and back. fromJson collects fields by
 * name into nullable locals and requires channelId and firstItem to be present and non-null.
 * channelName and categoryList may be null or absent. Each categoryList element is parsed by the
 * adapter Moshi resolves for Category.
 */
package vn.galvalix.vtvgo.presenter.ui.digital.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DChannelDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DChannelDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("channelId",
            "channelName", "firstItem", "categoryList")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "channelId")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "channelName")

    /**
     * The element adapter is found from a parameterized List<Category> type.
     */
    private val listOfCategoryAdapter: JsonAdapter<List<Category>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Category::class.java),
            emptySet(), "categoryList")

    override fun toString(): String = "GeneratedJsonAdapter(DChannelDTO)"

    override fun fromJson(reader: JsonReader): DChannelDTO {
        var channelId: Int? = null
        var channelName: String? = null
        var firstItem: Int? = null
        var categoryList: List<Category>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indices follow options: 0 channelId, 1 channelName, 2 firstItem, 3 categoryList; -1
            // means the name is not listed.
            when (reader.selectName(options)) {
                0 -> {
                    channelId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channelId",
                            "channelId", reader)
                }

                1 -> {
                    // There is no null check, so a JSON null or a missing key leaves channelName
                    // null; categoryList below behaves the same way.
                    channelName = stringAdapter.fromJson(reader)
                }

                2 -> {
                    firstItem = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstItem",
                            "firstItem", reader)
                }

                3 -> {
                    categoryList = listOfCategoryAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value is skipped along with the name, so the reader stays aligned on the
                    // next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only channelId and firstItem can throw missingProperty. For example, {"channelId":3}
        // fails on firstItem.
        return DChannelDTO(channelId = channelId ?: throw Util.missingProperty("channelId",
                "channelId", reader), channelName = channelName, firstItem = firstItem ?:
                throw Util.missingProperty("firstItem", "firstItem", reader), categoryList =
                categoryList)
    }

    override fun toJson(writer: JsonWriter, value: DChannelDTO?) {
        // A null DChannelDTO throws; wrap this adapter with nullSafe() to write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All four names are written, and null channelName or categoryList values go through the
        // same adapters used for reading.
        writer.beginObject()
        writer.name("channelId")
        intAdapter.toJson(writer, value.channelId)
        writer.name("channelName")
        stringAdapter.toJson(writer, value.channelName)
        writer.name("firstItem")
        intAdapter.toJson(writer, value.firstItem)
        writer.name("categoryList")
        listOfCategoryAdapter.toJson(writer, value.categoryList)
        writer.endObject()
    }
}
