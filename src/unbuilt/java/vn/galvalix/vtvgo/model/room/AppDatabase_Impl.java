/*
 * Defines the concrete database behind the app's ten cache and reminder tables, extending
 * AppDatabase. createOpenHelper holds the table-creation SQL, the create/open/drop hooks and a
 * per-table schema check, then builds the helper through a factory taken from the passed
 * configuration. createInvalidationTracker registers the same ten table names, and clearAllTables
 * empties them in one transaction before checkpointing and possibly vacuuming. Each dao accessor
 * lazily builds one DAO bound to this database and caches it in a volatile field;
 * getRequiredTypeConverters reports each DAO's converter list.
 */
package vn.galvalix.vtvgo.model.room;

import androidx.room.o_2;
import androidx.room.w_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import v5.g_2;
import v5.h_2;

import vn.galvalix.vtvgo.model.channel.DaoChannel;
import vn.galvalix.vtvgo.model.channel.DaoChannel_Impl;
import vn.galvalix.vtvgo.model.digitalchannel.cache.DaoDigitalChannel;
import vn.galvalix.vtvgo.model.digitalchannel.cache.DaoDigitalChannel_Impl;
import vn.galvalix.vtvgo.model.epg.DaoEpg;
import vn.galvalix.vtvgo.model.epg.DaoEpg_Impl;
import vn.galvalix.vtvgo.model.gallery.DaoGallery;
import vn.galvalix.vtvgo.model.gallery.DaoGallery_Impl;
import vn.galvalix.vtvgo.model.news.DaoNews;
import vn.galvalix.vtvgo.model.news.DaoNews_Impl;
import vn.galvalix.vtvgo.model.remind.DaoRemind;
import vn.galvalix.vtvgo.model.remind.DaoRemind_Impl;
import vn.galvalix.vtvgo.model.safemode.DaoSafeMode;
import vn.galvalix.vtvgo.model.safemode.DaoSafeMode_Impl;
import vn.galvalix.vtvgo.model.search.DaoSearch;
import vn.galvalix.vtvgo.model.search.DaoSearch_Impl;
import vn.galvalix.vtvgo.model.vod.DaoVideo;
import vn.galvalix.vtvgo.model.vod.DaoVideo_Impl;
import vn.galvalix.vtvgo.model.vod.DaoVod;
import vn.galvalix.vtvgo.model.vod.DaoVod_Impl;

/**
 * The ten table names appear in five places: clearAllTables, createInvalidationTracker,
 * createAllTables, dropAllTables and onValidateSchema. Adding or renaming a table means changing
 * all five, or the places will disagree about which tables exist.
 */
