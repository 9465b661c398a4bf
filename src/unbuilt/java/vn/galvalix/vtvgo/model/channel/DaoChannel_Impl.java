/*
 * Room DAO for CacheChannel rows, each holding a string id and a string content. Inserts and
 * deletes run through Room adapters, and each call is wrapped in its own transaction so that a
 * failure rolls back the whole call. The two read methods run raw SELECT queries and copy each row
 * into a new CacheChannel. In every method a null id or null content is bound to, or read from,
 * the database as SQL NULL. Each read method closes its cursor and releases its pooled query
 * object in a finally block.
 */
package vn.galvalix.vtvgo.model.channel;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DaoChannel_Impl implements DaoChannel {
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for every insertAll call; it binds id to slot 1 and
   * content to slot 2.
   */
  private final EntityInsertionAdapter<CacheChannel> __insertionAdapterOfCacheChannel;

  /**
   * Deletes by primary key only, so only the id of the given object is bound; its content is
   * ignored.
   */
  private final EntityDeletionOrUpdateAdapter<CacheChannel> __deletionAdapterOfCacheChannel;

  public DaoChannel_Impl(RoomDatabase __db) {
    this.__db = __db;
    // With OR ABORT, inserting an id that already exists fails the statement with a constraint
    // error. Inside insertAll, that error rolls back every row of the same call.
    this.__insertionAdapterOfCacheChannel = new EntityInsertionAdapter<CacheChannel>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `CacheChannel` (`id`,`content`) VALUES (?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CacheChannel value) {
        // Null values must be bound with bindNull, since bindString does not accept null. A null
        // id is therefore stored as SQL NULL.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getContent() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContent());
        }
      }
    };
    // The WHERE clause compares with =, so a null id bound as NULL matches no row, and the delete
    // removes nothing.
    this.__deletionAdapterOfCacheChannel = new EntityDeletionOrUpdateAdapter<CacheChannel>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `CacheChannel` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CacheChannel value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
  }

  /**
   * Returns an empty list because the CacheChannel columns are plain strings that need no type
   * converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * The insert and setTransactionSuccessful run inside try so that endTransaction always runs. If
   * any row fails, success is never marked and none of the rows passed in that call are kept.
   */
  @Override
  public void insertAll(CacheChannel... cacheChannel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCacheChannel.insert(cacheChannel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The handle call returns the number of rows removed, but that count is dropped here. Deleting
   * an id that is not stored completes without error and changes nothing.
   */
  @Override
  public void delete(CacheChannel cacheChannel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCacheChannel.handle(cacheChannel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Reads every row in the table in cursor order; when the table is empty it returns an empty
   * list, never null.
   */
  @Override
  public List<CacheChannel> getAll() {
    final String _sql = "SELECT * FROM CacheChannel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false argument keeps the cursor as it is instead of copying it into memory first, and
    // the null argument means no cancellation signal is used.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      // The list is sized to the cursor's row count up front; for example, 3 rows give an initial
      // capacity of 3, so adding the rows never grows the list.
      final List<CacheChannel> _result = new ArrayList<CacheChannel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CacheChannel _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _item = new CacheChannel(_tmpId,_tmpContent);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed first and then the statement is released back to Room's pool. This
      // runs even when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Matches with LIKE rather than =. In SQLite, LIKE treats % and _ in the id as wildcards and
   * ignores ASCII case, so an id of "ab" also matches a stored "AB". Only the first matching row
   * is returned, and null is returned when no row matches.
   */
  @Override
  public CacheChannel findById(String id) {
    final String _sql = "SELECT * FROM CacheChannel where id LIKE  ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null id binds as NULL, and because NULL LIKE any value is never true, the method then
    // returns null.
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final CacheChannel _result;
      // moveToFirst is false on an empty result, which leads to the null return. When several rows
      // match, any rows after the first are never read.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _result = new CacheChannel(_tmpId,_tmpContent);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
