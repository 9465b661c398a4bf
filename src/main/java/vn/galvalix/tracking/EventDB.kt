/*
 * Room row in the events table storing one event as JSON.
 */
package vn.galvalix.tracking

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "events")
class EventDB(
    @PrimaryKey(autoGenerate = true) val id: Int,
    val payload: String
)
