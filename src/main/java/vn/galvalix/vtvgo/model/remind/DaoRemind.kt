/*
 * Looks up, adds and removes booked EPG reminders in remind_epg.
 */
package vn.galvalix.vtvgo.model.remind

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

@Dao
interface DaoRemind {
    /**
     * Rows may share a vod_id; one of them comes back, or null.
     */
    @Query("SELECT * FROM remind_epg WHERE vod_id = :vodId LIMIT 1")
    fun findByVodId(vodId: Long): RemindEpg?

    @Insert
    fun insertAll(vararg reminds: RemindEpg)

    @Delete
    fun delete(remind: RemindEpg)
}
