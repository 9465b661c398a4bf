/*
 * Defines the app's Room database and hands out one shared instance of it; Room implements each
 * DAO accessor for a table listed in entities.
 */
package vn.galvalix.vtvgo.model.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import vn.galvalix.vtvgo.model.channel.CacheChannel
import vn.galvalix.vtvgo.model.channel.DaoChannel
import vn.galvalix.vtvgo.model.digitalchannel.cache.CacheDigitalChannel
import vn.galvalix.vtvgo.model.digitalchannel.cache.DaoDigitalChannel
import vn.galvalix.vtvgo.model.epg.CacheEpg
import vn.galvalix.vtvgo.model.epg.DaoEpg
import vn.galvalix.vtvgo.model.gallery.CacheGallery
import vn.galvalix.vtvgo.model.gallery.DaoGallery
import vn.galvalix.vtvgo.model.news.CacheNews
import vn.galvalix.vtvgo.model.news.DaoNews
import vn.galvalix.vtvgo.model.remind.DaoRemind
import vn.galvalix.vtvgo.model.remind.RemindEpg
import vn.galvalix.vtvgo.model.safemode.CacheSafeMode
import vn.galvalix.vtvgo.model.safemode.DaoSafeMode
import vn.galvalix.vtvgo.model.search.CacheSearch
import vn.galvalix.vtvgo.model.search.DaoSearch
import vn.galvalix.vtvgo.model.vod.CacheVideo
import vn.galvalix.vtvgo.model.vod.CacheVods
import vn.galvalix.vtvgo.model.vod.DaoVideo
import vn.galvalix.vtvgo.model.vod.DaoVod

/**
 * The app's local database (schema version 8): resume positions, searches, reminders and caches.
 */
@Database(
    entities = [CacheGallery::class, CacheVods::class, CacheEpg::class, CacheNews::class, CacheSearch::class,
        CacheSafeMode::class, CacheChannel::class, CacheDigitalChannel::class, RemindEpg::class, CacheVideo::class],
    version = 8,
    exportSchema = false
)
/**
 * No migrations are added to the builder, so raising the version without adding one makes Room
 * throw when it opens the older file.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun daoVod(): DaoVod
    abstract fun daoEpg(): DaoEpg
    abstract fun daoNews(): DaoNews
    abstract fun daoSafeMode(): DaoSafeMode
    abstract fun daoSearch(): DaoSearch
    abstract fun daoChannel(): DaoChannel
    abstract fun daoGallery(): DaoGallery
    abstract fun daoDigitalChannel(): DaoDigitalChannel
    abstract fun daoRemind(): DaoRemind
    abstract fun daoVideo(): DaoVideo

    companion object {
        /**
         * Volatile so that a thread reading instance outside the lock sees a fully built database.
         */
        @Volatile
        private var instance: AppDatabase? = null

        /**
         * Double-checked: the outer check skips the lock once the database is built, and the inner
         * one stops two racing threads from building two databases. context is needed only on the
         * first call, where null throws IllegalArgumentException.
         */
        fun getAppDatabase(context: Context?): AppDatabase =
            instance ?: synchronized(this) {
                // The application context keeps an Activity from being held by the database;
                // without allowMainThreadQueries, Room would throw on those main-thread reads and
                // writes.
                instance ?: Room.databaseBuilder(requireNotNull(context).applicationContext, AppDatabase::class.java, "vtvgo.db")
                    // the screens, receivers and view models read and write it on the main thread
                    .allowMainThreadQueries()
                    .build()
                    .also { instance = it }
            }
    }
}
