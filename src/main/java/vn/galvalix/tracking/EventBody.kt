/*
 * Event fields with dims, extra and items held as raw Gson JSON objects.
 */
package vn.galvalix.tracking

import com.google.gson.JsonObject

data class EventBody(
    val ec: String,
    val ea: String,
    val et: String,
    val ev: Int,
    val dims: JsonObject?,
    val extra: JsonObject?,
    val items: JsonObject?
)
