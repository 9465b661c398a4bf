/*
 * Reads and writes CacheGallery rows for AppDatabase.daoGallery.
 */
package vn.galvalix.vtvgo.model.gallery

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

@Dao
interface DaoGallery {
    /**
     * An object_id already stored aborts the insert.
     */
    @Insert
    fun insertAll(vararg galleries: CacheGallery)

    @Delete
    fun delete(cacheGallery: CacheGallery)

    // Newest first.
    @Query("SELECT * FROM CacheGallery ORDER BY created_at desc")
    fun getAll(): List<CacheGallery>

    /**
     * LIKE compares the numeric id as text; a missing id gives null.
     */
    @Query("SELECT * FROM CacheGallery where object_id LIKE :id")
    fun findById(id: Long): CacheGallery?
}
