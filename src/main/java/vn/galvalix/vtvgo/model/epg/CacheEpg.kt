package vn.galvalix.vtvgo.model.epg

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A cached entry: its content under its id.
 */
@Entity(tableName = "cache_epg")
class CacheEpg(
    @PrimaryKey val id: String,
    val content: String?
)
