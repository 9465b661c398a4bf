package vn.galvalix.vtvgo.model.safemode

import androidx.room.Dao

/**
 * The DAO of the CacheSafeMode table; no caller reads or writes it yet.
 */
@Dao
interface DaoSafeMode
