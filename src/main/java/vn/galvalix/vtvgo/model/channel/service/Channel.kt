/*
 * Maps a channel-list group from JSON with Gson: a name and its Value entries.
 */
package vn.galvalix.vtvgo.model.channel.service

import com.google.gson.annotations.SerializedName
import vn.galvalix.vtvgo.model.digitalchannel.ItemChannel

/** A group of live channels, as the channel list gives it. */
class Channel(
    @SerializedName("name") val name: String?,
    @SerializedName("value") val value: List<Value>
) {
    /**
     * Implements ItemChannel so a live channel can sit in the same list as videos; channelId is
     * the one non-nullable field.
     */
    class Value(
        @SerializedName("channel_id") val channelId: Int,
        @SerializedName("display_name") val displayName: String?,
        @SerializedName("channel_type") val channelType: Int?,
        @SerializedName("content_code") val contentCode: String?,
        @SerializedName("content_class") val contentClass: String?,
        @SerializedName("thumb") val thumb: String?
    ) : ItemChannel
}
