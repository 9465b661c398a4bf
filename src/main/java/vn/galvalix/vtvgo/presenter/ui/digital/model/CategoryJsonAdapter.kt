/*
 * Moshi adapter that converts a JSON object to a Category and back. fromJson reads fields in any
 * order into nullable locals and rejects explicit nulls for non-null fields. It then builds the
 * Category from the four constructor fields and copies the optional ones onto its mutable
 * properties afterwards. toJson writes all ten names, in the order listed in options.
 */
package vn.galvalix.vtvgo.presenter.ui.digital.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CategoryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Category>() {
    /**
     * Each name's position here is the branch number in fromJson's when, so reordering names
     * requires renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("categoryId",
            "channelId", "categoryName", "categoryBackground", "channelName", "adId",
            "adUnitId", "isAds", "isDigitalChannel", "isLiveItem")

    /**
     * The value adapters are resolved once from the Moshi instance at construction and reused for
     * every read and write.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "categoryId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "channelId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "categoryName")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "adId")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isAds")

    override fun toString(): String = "GeneratedJsonAdapter(Category)"

    override fun fromJson(reader: JsonReader): Category {
        var categoryId: Long? = null
        var channelId: Int? = null
        var categoryName: String? = null
        var categoryBackground: String? = null
        var channelName: String? = null
        var adId: String? = null
        var adUnitId: String? = null
        var isAds: Boolean? = null
        var isDigitalChannel: Boolean? = null
        var isLiveItem: Boolean? = null
        // These flags separate an absent adId or adUnitId from an explicit JSON null. Only a
        // present key, even one holding null, overwrites the property.
        var adId_set: Boolean = false
        var adUnitId_set: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matching index in options, or -1 for a name not listed.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a required field throws unexpectedNull instead of being
                    // assigned.
                    categoryId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categoryId",
                            "categoryId", reader)
                }

                1 -> {
                    channelId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channelId",
                            "channelId", reader)
                }

                2 -> {
                    categoryName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categoryName",
                            "categoryName", reader)
                }

                3 -> {
                    categoryBackground = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categoryBackground",
                            "categoryBackground", reader)
                }

                4 -> {
                    channelName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channelName",
                            "channelName", reader)
                }

                5 -> {
                    // A null value is kept as is, and the flag still records that the key
                    // appeared.
                    adId = nullableStringAdapter.fromJson(reader)
                    adId_set = true
                }

                6 -> {
                    adUnitId = nullableStringAdapter.fromJson(reader)
                    adUnitId_set = true
                }

                7 -> {
                    isAds = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAds",
                            "isAds", reader)
                }

                8 -> {
                    isDigitalChannel = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDigitalChannel",
                            "isDigitalChannel", reader)
                }

                9 -> {
                    isLiveItem = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isLiveItem",
                            "isLiveItem", reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be skipped to leave the reader at the next
                    // key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing constructor fields throw missingProperty only after the whole object is read.
        // For example, {"channelId":1} fails on categoryId first, because arguments are evaluated
        // in the order written.
        var result = Category(categoryId = categoryId ?: throw Util.missingProperty("categoryId",
                "categoryId", reader), channelId = channelId ?: throw Util.missingProperty("channelId",
                "channelId", reader), categoryName = categoryName ?: throw Util.missingProperty("categoryName",
                "categoryName", reader), categoryBackground = categoryBackground ?: throw Util.missingProperty("categoryBackground",
                "categoryBackground", reader))
        // Absent optional fields keep the value the new Category already holds. For example,
        // channelName stays the empty string when the key is missing.
        result.channelName = channelName ?: result.channelName
        if(adId_set){
            result.adId = adId
        }
        if(adUnitId_set){
            result.adUnitId = adUnitId
        }
        // The boolean flags use the same rule: a missing key falls back to the current value.
        result.isAds = isAds ?: result.isAds
        result.isDigitalChannel = isDigitalChannel ?: result.isDigitalChannel
        result.isLiveItem = isLiveItem ?: result.isLiveItem
        return result
    }

    override fun toJson(writer: JsonWriter, value: Category?) {
        // A null Category is rejected; callers that need to write null must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each value is written with the same adapter used to read it.
        writer.beginObject()
        writer.name("categoryId")
        longAdapter.toJson(writer, value.categoryId)
        writer.name("channelId")
        intAdapter.toJson(writer, value.channelId)
        writer.name("categoryName")
        stringAdapter.toJson(writer, value.categoryName)
        writer.name("categoryBackground")
        stringAdapter.toJson(writer, value.categoryBackground)
        writer.name("channelName")
        stringAdapter.toJson(writer, value.channelName)
        writer.name("adId")
        nullableStringAdapter.toJson(writer, value.adId)
        writer.name("adUnitId")
        nullableStringAdapter.toJson(writer, value.adUnitId)
        writer.name("isAds")
        booleanAdapter.toJson(writer, value.isAds)
        writer.name("isDigitalChannel")
        booleanAdapter.toJson(writer, value.isDigitalChannel)
        writer.name("isLiveItem")
        booleanAdapter.toJson(writer, value.isLiveItem)
        writer.endObject()
    }
}
