package vn.galvalix.vtvgo.model.vod

import androidx.room.Dao

/**
 * The DAO of the CacheVods table; no caller reads or writes it yet.
 */
@Dao
interface DaoVod
