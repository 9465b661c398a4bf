package vn.galvalix.vtvgo.model.digitalchannel.cache

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface DaoDigitalChannel {
    // A channel already cached is left as it is; update() replaces its data.
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(cache: CacheDigitalChannel)

    @Delete
    fun delete(cache: CacheDigitalChannel)

    @Update(onConflict = OnConflictStrategy.IGNORE)
    fun update(cache: CacheDigitalChannel)

    @Query("SELECT * FROM CacheDigitalChannel where id LIKE :id")
    fun findById(id: Int): CacheDigitalChannel?
}
