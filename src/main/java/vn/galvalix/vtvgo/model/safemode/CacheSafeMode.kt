package vn.galvalix.vtvgo.model.safemode

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A cached entry: its content under its id.
 */
@Entity
class CacheSafeMode(
    @PrimaryKey val id: String,
    val content: String?
)
