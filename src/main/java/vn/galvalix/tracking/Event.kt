/*
 * Describes one tracking event, built through a DSL block; convertToEventDB serializes the whole
 * event, nested objects included, to JSON for Room storage.
 */
package vn.galvalix.tracking

import com.google.gson.Gson

class Event(
    val ec: String,
    val ea: String,
    val et: String,
    val ev: Int?,
    val dims: Dims?,
    val items: List<Items?>?,
    val extra: Extra?
) {

    /*
        Convert Event to Database Object
    */
    fun convertToEventDB(): EventDB {
        return EventDB(0, Gson().toJson(this))
    }

    /*
        Builder pattern
    */
    class Builder {
        var ec = ""
        var ea = ""
        var et = ""
        /**
         * Builder defaults ev to 0, so built events never carry a null ev.
         */
        var ev = 0
        var dims: Dims? = null
        var items: List<Items?>? = null
        var extra: Extra? = null

        fun build() = Event(ec, ea, et, ev, dims, items, extra)
    }

    companion object {
        fun event(block: Builder.() -> Unit): Event = Builder().apply(block).build()
    }

}
