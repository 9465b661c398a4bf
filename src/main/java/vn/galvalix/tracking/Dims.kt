/*
 * Holds an event's optional dimensions, here just a nullable TV channel.
 */
package vn.galvalix.tracking

data class Dims (
    val tv_channel: TvChannel?
)
