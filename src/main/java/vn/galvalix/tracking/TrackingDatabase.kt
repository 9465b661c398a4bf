/*
 * Lazily creates one Room database file named tracking, holding the events table and exposing its
 * DAO.
 */
package vn.galvalix.tracking

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [EventDB::class], version = 1)
abstract class TrackingDatabase: RoomDatabase() {

    abstract fun eventDao(): EventDao

    companion object {
        @Volatile
        var INSTANCE: TrackingDatabase? = null
        /**
         * Synchronized with the volatile field so concurrent first calls build one instance.
         */
        @Synchronized
        fun getInstance(context: Context): TrackingDatabase {
            if (INSTANCE == null) {
                // A version change without a migration recreates the table, losing stored events.
                INSTANCE = Room.databaseBuilder(context, TrackingDatabase::class.java, "tracking")
                    .fallbackToDestructiveMigration()
                    .build()
            }

            return INSTANCE as TrackingDatabase
        }
    }
}
