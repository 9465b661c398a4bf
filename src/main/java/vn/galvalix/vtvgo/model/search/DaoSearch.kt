package vn.galvalix.vtvgo.model.search

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface DaoSearch {
    // In the order they were stored, the last search last.
    @Query("SELECT * FROM CacheSearch ORDER BY rowid ASC")
    fun getAll(): List<CacheSearch>

    // Searching a keyword again stores it anew, as the latest one.
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg keys: CacheSearch)

    // pattern is a LIKE pattern, e.g. "%key%".
    @Query("SELECT * FROM CacheSearch WHERE `key` LIKE :pattern")
    fun getListById(pattern: String): List<CacheSearch>
}
