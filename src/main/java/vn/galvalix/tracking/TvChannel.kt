/*
 * Name and id of a TV channel used as a dimension.
 */
package vn.galvalix.tracking

data class TvChannel (
    val name: String,
    val id: String
)
