package vn.galvalix.vtvgo.model.digitalchannel.cache

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A digital channel's cached data and the time it was stored.
 */
@Entity
class CacheDigitalChannel(
    @PrimaryKey val id: Int,
    val timeUpdate: Long,
    val data: String?
)
