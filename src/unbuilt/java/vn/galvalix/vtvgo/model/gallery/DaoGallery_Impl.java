/*
 * Stores and reads rows of the CacheGallery table as CacheGallery objects with seventeen fields.
 * The constructor builds an insert adapter that maps each field to a numbered slot in the column
 * order of its query, and a delete adapter keyed on object_id alone. insertAll and delete run
 * those adapters inside a transaction on the shared database object. getAll and findById run a
 * SELECT and copy each row field by field into a new CacheGallery through its seventeen-argument
 * constructor. Both then close the cursor and release the query in finally.
 */
package vn.galvalix.vtvgo.model.gallery;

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

public final class DaoGallery_Impl implements DaoGallery {
  /**
   * Both adapters and all four data methods use this object, and each data method calls
   * assertNotSuspendingTransaction on it before any SQL.
   */
  private final u_2 __db;

  private final i_2<CacheGallery> __insertionAdapterOfCacheGallery;

  private final h_2<CacheGallery> __deletionAdapterOfCacheGallery;

  /**
   * Both adapters are created once here and reused by every insertAll and delete call on this
   * instance.
   */
  public DaoGallery_Impl(final u_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfCacheGallery = new i_2<CacheGallery>(__db) {
      @Override
      protected String createQuery() {
        // Placeholder n takes the n-th listed column. Adding or reordering a column means changing
        // this list, the bind slots below and the reads in both queries together. OR ABORT makes a
        // constraint conflict fail the statement rather than overwrite a row.
        return "INSERT OR ABORT INTO `CacheGallery` (`object_id`,`markAcc`,`mark_acctype`,`object_name`,`object_type`,`object_image`,`created_at`,`vod_view`,`vod_like`,`vod_share`,`start_time`,`content_code`,`channel_id`,`channel_type`,`live_content_code`,`duration`,`tags`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final k_2 statement, final CacheGallery value) {
        // Some fields have other column names: getVodId fills object_id, getVodTitle fills
        // object_name and getVodImage fills object_image. Fields bound without a null check go
        // straight through b0, while String fields are checked first and a null goes through m0.
        statement.b0(1, value.getVodId());
        if (value.getMarkAcc() == null) {
          statement.m0(2);
        } else {
          statement.S(2, value.getMarkAcc());
        }
        // mark_acctype in slot 3 and object_type in slot 5 are bound with b0 and no null check,
        // unlike the text slots around them.
        statement.b0(3, value.getMarkAcctype());
        if (value.getVodTitle() == null) {
          statement.m0(4);
        } else {
          statement.S(4, value.getVodTitle());
        }
        statement.b0(5, value.getObjectType());
        if (value.getVodImage() == null) {
          statement.m0(6);
        } else {
          statement.S(6, value.getVodImage());
        }
        statement.b0(7, value.getCreatedAt());
        statement.b0(8, value.getVodView());
        statement.b0(9, value.getVodLike());
        statement.b0(10, value.getVodShare());
        statement.b0(11, value.getStartTime());
        if (value.getContentCode() == null) {
          statement.m0(12);
        } else {
          statement.S(12, value.getContentCode());
        }
        // channel_id and channel_type are the only numeric fields checked for null. A row with no
        // channel gets m0 on slots 13 and 14, while slot 16, duration, is filled by b0 with no
        // check.
        if (value.getChannelId() == null) {
          statement.m0(13);
        } else {
          statement.b0(13, value.getChannelId());
        }
        if (value.getChannelType() == null) {
          statement.m0(14);
        } else {
          statement.b0(14, value.getChannelType());
        }
        if (value.getLiveContentCode() == null) {
          statement.m0(15);
        } else {
          statement.S(15, value.getLiveContentCode());
        }
        statement.b0(16, value.getDuration());
        if (value.getTags() == null) {
          statement.m0(17);
        } else {
          // Slot 17, tags, matches the seventeenth placeholder and closes the list.
          statement.S(17, value.getTags());
        }
      }
    };
    this.__deletionAdapterOfCacheGallery = new h_2<CacheGallery>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `CacheGallery` WHERE `object_id` = ?";
      }

