/*
 * Room-style data access for the CacheDigitalChannel table, whose columns are id, timeUpdate and
 * data. The constructor builds three statement adapters against the shared RoomDatabase. insert,
 * delete and update each wrap one adapter call in a transaction. findById runs a one-argument
 * SELECT and maps the first row back into a CacheDigitalChannel. Every method calls
 * assertNotSuspendingTransaction before touching the database.
 */
package vn.galvalix.vtvgo.model.digitalchannel.cache;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.Collections;
import java.util.List;

import t5.PlayCommand;
import t5.EpgEvent;

import v5.SqliteStatement;

@SuppressWarnings("unchecked")
public final class DaoDigitalChannel_Impl implements DaoDigitalChannel {
  /**
   * The database that all adapters and queries run against. It is set once in the constructor and
   * never replaced.
   */
  private final RoomDatabase __db;

  /**
   * The insert uses INSERT OR IGNORE, so inserting an id that already exists leaves the stored row
   * untouched and raises no error.
   */
  private final EntityInsertionAdapter<CacheDigitalChannel> __insertionAdapterOfCacheDigitalChannel;

  private final EntityDeletionOrUpdateAdapter<CacheDigitalChannel> __deletionAdapterOfCacheDigitalChannel;

  private final EntityDeletionOrUpdateAdapter<CacheDigitalChannel> __updateAdapterOfCacheDigitalChannel;

  public DaoDigitalChannel_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCacheDigitalChannel = new EntityInsertionAdapter<CacheDigitalChannel>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `CacheDigitalChannel` (`id`,`timeUpdate`,`data`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SqliteStatement statement, CacheDigitalChannel value) {
        // Parameters are 1-based and follow the column list: 1 is id, 2 is timeUpdate, 3 is data.
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getTimeUpdate());
        // data may be null, in which case bindNull writes SQL NULL instead of passing null to
        // bindString.
        if (value.getData() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getData());
        }
      }
    };
    // Deletes match by id only; every other field of the passed object is ignored.
    this.__deletionAdapterOfCacheDigitalChannel = new EntityDeletionOrUpdateAdapter<CacheDigitalChannel>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `CacheDigitalChannel` WHERE `id` = ?";
      }

      @Override
      protected void bind(SqliteStatement statement, CacheDigitalChannel value) {
        statement.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfCacheDigitalChannel = new EntityDeletionOrUpdateAdapter<CacheDigitalChannel>(__db) {
      @Override
      protected String createQuery() {
        // UPDATE OR IGNORE rewrites all three columns of the row whose id matches. If the change
        // would break a constraint, the row is left as it was instead of the call failing.
        return "UPDATE OR IGNORE `CacheDigitalChannel` SET `id` = ?,`timeUpdate` = ?,`data` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SqliteStatement statement, CacheDigitalChannel value) {
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getTimeUpdate());
        if (value.getData() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getData());
        }
        // The WHERE id is bound from the same object as the SET id, so an update rewrites a row in
        // place and never moves it to another id.
        statement.bindLong(4, value.getId());
      }
    };
  }

  @Override
  public void insert(CacheDigitalChannel account) {
    __db.assertNotSuspendingTransaction();
    // If the adapter throws, setTransactionSuccessful is never reached and the endTransaction in
    // finally rolls the work back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCacheDigitalChannel.insert(account);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(CacheDigitalChannel account) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the DELETE bound from account. An id with no matching row changes nothing.
      __deletionAdapterOfCacheDigitalChannel.handle(account);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(CacheDigitalChannel account) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCacheDigitalChannel.handle(account);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public CacheDigitalChannel findById(int id) {
    // The query is taken from Room's pool with one argument slot and handed back by release in
    // finally. For example, findById(5) binds 5 at index 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM CacheDigitalChannel where id LIKE  ?", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // The returned Cursor is closed in the finally block, before the statement is released.
    final Cursor _cursor = EpgEvent.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name, so reading the row does not depend on the column
      // order of SELECT *.
      final int _cursorIndexOfId = PlayCommand.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTimeUpdate = PlayCommand.getColumnIndexOrThrow(_cursor, "timeUpdate");
      final int _cursorIndexOfData = PlayCommand.getColumnIndexOrThrow(_cursor, "data");
      final CacheDigitalChannel _result;
      // Only the first row is read. When nothing matches, the method returns null rather than
      // throwing.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpTimeUpdate;
        _tmpTimeUpdate = _cursor.getLong(_cursorIndexOfTimeUpdate);
        final String _tmpData;
        // A NULL data column becomes a null String instead of being read with getString.
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmpData = null;
        } else {
          _tmpData = _cursor.getString(_cursorIndexOfData);
        }
        _result = new CacheDigitalChannel(_tmpId,_tmpTimeUpdate,_tmpData);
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
   * No type converters are needed, so the list is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
