/*
 * Stores one Room row per item, keyed by its id in the object_id column, with its title, image,
 * counts, times and codes.
 */
package vn.galvalix.vtvgo.model.gallery

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * ColumnInfo fixes the column names, and DaoGallery queries object_id and created_at by name;
 * markAcc, duration and tags use their property names.
 */
@Entity
class CacheGallery(
    @PrimaryKey @ColumnInfo(name = "object_id") val vodId: Long,
    val markAcc: String?,
    @ColumnInfo(name = "mark_acctype") val markAcctype: Long,
    @ColumnInfo(name = "object_name") val vodTitle: String?,
    @ColumnInfo(name = "object_type") val objectType: Long,
    @ColumnInfo(name = "object_image") val vodImage: String?,
    @ColumnInfo(name = "created_at") val createdAt: Long,
    @ColumnInfo(name = "vod_view") val vodView: Long,
    @ColumnInfo(name = "vod_like") val vodLike: Long,
    @ColumnInfo(name = "vod_share") val vodShare: Long,
    @ColumnInfo(name = "start_time") val startTime: Long,
    @ColumnInfo(name = "content_code") val contentCode: String?,
    @ColumnInfo(name = "channel_id") val channelId: Int?,
    @ColumnInfo(name = "channel_type") val channelType: Int?,
    @ColumnInfo(name = "live_content_code") val liveContentCode: String?,
    val duration: Long,
    val tags: String?
)
