/*
 * Implements DaoNews with Room for a CacheNews table whose rows are an id and a content string.
 * The constructor builds an insert adapter and a delete adapter on the same RoomDatabase.
 * insertAll and delete run those adapters inside a transaction. findById and getAll take a pooled
 * query, copy cursor rows into CacheNews objects, and free both cursor and query in finally. Each
 * of the four methods first checks it is not inside a suspending transaction.
 */
package vn.galvalix.vtvgo.model.news;

public final class DaoNews_Impl implements DaoNews {
    private final androidx.room.RoomDatabase __db;

    private final androidx.room.EntityInsertionAdapter<vn.galvalix.vtvgo.model.news.CacheNews> __insertionAdapterOfCacheNews;

    private final androidx.room.EntityDeletionOrUpdateAdapter<vn.galvalix.vtvgo.model.news.CacheNews> __deletionAdapterOfCacheNews;

    public DaoNews_Impl(androidx.room.RoomDatabase __db) {
        this.__db = __db;
        // Binds id to placeholder 1 and content to placeholder 2, using bindNull instead of
        // bindString whenever a value is null.
        this.__insertionAdapterOfCacheNews = new androidx.room.EntityInsertionAdapter<vn.galvalix.vtvgo.model.news.CacheNews>(__db) {
            @Override
            protected String createQuery() {
                // If a row breaks a table constraint, OR ABORT raises an error.
                return "INSERT OR ABORT INTO `CacheNews` (`id`,`content`) VALUES (?,?)";
            }

            @Override
            protected void bind(androidx.sqlite.db.SupportSQLiteStatement stmt,
                    vn.galvalix.vtvgo.model.news.CacheNews value) {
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
        // Deletes match on id alone, so content is never bound. A null id binds NULL, which the =
        // test never matches, so no row is removed.
        this.__deletionAdapterOfCacheNews = new androidx.room.EntityDeletionOrUpdateAdapter<vn.galvalix.vtvgo.model.news.CacheNews>(__db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `CacheNews` WHERE `id` = ?";
            }

            @Override
            protected void bind(androidx.sqlite.db.SupportSQLiteStatement stmt,
                    vn.galvalix.vtvgo.model.news.CacheNews value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
            }
        };
    }

    /**
     * The entity maps only string columns, so no type converters are listed.
     */
    public static java.util.List<java.lang.Class<?>> getRequiredConverters() {
        return java.util.Collections.emptyList();
    }

    @Override
    public void insertAll(vn.galvalix.vtvgo.model.news.CacheNews... news) {
        // setTransactionSuccessful comes after the insert inside try. If any row throws,
        // endTransaction in finally rolls back, so the array is stored all or nothing, and an
        // empty array stores nothing.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfCacheNews.insert(news);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(vn.galvalix.vtvgo.model.news.CacheNews news) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle removes the row with a matching id and drops the returned row count, so
            // deleting an absent entity is silent.
            __deletionAdapterOfCacheNews.handle(news);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public vn.galvalix.vtvgo.model.news.CacheNews findById(String id) {
        // LIKE rather than = compares ids: SQLite's LIKE ignores ASCII case and treats % and _ as
        // wildcards, so findById("ab") also matches a row with id AB.
        final String _sql = "SELECT * FROM CacheNews where id LIKE  ?";
        // acquire takes a query object from Room's pool sized for one argument, and the release in
        // finally returns it.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        __db.assertNotSuspendingTransaction();
        final android.database.Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfContent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            vn.galvalix.vtvgo.model.news.CacheNews _result = null;
            // Only the first row is read. With no match the result stays null, and further matches
            // are ignored.
            if(_cursor.moveToFirst()) {
                final java.lang.String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final java.lang.String _tmpContent;
                if (_cursor.isNull(_cursorIndexOfContent)) {
                    _tmpContent = null;
                } else {
                    _tmpContent = _cursor.getString(_cursorIndexOfContent);
                }
                _result = new vn.galvalix.vtvgo.model.news.CacheNews(_tmpId,_tmpContent);
            }
            return _result;
        } finally {
            // Both cleanups sit in finally, so a missing column thrown by getColumnIndexOrThrow
            // still closes the cursor and returns the query.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public java.util.List<vn.galvalix.vtvgo.model.news.CacheNews> getAll() {
        final String _sql = "SELECT * FROM CacheNews";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final android.database.Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfContent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            // The list is presized to the row count and starts empty, so an empty table yields an
            // empty list, never null.
            final java.util.List<vn.galvalix.vtvgo.model.news.CacheNews> _result = new java.util.ArrayList<vn.galvalix.vtvgo.model.news.CacheNews>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final vn.galvalix.vtvgo.model.news.CacheNews _item;
                final java.lang.String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final java.lang.String _tmpContent;
                if (_cursor.isNull(_cursorIndexOfContent)) {
                    _tmpContent = null;
                } else {
                    _tmpContent = _cursor.getString(_cursorIndexOfContent);
                }
                _item = new vn.galvalix.vtvgo.model.news.CacheNews(_tmpId,_tmpContent);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
