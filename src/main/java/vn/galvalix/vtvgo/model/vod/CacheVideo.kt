package vn.galvalix.vtvgo.model.vod

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Where the user left a video: its resume position (ms) and what the player shows of it.
 */
@Entity
class CacheVideo(
    @PrimaryKey val id: Long,
    val title: String?,
    val image: String?,
    @ColumnInfo(name = "current_position") val currentPosition: Long,
    val duration: Long,
    @ColumnInfo(name = "duration_text") val durationText: String?,
    @ColumnInfo(name = "content_type") val contentType: Int,
    val updateAt: Long
)
