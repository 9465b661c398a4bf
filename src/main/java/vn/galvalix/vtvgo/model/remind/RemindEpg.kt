/*
 * Is one Room row of remind_epg; its mutable properties let Room fill it after the no-argument
 * constructor.
 */
package vn.galvalix.vtvgo.model.remind

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A booked reminder of an EPG programme.
 */
@Entity(tableName = "remind_epg")
class RemindEpg {
    /**
     * Left at 0, Room assigns a new id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
    @ColumnInfo(name = "vod_id")
    var vodId: Long = 0
    var title: String? = null
    var detail: String? = null
    @ColumnInfo(name = "deep_link")
    var deepLink: String? = null
    @ColumnInfo(name = "start_time")
    var startTime: Long = 0
}
