package vn.galvalix.vtvgo.model.vod

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A cached entry: its content under its id.
 */
@Entity
class CacheVods(
    @PrimaryKey val id: String,
    val content: String?
)
