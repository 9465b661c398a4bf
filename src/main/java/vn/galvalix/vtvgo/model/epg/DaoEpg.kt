/*
 * Reads and writes the cache_epg rows that AppDatabase.daoEpg hands out.
 */
package vn.galvalix.vtvgo.model.epg

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

@Dao
interface DaoEpg {
    @Insert
    fun insertAll(vararg cacheEpgs: CacheEpg)

    @Delete
    fun delete(cacheEpg: CacheEpg)

    @Query("SELECT * FROM cache_epg")
    fun getAll(): List<CacheEpg>

    /**
     * LIKE, so % or _ in channelId act as wildcards; several matches return the first.
     */
    @Query("SELECT * FROM cache_epg where id LIKE :channelId")
    fun findById(channelId: String): CacheEpg?
}