@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * These ten fields each hold one lazily built DAO. They are volatile because each accessor first
   * reads its field without holding the lock. volatile makes a DAO assigned inside the
   * synchronized block fully visible to threads that take that unlocked fast path.
   */
  private volatile DaoVod _daoVod;

  private volatile DaoEpg _daoEpg;

  private volatile DaoNews _daoNews;

  private volatile DaoSafeMode _daoSafeMode;

  private volatile DaoSearch _daoSearch;

  private volatile DaoChannel _daoChannel;

  private volatile DaoGallery _daoGallery;

  private volatile DaoDigitalChannel _daoDigitalChannel;

  private volatile DaoRemind _daoRemind;

  private volatile DaoVideo _daoVideo;

  /**
   * Deletes every row from all ten tables but keeps the tables themselves, then compacts the
   * database file.
   */
  @Override
  public void clearAllTables() {
    // The thread check runs before the writable handle is fetched or any statement is issued, so a
    // rejected call deletes nothing.
    super.assertNotMainThread();
    final g_2 _db = super.getOpenHelper().g0();
    try {
      // The transaction is opened through the database object rather than the handle.
      // setTransactionSuccessful is reached only if all ten DELETEs succeed. If one throws,
      // endTransaction in the finally block runs without the success mark, and the earlier deletes
      // are not committed.
      super.beginTransaction();
      // The schema check declares no foreign keys on any table, so the order of these DELETEs has
      // no effect on the result.
      _db.m("DELETE FROM `CacheGallery`");
      _db.m("DELETE FROM `CacheVods`");
      _db.m("DELETE FROM `cache_epg`");
      _db.m("DELETE FROM `CacheNews`");
      _db.m("DELETE FROM `CacheSearch`");
      _db.m("DELETE FROM `CacheSafeMode`");
      _db.m("DELETE FROM `CacheChannel`");
      _db.m("DELETE FROM `CacheDigitalChannel`");
      // DELETE FROM does not reset SQLite's AUTOINCREMENT counter, so new remind_epg ids keep
      // counting up from the last id used before the clear.
      _db.m("DELETE FROM `remind_epg`");
      _db.m("DELETE FROM `CacheVideo`");
      super.setTransactionSuccessful();
    } finally {
      // This block runs on both success and failure, so the checkpoint and vacuum are attempted
      // even after a rolled-back clear.
      super.endTransaction();
      _db.h0("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM is issued only when _db.q0() returns false. SQLite refuses VACUUM while a
      // transaction is open, so it must come after endTransaction. VACUUM rebuilds the file so the
      // space freed by the deletes can be reclaimed.
      if (!_db.q0()) {
        _db.m("VACUUM");
      }
    }
  }

  /**
   * Registers the tables whose changes are tracked. A table left out of this list is never passed
   * to o_2.
   */
  @Override
  protected o_2 createInvalidationTracker() {
    // Both maps are empty because the schema declares no shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The varargs list holds the same ten names, in the same order, as clearAllTables.
    return new o_2(this, _shadowTablesMap, _viewTables, "CacheGallery","CacheVods","cache_epg","CacheNews","CacheSearch","CacheSafeMode","CacheChannel","CacheDigitalChannel","remind_epg","CacheVideo");
  }

  /**
   * Builds the helper in two stages. First a w_2 wraps the schema callbacks below together with
   * two fixed strings. Then a builder is seeded with configuration.a, given configuration.b via d
   * and the w_2 via c, and the result is handed to the factory in configuration.c.
   */
  @Override
  protected h_2 createOpenHelper(androidx.room.f_2 configuration) {
    final w_2 _openHelper =
        new w_2(configuration, new w_2.b_2(8) {
          @Override
          public void createAllTables(g_2 _db) {
            // Columns declared NOT NULL here must be reported as not-null in onValidateSchema, and
            // nullable ones as nullable. For example, channel_id and channel_type lack NOT NULL
            // here and are passed false there.
            _db.m("CREATE TABLE IF NOT EXISTS `CacheGallery` (`object_id` INTEGER NOT NULL, `markAcc` TEXT, `mark_acctype` INTEGER NOT NULL, `object_name` TEXT, `object_type` INTEGER NOT NULL, `object_image` TEXT, `created_at` INTEGER NOT NULL, `vod_view` INTEGER NOT NULL, `vod_like` INTEGER NOT NULL, `vod_share` INTEGER NOT NULL, `start_time` INTEGER NOT NULL, `content_code` TEXT, `channel_id` INTEGER, `channel_type` INTEGER, `live_content_code` TEXT, `duration` INTEGER NOT NULL, `tags` TEXT, PRIMARY KEY(`object_id`))");

            // CacheVods, cache_epg, CacheNews, CacheSafeMode and CacheChannel share one shape: a
            // text primary key id and a nullable text content column.
            _db.m("CREATE TABLE IF NOT EXISTS `CacheVods` (`id` TEXT NOT NULL, `content` TEXT, PRIMARY KEY(`id`))");

            _db.m("CREATE TABLE IF NOT EXISTS `cache_epg` (`id` TEXT NOT NULL, `content` TEXT, PRIMARY KEY(`id`))");

            _db.m("CREATE TABLE IF NOT EXISTS `CacheNews` (`id` TEXT NOT NULL, `content` TEXT, PRIMARY KEY(`id`))");

            // CacheSearch has only its key column. Storing the same key twice therefore collides
            // on the primary key instead of creating a second row.
            _db.m("CREATE TABLE IF NOT EXISTS `CacheSearch` (`key` TEXT NOT NULL, PRIMARY KEY(`key`))");

            _db.m("CREATE TABLE IF NOT EXISTS `CacheSafeMode` (`id` TEXT NOT NULL, `content` TEXT, PRIMARY KEY(`id`))");

            _db.m("CREATE TABLE IF NOT EXISTS `CacheChannel` (`id` TEXT NOT NULL, `content` TEXT, PRIMARY KEY(`id`))");

            _db.m("CREATE TABLE IF NOT EXISTS `CacheDigitalChannel` (`id` INTEGER NOT NULL, `timeUpdate` INTEGER NOT NULL, `data` TEXT, PRIMARY KEY(`id`))");

            // Only remind_epg uses AUTOINCREMENT. SQLite assigns its ids itself and does not reuse
            // the id of a deleted row.
            _db.m("CREATE TABLE IF NOT EXISTS `remind_epg` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `vod_id` INTEGER NOT NULL, `title` TEXT, `detail` TEXT, `deep_link` TEXT, `start_time` INTEGER NOT NULL)");

            _db.m("CREATE TABLE IF NOT EXISTS `CacheVideo` (`id` INTEGER NOT NULL, `title` TEXT, `image` TEXT, `current_position` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `duration_text` TEXT, `content_type` INTEGER NOT NULL, `updateAt` INTEGER NOT NULL, PRIMARY KEY(`id`))");

            // This bookkeeping table is created alongside the data tables but is never dropped in
            // dropAllTables or cleared in clearAllTables.
            _db.m("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // INSERT OR REPLACE on the fixed id keeps a single row however often this runs. The
            // stored string is the same literal passed as the first string argument to the w_2
            // constructor, so the two must change together.
            _db.m("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b556d78930b0916d40700d367ecb4575')");
          }

          @Override
          public void dropAllTables(g_2 _db) {
            _db.m("DROP TABLE IF EXISTS `CacheGallery`");

            _db.m("DROP TABLE IF EXISTS `CacheVods`");

            _db.m("DROP TABLE IF EXISTS `cache_epg`");

            _db.m("DROP TABLE IF EXISTS `CacheNews`");

            _db.m("DROP TABLE IF EXISTS `CacheSearch`");

            _db.m("DROP TABLE IF EXISTS `CacheSafeMode`");

            _db.m("DROP TABLE IF EXISTS `CacheChannel`");

            _db.m("DROP TABLE IF EXISTS `CacheDigitalChannel`");

            _db.m("DROP TABLE IF EXISTS `remind_epg`");

            _db.m("DROP TABLE IF EXISTS `CacheVideo`");

            if (mCallbacks != null) {
              // The list size is read once before the loop, so the loop runs over the callbacks
              // present when it starts.
              for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                mCallbacks.get(_i).b(_db);
              }
            }
          }

          @Override
          public void onCreate(g_2 _db) {
            if (mCallbacks != null) {
              for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                mCallbacks.get(_i).a(_db);
              }
            }
          }

          @Override
          public void onOpen(g_2 _db) {
            mDatabase = _db;
            internalInitInvalidationTracker(_db);
            if (mCallbacks != null) {
              for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                mCallbacks.get(_i).c(_db);
              }
            }
          }

          @Override
          public void onPreMigrate(g_2 _db) {
            t5.b_2.a(_db);
          }

          @Override
          public void onPostMigrate(g_2 _db) {
          }

          @Override
          public w_2.c_2 onValidateSchema(g_2 _db) {
            // The map's initial capacity, 17, equals the number of columns in the CacheGallery
            // CREATE statement.
            final HashMap<String, t5.d_2.a_2> _columnsCacheGallery = new HashMap<String, t5.d_2.a_2>(17);
            // The third argument follows the NOT NULL constraint in the CREATE statement. The
            // fourth is 1 only for the primary-key column: object_id is PRIMARY KEY and gets 1,
            // while mark_acctype is NOT NULL but gets 0.
            _columnsCacheGallery.put("object_id", new t5.d_2.a_2("object_id", "INTEGER", true, 1, null, 1));
            // markAcc has no NOT NULL in the CREATE statement, so it is passed false here.
            _columnsCacheGallery.put("markAcc", new t5.d_2.a_2("markAcc", "TEXT", false, 0, null, 1));
            _columnsCacheGallery.put("mark_acctype", new t5.d_2.a_2("mark_acctype", "INTEGER", true, 0, null, 1));
            _columnsCacheGallery.put("object_name", new t5.d_2.a_2("object_name", "TEXT", false, 0, null, 1));
            _columnsCacheGallery.put("object_type", new t5.d_2.a_2("object_type", "INTEGER", true, 0, null, 1));
            _columnsCacheGallery.put("object_image", new t5.d_2.a_2("object_image", "TEXT", false, 0, null, 1));
            _columnsCacheGallery.put("created_at", new t5.d_2.a_2("created_at", "INTEGER", true, 0, null, 1));
            _columnsCacheGallery.put("vod_view", new t5.d_2.a_2("vod_view", "INTEGER", true, 0, null, 1));
            _columnsCacheGallery.put("vod_like", new t5.d_2.a_2("vod_like", "INTEGER", true, 0, null, 1));
            _columnsCacheGallery.put("vod_share", new t5.d_2.a_2("vod_share", "INTEGER", true, 0, null, 1));
            _columnsCacheGallery.put("start_time", new t5.d_2.a_2("start_time", "INTEGER", true, 0, null, 1));
            _columnsCacheGallery.put("content_code", new t5.d_2.a_2("content_code", "TEXT", false, 0, null, 1));
            _columnsCacheGallery.put("channel_id", new t5.d_2.a_2("channel_id", "INTEGER", false, 0, null, 1));
            _columnsCacheGallery.put("channel_type", new t5.d_2.a_2("channel_type", "INTEGER", false, 0, null, 1));
            _columnsCacheGallery.put("live_content_code", new t5.d_2.a_2("live_content_code", "TEXT", false, 0, null, 1));
            _columnsCacheGallery.put("duration", new t5.d_2.a_2("duration", "INTEGER", true, 0, null, 1));
            _columnsCacheGallery.put("tags", new t5.d_2.a_2("tags", "TEXT", false, 0, null, 1));
            final HashSet<t5.d_2.c_2> _foreignKeysCacheGallery = new HashSet<t5.d_2.c_2>(0);
            final HashSet<t5.d_2.e_2> _indicesCacheGallery = new HashSet<t5.d_2.e_2>(0);
            final t5.d_2 _infoCacheGallery = new t5.d_2("CacheGallery", _columnsCacheGallery, _foreignKeysCacheGallery, _indicesCacheGallery);
            // The existing layout is read by table name, so the name given here must match the
            // name in the CREATE statement exactly.
            final t5.d_2 _existingCacheGallery = t5.d_2.a(_db, "CacheGallery");
            if (! _infoCacheGallery.equals(_existingCacheGallery)) {
              // The message names the table and its class path, then prints the expected and found
              // layouts so a mismatch can be read column by column.
              return new w_2.c_2(false, "CacheGallery(vn.galvalix.vtvgo.model.gallery.CacheGallery).\n"
                      + " Expected:\n" + _infoCacheGallery + "\n"
                      + " Found:\n" + _existingCacheGallery);
            }
            final HashMap<String, t5.d_2.a_2> _columnsCacheVods = new HashMap<String, t5.d_2.a_2>(2);
            _columnsCacheVods.put("id", new t5.d_2.a_2("id", "TEXT", true, 1, null, 1));
            _columnsCacheVods.put("content", new t5.d_2.a_2("content", "TEXT", false, 0, null, 1));
            final HashSet<t5.d_2.c_2> _foreignKeysCacheVods = new HashSet<t5.d_2.c_2>(0);
            final HashSet<t5.d_2.e_2> _indicesCacheVods = new HashSet<t5.d_2.e_2>(0);
            final t5.d_2 _infoCacheVods = new t5.d_2("CacheVods", _columnsCacheVods, _foreignKeysCacheVods, _indicesCacheVods);
            final t5.d_2 _existingCacheVods = t5.d_2.a(_db, "CacheVods");
            if (! _infoCacheVods.equals(_existingCacheVods)) {
              return new w_2.c_2(false, "CacheVods(vn.galvalix.vtvgo.model.vod.CacheVods).\n"
                      + " Expected:\n" + _infoCacheVods + "\n"
                      + " Found:\n" + _existingCacheVods);
            }
            // This block checks the table named cache_epg, although its local variables use the
            // CacheEpg spelling; only the string passed to t5.d_2 and t5.d_2.a decides which table
            // is read.
            final HashMap<String, t5.d_2.a_2> _columnsCacheEpg = new HashMap<String, t5.d_2.a_2>(2);
            _columnsCacheEpg.put("id", new t5.d_2.a_2("id", "TEXT", true, 1, null, 1));
            _columnsCacheEpg.put("content", new t5.d_2.a_2("content", "TEXT", false, 0, null, 1));
            final HashSet<t5.d_2.c_2> _foreignKeysCacheEpg = new HashSet<t5.d_2.c_2>(0);
            final HashSet<t5.d_2.e_2> _indicesCacheEpg = new HashSet<t5.d_2.e_2>(0);
            final t5.d_2 _infoCacheEpg = new t5.d_2("cache_epg", _columnsCacheEpg, _foreignKeysCacheEpg, _indicesCacheEpg);
            final t5.d_2 _existingCacheEpg = t5.d_2.a(_db, "cache_epg");
            if (! _infoCacheEpg.equals(_existingCacheEpg)) {
              return new w_2.c_2(false, "cache_epg(vn.galvalix.vtvgo.model.epg.CacheEpg).\n"
                      + " Expected:\n" + _infoCacheEpg + "\n"
                      + " Found:\n" + _existingCacheEpg);
            }
            final HashMap<String, t5.d_2.a_2> _columnsCacheNews = new HashMap<String, t5.d_2.a_2>(2);
            _columnsCacheNews.put("id", new t5.d_2.a_2("id", "TEXT", true, 1, null, 1));
            _columnsCacheNews.put("content", new t5.d_2.a_2("content", "TEXT", false, 0, null, 1));
            final HashSet<t5.d_2.c_2> _foreignKeysCacheNews = new HashSet<t5.d_2.c_2>(0);
            final HashSet<t5.d_2.e_2> _indicesCacheNews = new HashSet<t5.d_2.e_2>(0);
            final t5.d_2 _infoCacheNews = new t5.d_2("CacheNews", _columnsCacheNews, _foreignKeysCacheNews, _indicesCacheNews);
            final t5.d_2 _existingCacheNews = t5.d_2.a(_db, "CacheNews");
            if (! _infoCacheNews.equals(_existingCacheNews)) {
              return new w_2.c_2(false, "CacheNews(vn.galvalix.vtvgo.model.news.CacheNews).\n"
                      + " Expected:\n" + _infoCacheNews + "\n"
                      + " Found:\n" + _existingCacheNews);
            }
            // Only one entry is expected here because CacheSearch has a single column.
            final HashMap<String, t5.d_2.a_2> _columnsCacheSearch = new HashMap<String, t5.d_2.a_2>(1);
            _columnsCacheSearch.put("key", new t5.d_2.a_2("key", "TEXT", true, 1, null, 1));
            final HashSet<t5.d_2.c_2> _foreignKeysCacheSearch = new HashSet<t5.d_2.c_2>(0);
            final HashSet<t5.d_2.e_2> _indicesCacheSearch = new HashSet<t5.d_2.e_2>(0);
            final t5.d_2 _infoCacheSearch = new t5.d_2("CacheSearch", _columnsCacheSearch, _foreignKeysCacheSearch, _indicesCacheSearch);
            final t5.d_2 _existingCacheSearch = t5.d_2.a(_db, "CacheSearch");
            if (! _infoCacheSearch.equals(_existingCacheSearch)) {
              return new w_2.c_2(false, "CacheSearch(vn.galvalix.vtvgo.model.search.CacheSearch).\n"
                      + " Expected:\n" + _infoCacheSearch + "\n"
                      + " Found:\n" + _existingCacheSearch);
            }
            final HashMap<String, t5.d_2.a_2> _columnsCacheSafeMode = new HashMap<String, t5.d_2.a_2>(2);
            _columnsCacheSafeMode.put("id", new t5.d_2.a_2("id", "TEXT", true, 1, null, 1));
            _columnsCacheSafeMode.put("content", new t5.d_2.a_2("content", "TEXT", false, 0, null, 1));
            final HashSet<t5.d_2.c_2> _foreignKeysCacheSafeMode = new HashSet<t5.d_2.c_2>(0);
            final HashSet<t5.d_2.e_2> _indicesCacheSafeMode = new HashSet<t5.d_2.e_2>(0);
            final t5.d_2 _infoCacheSafeMode = new t5.d_2("CacheSafeMode", _columnsCacheSafeMode, _foreignKeysCacheSafeMode, _indicesCacheSafeMode);
            final t5.d_2 _existingCacheSafeMode = t5.d_2.a(_db, "CacheSafeMode");
            if (! _infoCacheSafeMode.equals(_existingCacheSafeMode)) {
              return new w_2.c_2(false, "CacheSafeMode(vn.galvalix.vtvgo.model.safemode.CacheSafeMode).\n"
                      + " Expected:\n" + _infoCacheSafeMode + "\n"
                      + " Found:\n" + _existingCacheSafeMode);
            }
            final HashMap<String, t5.d_2.a_2> _columnsCacheChannel = new HashMap<String, t5.d_2.a_2>(2);
            _columnsCacheChannel.put("id", new t5.d_2.a_2("id", "TEXT", true, 1, null, 1));
            _columnsCacheChannel.put("content", new t5.d_2.a_2("content", "TEXT", false, 0, null, 1));
            final HashSet<t5.d_2.c_2> _foreignKeysCacheChannel = new HashSet<t5.d_2.c_2>(0);
            final HashSet<t5.d_2.e_2> _indicesCacheChannel = new HashSet<t5.d_2.e_2>(0);
            final t5.d_2 _infoCacheChannel = new t5.d_2("CacheChannel", _columnsCacheChannel, _foreignKeysCacheChannel, _indicesCacheChannel);
            final t5.d_2 _existingCacheChannel = t5.d_2.a(_db, "CacheChannel");
            if (! _infoCacheChannel.equals(_existingCacheChannel)) {
              return new w_2.c_2(false, "CacheChannel(vn.galvalix.vtvgo.model.channel.CacheChannel).\n"
                      + " Expected:\n" + _infoCacheChannel + "\n"
                      + " Found:\n" + _existingCacheChannel);
            }
            final HashMap<String, t5.d_2.a_2> _columnsCacheDigitalChannel = new HashMap<String, t5.d_2.a_2>(3);
            // CacheDigitalChannel is the one id-and-data table keyed by INTEGER rather than TEXT,
            // so its id entry must say INTEGER.
            _columnsCacheDigitalChannel.put("id", new t5.d_2.a_2("id", "INTEGER", true, 1, null, 1));
            _columnsCacheDigitalChannel.put("timeUpdate", new t5.d_2.a_2("timeUpdate", "INTEGER", true, 0, null, 1));
            _columnsCacheDigitalChannel.put("data", new t5.d_2.a_2("data", "TEXT", false, 0, null, 1));
            final HashSet<t5.d_2.c_2> _foreignKeysCacheDigitalChannel = new HashSet<t5.d_2.c_2>(0);
            final HashSet<t5.d_2.e_2> _indicesCacheDigitalChannel = new HashSet<t5.d_2.e_2>(0);
            final t5.d_2 _infoCacheDigitalChannel = new t5.d_2("CacheDigitalChannel", _columnsCacheDigitalChannel, _foreignKeysCacheDigitalChannel, _indicesCacheDigitalChannel);
            final t5.d_2 _existingCacheDigitalChannel = t5.d_2.a(_db, "CacheDigitalChannel");
            if (! _infoCacheDigitalChannel.equals(_existingCacheDigitalChannel)) {
              return new w_2.c_2(false, "CacheDigitalChannel(vn.galvalix.vtvgo.model.digitalchannel.cache.CacheDigitalChannel).\n"
                      + " Expected:\n" + _infoCacheDigitalChannel + "\n"
                      + " Found:\n" + _existingCacheDigitalChannel);
            }
            final HashMap<String, t5.d_2.a_2> _columnsRemindEpg = new HashMap<String, t5.d_2.a_2>(6);
            // The AUTOINCREMENT id is described like any other not-null primary key: true and 1.
            _columnsRemindEpg.put("id", new t5.d_2.a_2("id", "INTEGER", true, 1, null, 1));
            _columnsRemindEpg.put("vod_id", new t5.d_2.a_2("vod_id", "INTEGER", true, 0, null, 1));
            _columnsRemindEpg.put("title", new t5.d_2.a_2("title", "TEXT", false, 0, null, 1));
            _columnsRemindEpg.put("detail", new t5.d_2.a_2("detail", "TEXT", false, 0, null, 1));
            _columnsRemindEpg.put("deep_link", new t5.d_2.a_2("deep_link", "TEXT", false, 0, null, 1));
            _columnsRemindEpg.put("start_time", new t5.d_2.a_2("start_time", "INTEGER", true, 0, null, 1));
            final HashSet<t5.d_2.c_2> _foreignKeysRemindEpg = new HashSet<t5.d_2.c_2>(0);
            final HashSet<t5.d_2.e_2> _indicesRemindEpg = new HashSet<t5.d_2.e_2>(0);
            final t5.d_2 _infoRemindEpg = new t5.d_2("remind_epg", _columnsRemindEpg, _foreignKeysRemindEpg, _indicesRemindEpg);
            final t5.d_2 _existingRemindEpg = t5.d_2.a(_db, "remind_epg");
            if (! _infoRemindEpg.equals(_existingRemindEpg)) {
              return new w_2.c_2(false, "remind_epg(vn.galvalix.vtvgo.model.remind.RemindEpg).\n"
                      + " Expected:\n" + _infoRemindEpg + "\n"
                      + " Found:\n" + _existingRemindEpg);
            }
            final HashMap<String, t5.d_2.a_2> _columnsCacheVideo = new HashMap<String, t5.d_2.a_2>(8);
            _columnsCacheVideo.put("id", new t5.d_2.a_2("id", "INTEGER", true, 1, null, 1));
            _columnsCacheVideo.put("title", new t5.d_2.a_2("title", "TEXT", false, 0, null, 1));
            _columnsCacheVideo.put("image", new t5.d_2.a_2("image", "TEXT", false, 0, null, 1));
            _columnsCacheVideo.put("current_position", new t5.d_2.a_2("current_position", "INTEGER", true, 0, null, 1));
            _columnsCacheVideo.put("duration", new t5.d_2.a_2("duration", "INTEGER", true, 0, null, 1));
            _columnsCacheVideo.put("duration_text", new t5.d_2.a_2("duration_text", "TEXT", false, 0, null, 1));
            _columnsCacheVideo.put("content_type", new t5.d_2.a_2("content_type", "INTEGER", true, 0, null, 1));
            _columnsCacheVideo.put("updateAt", new t5.d_2.a_2("updateAt", "INTEGER", true, 0, null, 1));
            final HashSet<t5.d_2.c_2> _foreignKeysCacheVideo = new HashSet<t5.d_2.c_2>(0);
            final HashSet<t5.d_2.e_2> _indicesCacheVideo = new HashSet<t5.d_2.e_2>(0);
            final t5.d_2 _infoCacheVideo = new t5.d_2("CacheVideo", _columnsCacheVideo, _foreignKeysCacheVideo, _indicesCacheVideo);
            final t5.d_2 _existingCacheVideo = t5.d_2.a(_db, "CacheVideo");
            if (! _infoCacheVideo.equals(_existingCacheVideo)) {
              return new w_2.c_2(false, "CacheVideo(vn.galvalix.vtvgo.model.vod.CacheVideo).\n"
                      + " Expected:\n" + _infoCacheVideo + "\n"
                      + " Found:\n" + _existingCacheVideo);
            }
            // This line is reached only after all ten tables have matched their expected layouts.
            return new w_2.c_2(true, null);
          }
        }, "b556d78930b0916d40700d367ecb4575", "d61fe485549f8a2ebadbc0a8f56e47f5");
    // The builder's steps are chained, and the built config is passed straight to the factory.
    final h_2.b_2 _sqliteConfig = h_2.b_2.a(configuration.a)
        .d(configuration.b)
        .c(_openHelper)
        .b();

    // The helper returned here comes from the factory in configuration.c, not from the w_2 built
    // above.
    final h_2 _helper = configuration.c.a(_sqliteConfig);
    return _helper;
  }

  /**
   * Uses double-checked locking to build the DAO at most once. For example, if two threads call
   * this at the same time and both see null, both wait for the lock. The first creates
   * DaoVod_Impl, and the second finds the field set on its re-check and returns that same object.
   */
  @Override
  public DaoVod daoVod() {
    if (_daoVod != null) {
      return _daoVod;
    } else {
      // The lock is this database object, which all ten accessors share. Building one DAO
      // therefore briefly blocks a first-time build of any other DAO on another thread.
      synchronized(this) {
        // The second null check is needed because another thread may have assigned the field
        // between the unlocked read and acquiring the lock.
        if(_daoVod == null) {
          _daoVod = new DaoVod_Impl(this);
        }
        return _daoVod;
      }
    }
  }

  /**
   * DaoEpg follows the same once-only construction, passing this database to DaoEpg_Impl.
   */
  @Override
  public DaoEpg daoEpg() {
    if (_daoEpg != null) {
      return _daoEpg;
    } else {
      synchronized(this) {
        if(_daoEpg == null) {
          _daoEpg = new DaoEpg_Impl(this);
        }
        return _daoEpg;
      }
    }
  }

  @Override
  public DaoNews daoNews() {
    if (_daoNews != null) {
      return _daoNews;
    } else {
      synchronized(this) {
        if(_daoNews == null) {
          _daoNews = new DaoNews_Impl(this);
        }
        return _daoNews;
      }
    }
  }

  @Override
  public DaoSafeMode daoSafeMode() {
    if (_daoSafeMode != null) {
      return _daoSafeMode;
    } else {
      synchronized(this) {
        if(_daoSafeMode == null) {
          _daoSafeMode = new DaoSafeMode_Impl(this);
        }
        return _daoSafeMode;
      }
    }
  }

  @Override
  public DaoSearch daoSearch() {
    if (_daoSearch != null) {
      return _daoSearch;
    } else {
      synchronized(this) {
        if(_daoSearch == null) {
          _daoSearch = new DaoSearch_Impl(this);
        }
        return _daoSearch;
      }
    }
  }

  @Override
  public DaoChannel daoChannel() {
    if (_daoChannel != null) {
      return _daoChannel;
    } else {
      synchronized(this) {
        if(_daoChannel == null) {
          _daoChannel = new DaoChannel_Impl(this);
        }
        return _daoChannel;
      }
    }
  }

  @Override
  public DaoGallery daoGallery() {
    if (_daoGallery != null) {
      return _daoGallery;
    } else {
      synchronized(this) {
        if(_daoGallery == null) {
          _daoGallery = new DaoGallery_Impl(this);
        }
        return _daoGallery;
      }
    }
  }

  /**
   * The digital-channel DAO uses the same pattern, so it is created only on the first call.
   */
  @Override
  public DaoDigitalChannel daoDigitalChannel() {
    if (_daoDigitalChannel != null) {
      return _daoDigitalChannel;
    } else {
      synchronized(this) {
        if(_daoDigitalChannel == null) {
          _daoDigitalChannel = new DaoDigitalChannel_Impl(this);
        }
        return _daoDigitalChannel;
      }
    }
  }

  @Override
  public DaoRemind daoRemind() {
    if (_daoRemind != null) {
      return _daoRemind;
    } else {
      synchronized(this) {
        if(_daoRemind == null) {
          _daoRemind = new DaoRemind_Impl(this);
        }
        return _daoRemind;
      }
    }
  }

  /**
   * daoVideo and daoVod are separate accessors with separate cached fields, even though both DAOs
   * come from the vod package.
   */
  @Override
  public DaoVideo daoVideo() {
    if (_daoVideo != null) {
      return _daoVideo;
    } else {
      synchronized(this) {
        if(_daoVideo == null) {
          _daoVideo = new DaoVideo_Impl(this);
        }
        return _daoVideo;
      }
    }
  }

  /**
   * No automatic migrations are defined for this database.
   */
  @Override
  public List<s5.b_2> getAutoMigrations(Map<Class<? extends s5.a_2>, s5.a_2> autoMigrationSpecs) {
    // A new empty list is returned on each call, so a caller that adds to it does not affect later
    // calls.
    List<s5.b_2> autoMigrations = new ArrayList<>();
    return autoMigrations;
  }

  /**
   * No automatic migration specs are required.
   */
  @Override
  public Set<Class<? extends s5.a_2>> getRequiredAutoMigrationSpecs() {
    // As with the migrations list, a fresh empty set is built on each call.
    Set<Class<? extends s5.a_2>> specs = new HashSet<>();
    return specs;
  }

  /**
   * Type converters required by each DAO.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // The map has one entry per DAO accessor, keyed by the DAO interface and holding the static
    // converter list of its implementation. A DAO added to this class needs an entry here as well.
    HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DaoVod.class, DaoVod_Impl.getRequiredConverters());
    _typeConvertersMap.put(DaoEpg.class, DaoEpg_Impl.getRequiredConverters());
    _typeConvertersMap.put(DaoNews.class, DaoNews_Impl.getRequiredConverters());
    _typeConvertersMap.put(DaoSafeMode.class, DaoSafeMode_Impl.getRequiredConverters());
    _typeConvertersMap.put(DaoSearch.class, DaoSearch_Impl.getRequiredConverters());
    _typeConvertersMap.put(DaoChannel.class, DaoChannel_Impl.getRequiredConverters());
    _typeConvertersMap.put(DaoGallery.class, DaoGallery_Impl.getRequiredConverters());
    _typeConvertersMap.put(DaoDigitalChannel.class, DaoDigitalChannel_Impl.getRequiredConverters());
    _typeConvertersMap.put(DaoRemind.class, DaoRemind_Impl.getRequiredConverters());
    _typeConvertersMap.put(DaoVideo.class, DaoVideo_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
