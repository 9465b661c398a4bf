/*
 * One item listed in an event, with id, name and type required.
 */
package vn.galvalix.tracking

data class Items (
    val id: String,
    val name: String,
    val type: String
)
