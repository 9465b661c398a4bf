/*
 * Reads and writes the CacheChannel rows that AppDatabase.daoChannel hands out.
 */
package vn.galvalix.vtvgo.model.channel

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

@Dao
interface DaoChannel {
    /**
     * Default conflict strategy: inserting an id already stored aborts with an exception.
     */
    @Insert
    fun insertAll(vararg cacheChannel: CacheChannel)

    @Delete
    fun delete(cacheChannel: CacheChannel)

    @Query("SELECT * FROM CacheChannel")
    fun getAll(): List<CacheChannel>

    @Query("SELECT * FROM CacheChannel where id LIKE :id")
    fun findById(id: String): CacheChannel?
}