      @Override
      protected void bind(final k_2 statement, final CacheGallery value) {
        // Only object_id is bound, so a delete removes rows by that id whatever the other fields
        // of the passed object hold.
        statement.b0(1, value.getVodId());
      }
    };
  }

  @Override
  public void insertAll(final CacheGallery... galleries) {
    __db.assertNotSuspendingTransaction();
    // The insert and setTransactionSuccessful are inside try, so endTransaction in finally runs
    // even if the insert throws, and then the success mark is skipped. All rows passed in one call
    // share this single transaction.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCacheGallery.insert(galleries);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final CacheGallery cacheGallery) {
    __db.assertNotSuspendingTransaction();
    // This has the same try/finally shape as insertAll, so a failing delete still reaches
    // endTransaction without the success mark.
    __db.beginTransaction();
    try {
      __deletionAdapterOfCacheGallery.a(cacheGallery);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<CacheGallery> getAll() {
    // created_at desc puts the largest value first: rows with created_at 300, 100 and 200 come
    // back as 300, 200, 100.
    final String _sql = "SELECT * FROM CacheGallery ORDER BY created_at desc";
    final x_2 _statement = x_2.f(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = b_2.b(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before the row loop, so the reads below do not
      // depend on the physical column order of the table.
      final int _cursorIndexOfVodId = a_2.e(_cursor, "object_id");
      final int _cursorIndexOfMarkAcc = a_2.e(_cursor, "markAcc");
      final int _cursorIndexOfMarkAcctype = a_2.e(_cursor, "mark_acctype");
      final int _cursorIndexOfVodTitle = a_2.e(_cursor, "object_name");
      final int _cursorIndexOfObjectType = a_2.e(_cursor, "object_type");
      final int _cursorIndexOfVodImage = a_2.e(_cursor, "object_image");
      final int _cursorIndexOfCreatedAt = a_2.e(_cursor, "created_at");
      final int _cursorIndexOfVodView = a_2.e(_cursor, "vod_view");
      final int _cursorIndexOfVodLike = a_2.e(_cursor, "vod_like");
      final int _cursorIndexOfVodShare = a_2.e(_cursor, "vod_share");
      final int _cursorIndexOfStartTime = a_2.e(_cursor, "start_time");
      final int _cursorIndexOfContentCode = a_2.e(_cursor, "content_code");
      final int _cursorIndexOfChannelId = a_2.e(_cursor, "channel_id");
      final int _cursorIndexOfChannelType = a_2.e(_cursor, "channel_type");
      final int _cursorIndexOfLiveContentCode = a_2.e(_cursor, "live_content_code");
      final int _cursorIndexOfDuration = a_2.e(_cursor, "duration");
      final int _cursorIndexOfTags = a_2.e(_cursor, "tags");
      // The list is presized to the row count, so an empty table yields an empty list rather than
      // null.
      final List<CacheGallery> _result = new ArrayList<CacheGallery>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CacheGallery _item;
        final long _tmpVodId;
        // Columns bound with b0 on insert are read here with getLong and no isNull check. Text
        // columns and the two Integer columns are checked, so a SQL NULL in them maps to Java
        // null.
        _tmpVodId = _cursor.getLong(_cursorIndexOfVodId);
        final String _tmpMarkAcc;
        if (_cursor.isNull(_cursorIndexOfMarkAcc)) {
          _tmpMarkAcc = null;
        } else {
          _tmpMarkAcc = _cursor.getString(_cursorIndexOfMarkAcc);
        }
        final long _tmpMarkAcctype;
        _tmpMarkAcctype = _cursor.getLong(_cursorIndexOfMarkAcctype);
        final String _tmpVodTitle;
        if (_cursor.isNull(_cursorIndexOfVodTitle)) {
          _tmpVodTitle = null;
        } else {
          _tmpVodTitle = _cursor.getString(_cursorIndexOfVodTitle);
        }
        final long _tmpObjectType;
        _tmpObjectType = _cursor.getLong(_cursorIndexOfObjectType);
        final String _tmpVodImage;
        if (_cursor.isNull(_cursorIndexOfVodImage)) {
          _tmpVodImage = null;
        } else {
          _tmpVodImage = _cursor.getString(_cursorIndexOfVodImage);
        }
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        final long _tmpVodView;
        _tmpVodView = _cursor.getLong(_cursorIndexOfVodView);
        final long _tmpVodLike;
        _tmpVodLike = _cursor.getLong(_cursorIndexOfVodLike);
        final long _tmpVodShare;
        _tmpVodShare = _cursor.getLong(_cursorIndexOfVodShare);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        final String _tmpContentCode;
        if (_cursor.isNull(_cursorIndexOfContentCode)) {
          _tmpContentCode = null;
        } else {
          _tmpContentCode = _cursor.getString(_cursorIndexOfContentCode);
        }
        final Integer _tmpChannelId;
        if (_cursor.isNull(_cursorIndexOfChannelId)) {
          _tmpChannelId = null;
        } else {
          // channel_id is read with getInt into an Integer rather than a long, so it stays
          // nullable the way the insert stored it.
          _tmpChannelId = _cursor.getInt(_cursorIndexOfChannelId);
        }
        final Integer _tmpChannelType;
        if (_cursor.isNull(_cursorIndexOfChannelType)) {
          _tmpChannelType = null;
        } else {
          _tmpChannelType = _cursor.getInt(_cursorIndexOfChannelType);
        }
        final String _tmpLiveContentCode;
        if (_cursor.isNull(_cursorIndexOfLiveContentCode)) {
          _tmpLiveContentCode = null;
        } else {
          _tmpLiveContentCode = _cursor.getString(_cursorIndexOfLiveContentCode);
        }
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        final String _tmpTags;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmpTags = null;
        } else {
          _tmpTags = _cursor.getString(_cursorIndexOfTags);
        }
        // Arguments follow the insert slot order, 1 to 17. Swapping two long arguments would still
        // compile but would put values into the wrong fields.
        _item = new CacheGallery(_tmpVodId,_tmpMarkAcc,_tmpMarkAcctype,_tmpVodTitle,_tmpObjectType,_tmpVodImage,_tmpCreatedAt,_tmpVodView,_tmpVodLike,_tmpVodShare,_tmpStartTime,_tmpContentCode,_tmpChannelId,_tmpChannelType,_tmpLiveContentCode,_tmpDuration,_tmpTags);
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
  public CacheGallery findById(final long id) {
    // The id is matched with LIKE. The text of a long has no % or _, so it matches an object_id
    // whose text equals the same digits; for example, 42 matches 42 but not 420.
    final String _sql = "SELECT * FROM CacheGallery where object_id LIKE  ?";
    final x_2 _statement = x_2.f(_sql, 1);
    int _argIndex = 1;
    // A long has no null case, so b0 fills slot 1 on every call.
    _statement.b0(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = b_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfVodId = a_2.e(_cursor, "object_id");
      final int _cursorIndexOfMarkAcc = a_2.e(_cursor, "markAcc");
      final int _cursorIndexOfMarkAcctype = a_2.e(_cursor, "mark_acctype");
      final int _cursorIndexOfVodTitle = a_2.e(_cursor, "object_name");
      final int _cursorIndexOfObjectType = a_2.e(_cursor, "object_type");
      final int _cursorIndexOfVodImage = a_2.e(_cursor, "object_image");
      final int _cursorIndexOfCreatedAt = a_2.e(_cursor, "created_at");
      final int _cursorIndexOfVodView = a_2.e(_cursor, "vod_view");
      final int _cursorIndexOfVodLike = a_2.e(_cursor, "vod_like");
      final int _cursorIndexOfVodShare = a_2.e(_cursor, "vod_share");
      final int _cursorIndexOfStartTime = a_2.e(_cursor, "start_time");
      final int _cursorIndexOfContentCode = a_2.e(_cursor, "content_code");
      final int _cursorIndexOfChannelId = a_2.e(_cursor, "channel_id");
      final int _cursorIndexOfChannelType = a_2.e(_cursor, "channel_type");
      final int _cursorIndexOfLiveContentCode = a_2.e(_cursor, "live_content_code");
      final int _cursorIndexOfDuration = a_2.e(_cursor, "duration");
      final int _cursorIndexOfTags = a_2.e(_cursor, "tags");
      final CacheGallery _result;
      // Only the first row is read, and an empty result returns null instead of throwing.
      if(_cursor.moveToFirst()) {
        final long _tmpVodId;
        _tmpVodId = _cursor.getLong(_cursorIndexOfVodId);
        final String _tmpMarkAcc;
        if (_cursor.isNull(_cursorIndexOfMarkAcc)) {
          _tmpMarkAcc = null;
        } else {
          _tmpMarkAcc = _cursor.getString(_cursorIndexOfMarkAcc);
        }
        final long _tmpMarkAcctype;
        _tmpMarkAcctype = _cursor.getLong(_cursorIndexOfMarkAcctype);
        final String _tmpVodTitle;
        if (_cursor.isNull(_cursorIndexOfVodTitle)) {
          _tmpVodTitle = null;
        } else {
          _tmpVodTitle = _cursor.getString(_cursorIndexOfVodTitle);
        }
        final long _tmpObjectType;
        _tmpObjectType = _cursor.getLong(_cursorIndexOfObjectType);
        final String _tmpVodImage;
        if (_cursor.isNull(_cursorIndexOfVodImage)) {
          _tmpVodImage = null;
        } else {
          _tmpVodImage = _cursor.getString(_cursorIndexOfVodImage);
        }
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        final long _tmpVodView;
        _tmpVodView = _cursor.getLong(_cursorIndexOfVodView);
        final long _tmpVodLike;
        _tmpVodLike = _cursor.getLong(_cursorIndexOfVodLike);
        final long _tmpVodShare;
        _tmpVodShare = _cursor.getLong(_cursorIndexOfVodShare);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        final String _tmpContentCode;
        if (_cursor.isNull(_cursorIndexOfContentCode)) {
          _tmpContentCode = null;
        } else {
          _tmpContentCode = _cursor.getString(_cursorIndexOfContentCode);
        }
        final Integer _tmpChannelId;
        if (_cursor.isNull(_cursorIndexOfChannelId)) {
          _tmpChannelId = null;
        } else {
          _tmpChannelId = _cursor.getInt(_cursorIndexOfChannelId);
        }
        final Integer _tmpChannelType;
        if (_cursor.isNull(_cursorIndexOfChannelType)) {
          _tmpChannelType = null;
        } else {
          _tmpChannelType = _cursor.getInt(_cursorIndexOfChannelType);
        }
        final String _tmpLiveContentCode;
        if (_cursor.isNull(_cursorIndexOfLiveContentCode)) {
          _tmpLiveContentCode = null;
        } else {
          _tmpLiveContentCode = _cursor.getString(_cursorIndexOfLiveContentCode);
        }
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        final String _tmpTags;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmpTags = null;
        } else {
          _tmpTags = _cursor.getString(_cursorIndexOfTags);
        }
        // The argument order is the same as in getAll and the insert slots.
        _result = new CacheGallery(_tmpVodId,_tmpMarkAcc,_tmpMarkAcctype,_tmpVodTitle,_tmpObjectType,_tmpVodImage,_tmpCreatedAt,_tmpVodView,_tmpVodLike,_tmpVodShare,_tmpStartTime,_tmpContentCode,_tmpChannelId,_tmpChannelType,_tmpLiveContentCode,_tmpDuration,_tmpTags);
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
   * Empty because every column maps directly to a String, long or Integer field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
