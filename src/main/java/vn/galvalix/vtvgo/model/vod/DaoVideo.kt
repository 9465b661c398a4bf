package vn.galvalix.vtvgo.model.vod

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface DaoVideo {
    @Query("SELECT * FROM CacheVideo WHERE id = :id")
    fun findById(id: Long): CacheVideo?

    // The player's writer: a video's newer position replaces the older one.
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg videos: CacheVideo)

    @Delete
    fun delete(video: CacheVideo)
}
