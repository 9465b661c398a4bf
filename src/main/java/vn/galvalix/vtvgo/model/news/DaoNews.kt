/*
 * Reads and writes the CacheNews rows that AppDatabase.daoNews hands out.
 */
package vn.galvalix.vtvgo.model.news

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

@Dao
interface DaoNews {
    /**
     * Inserting an id already stored aborts with an exception.
     */
    @Insert
    fun insertAll(vararg news: CacheNews)

    @Delete
    fun delete(news: CacheNews)

    @Query("SELECT * FROM CacheNews")
    fun getAll(): List<CacheNews>

    @Query("SELECT * FROM CacheNews where id LIKE :id")
    fun findById(id: String): CacheNews?
}
