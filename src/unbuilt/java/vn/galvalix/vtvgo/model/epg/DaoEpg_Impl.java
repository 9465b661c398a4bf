/*
 * Stores and reads rows of the cache_epg table as CacheEpg objects, each with a text id and a text
 * content. The constructor builds an insert adapter and a delete adapter on the same database
 * object, and each one maps an object's fields to numbered statement slots. Writes run those
 * adapters inside a transaction. The two reads run a SELECT, copy rows into new CacheEpg objects,
 * and close the cursor and release the query in finally.
 */
package vn.galvalix.vtvgo.model.epg;

import android.database.Cursor;

import androidx.room.h_2;
import androidx.room.i_2;
import androidx.room.u_2;
import androidx.room.x_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import t5.a_2;
import t5.b_2;

import v5.k_2;

public final class DaoEpg_Impl implements DaoEpg {
  /**
   * Both adapters and every data method use this object, and each data method calls
   * assertNotSuspendingTransaction on it before running SQL.
   */
  private final u_2 __db;

  private final i_2<CacheEpg> __insertionAdapterOfCacheEpg;

  private final h_2<CacheEpg> __deletionAdapterOfCacheEpg;

  public DaoEpg_Impl(final u_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfCacheEpg = new i_2<CacheEpg>(__db) {
      @Override
      protected String createQuery() {
        // With OR ABORT, a constraint conflict fails the statement instead of replacing or
        // skipping a row.
        return "INSERT OR ABORT INTO `cache_epg` (`id`,`content`) VALUES (?,?)";
      }

      @Override
      protected void bind(final k_2 statement, final CacheEpg value) {
        // Slot 1 is id and slot 2 is content, in the column order of the query; a null field goes
        // through m0 instead of S.
        if (value.getId() == null) {
          statement.m0(1);
        } else {
          statement.S(1, value.getId());
        }
        if (value.getContent() == null) {
          statement.m0(2);
        } else {
          statement.S(2, value.getContent());
        }
      }
    };
    this.__deletionAdapterOfCacheEpg = new h_2<CacheEpg>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `cache_epg` WHERE `id` = ?";
      }

      @Override
      protected void bind(final k_2 statement, final CacheEpg value) {
        // Only id is bound, so a delete matches on id alone and the content of the passed object
        // plays no part.
        if (value.getId() == null) {
          statement.m0(1);
        } else {
          statement.S(1, value.getId());
        }
      }
    };
  }

  @Override
  public void insertAll(final CacheEpg... cacheEpgs) {
    __db.assertNotSuspendingTransaction();
    // The insert and the success mark sit inside try, so endTransaction in finally runs even when
    // the insert throws, and in that case setTransactionSuccessful is skipped.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCacheEpg.insert(cacheEpgs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final CacheEpg cacheEpg) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCacheEpg.a(cacheEpg);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<CacheEpg> getAll() {
    final String _sql = "SELECT * FROM cache_epg";
    final x_2 _statement = x_2.f(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = b_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = a_2.e(_cursor, "id");
      final int _cursorIndexOfContent = a_2.e(_cursor, "content");
      // The list is sized to the row count, so an empty table gives an empty list, never null.
      final List<CacheEpg> _result = new ArrayList<CacheEpg>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CacheEpg _item;
        final String _tmpId;
        // Each text column is checked with isNull first, so a SQL NULL becomes a Java null.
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
        _item = new CacheEpg(_tmpId,_tmpContent);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and then the query released, on both the return path and the
      // exception path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CacheEpg findById(final String channelId) {
    // The argument is a LIKE pattern, so % and _ in it match as wildcards and several rows can
    // match; moveToFirst keeps only the first, and no match returns null.
    final String _sql = "SELECT * FROM cache_epg where id LIKE  ?";
    final x_2 _statement = x_2.f(_sql, 1);
    int _argIndex = 1;
    // A null channelId still fills slot 1, through m0 instead of S.
    if (channelId == null) {
      _statement.m0(_argIndex);
    } else {
      _statement.S(_argIndex, channelId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = b_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = a_2.e(_cursor, "id");
      final int _cursorIndexOfContent = a_2.e(_cursor, "content");
      final CacheEpg _result;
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
        _result = new CacheEpg(_tmpId,_tmpContent);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empty because both columns map straight to String fields.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
