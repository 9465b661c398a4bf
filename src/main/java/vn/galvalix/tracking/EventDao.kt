package vn.galvalix.tracking

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

/**
 * The queued events of ANTSTrack: stored one by one, read and cleared as one batch.
 */
@Dao
interface EventDao {
    @Query("SELECT * FROM events")
    fun getAllEvent(): List<EventDB>

    @Insert
    fun insertAll(vararg events: EventDB)

    @Query("DELETE FROM events")
    fun deleteAllEvent()
}
