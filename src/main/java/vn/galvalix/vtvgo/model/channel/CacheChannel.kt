package vn.galvalix.vtvgo.model.channel

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A cached entry: its content under its id.
 */
@Entity
class CacheChannel(
    @PrimaryKey val id: String,
    val content: String?
)
