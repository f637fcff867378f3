/*
 * Implements PixelsPostsDao over a Room database by pairing fixed SQL with explicit binding and
 * cursor mapping for the PixelsPost table. The constructor builds the insert, delete and update
 * adapters and two shared delete statements once, and every write reuses them inside its own
 * transaction. Reads acquire a pooled RoomSQLiteQuery per call, copy each cursor row column by
 * column into a new PixelsPost, and pass the src column through MyTypeConverter's JSON methods.
 * The LiveData methods hand a Callable to the invalidation tracker, which runs the same query
 * again whenever the PixelsPost table is written.
 */
package com.fenritia.freeimages.room;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fenritia.freeimages.models.pixels.PixelsPost;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PixelsPostsDao_Impl implements PixelsPostsDao {
  // The database every adapter, shared statement and query runs against; its transactions and
  // invalidation tracker are used by every method.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PixelsPost> __insertionAdapterOfPixelsPost;

  // Turns the nested Src object into the JSON text stored in the src column and back; used by both
  // binders and by every row-reading path.
  private final MyTypeConverter __myTypeConverter = new MyTypeConverter();

  private final EntityDeletionOrUpdateAdapter<PixelsPost> __deletionAdapterOfPixelsPost;

  private final EntityDeletionOrUpdateAdapter<PixelsPost> __updateAdapterOfPixelsPost;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Shared compiled statement for deleteExtra; each acquire must be matched by a release so the
  // instance can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteExtra;

  public PixelsPostsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The binder fills placeholders 1 to 10 in the same order as the column list in createQuery,
    // so adding or moving a column means changing both together.
    this.__insertionAdapterOfPixelsPost = new EntityInsertionAdapter<PixelsPost>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes a post whose key already exists overwrite the stored row instead
        // of failing, which is how insertOrReplaceAll refreshes posts that are fetched again.
        return "INSERT OR REPLACE INTO `PixelsPost` (`saveTime`,`src`,`avgColor`,`photographerId`,`photographerUrl`,`photographer`,`url`,`height`,`width`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PixelsPost value) {
        stmt.bindLong(1, value.saveTime);
        final String _tmp;
        // The nested Src object is flattened to JSON text through the converter before binding; a
        // null result is bound as SQL NULL.
        _tmp = __myTypeConverter.SrcToJson(value.getSrc());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        // Nullable strings are bound as SQL NULL explicitly because bindString does not accept a
        // null value.
        if (value.getAvgColor() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAvgColor());
        }
        // Primitive numeric fields need no null check and are bound as longs.
        stmt.bindLong(4, value.getPhotographerId());
        if (value.getPhotographerUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPhotographerUrl());
        }
        if (value.getPhotographer() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPhotographer());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUrl());
        }
        stmt.bindLong(8, value.getHeight());
        stmt.bindLong(9, value.getWidth());
        // id goes last; it is also the key the delete and update statements match on.
        stmt.bindLong(10, value.getId());
      }
    };
    // Deletes by id alone, so only the key of the passed post matters; a post with no stored row
    // deletes nothing.
    this.__deletionAdapterOfPixelsPost = new EntityDeletionOrUpdateAdapter<PixelsPost>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `PixelsPost` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PixelsPost value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfPixelsPost = new EntityDeletionOrUpdateAdapter<PixelsPost>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT aborts the statement on a constraint conflict; setting id to its own
        // value leaves the row's key unchanged.
        return "UPDATE OR ABORT `PixelsPost` SET `saveTime` = ?,`src` = ?,`avgColor` = ?,`photographerId` = ?,`photographerUrl` = ?,`photographer` = ?,`url` = ?,`height` = ?,`width` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PixelsPost value) {
        // Same ten bindings as the insertion binder, in the order of the SET list.
        stmt.bindLong(1, value.saveTime);
        final String _tmp;
        _tmp = __myTypeConverter.SrcToJson(value.getSrc());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getAvgColor() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAvgColor());
        }
        stmt.bindLong(4, value.getPhotographerId());
        if (value.getPhotographerUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPhotographerUrl());
        }
        if (value.getPhotographer() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPhotographer());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUrl());
        }
        stmt.bindLong(8, value.getHeight());
        stmt.bindLong(9, value.getWidth());
        stmt.bindLong(10, value.getId());
        // Placeholder 11 fills the WHERE clause with the same id bound at 10, so the matched row
        // keeps its key while the other columns are rewritten.
        stmt.bindLong(11, value.getId());
      }
    };
    // Removes every PixelsPost row; compiled once and shared by each deleteAll call.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PixelsPost";
        return _query;
      }
    };
    // Example: with a largest rowid of 50 the statement deletes rowids below 40 and keeps 40
    // through 50, at most 11 rows; on an empty table max returns NULL, the comparison is NULL and
    // nothing is deleted.
    this.__preparedStmtOfDeleteExtra = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Keeps only the most recently inserted rows
        final String _query = "DELETE FROM PixelsPost WHERE rowid < ((select max(rowid) from PixelsPost) - 10) ";
        return _query;
      }
    };
  }

  // Inserts all posts in one transaction, so either every row is written or, if any insert throws,
  // none are kept.
  @Override
  public void insertOrReplaceAll(final PixelsPost... items) {
    // Room's check that this blocking call is not made from inside a suspending transaction; it
    // throws if it is.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPixelsPost.insert(items);
      // Marking success before endTransaction is what commits; an exception before this line makes
      // endTransaction roll the whole batch back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same as the varargs overload but for a List; an empty list writes nothing and commits an empty
  // transaction.
  @Override
  public void insertOrReplaceAll(final List<PixelsPost> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPixelsPost.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // handle runs the delete adapter's statement once for the given post inside the transaction;
  // update below works the same way with the update adapter.
  @Override
  public void delete(final PixelsPost item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPixelsPost.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final PixelsPost item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPixelsPost.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally after
    // endTransaction, so it returns to reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Runs the trim statement built in the constructor inside its own transaction, with the same
  // acquire and release pairing as deleteAll.
  @Override
  public void deleteExtra() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExtra.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteExtra.release(_stmt);
    }
  }

  // Returns up to 300 posts, newest saveTime first; an empty table gives an empty list rather than
  // null.
  @Override
  public List<PixelsPost> getAll() {
    final String _sql = "SELECT * FROM PixelsPost order by saveTime desc limit 300";
    // Acquired with zero arguments because the query has no placeholders; the pooled statement is
    // released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once before the loop; getColumnIndexOrThrow throws if
      // a column is missing instead of reading a wrong index.
      final int _cursorIndexOfSaveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "saveTime");
      final int _cursorIndexOfSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "src");
      final int _cursorIndexOfAvgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "avgColor");
      final int _cursorIndexOfPhotographerId = CursorUtil.getColumnIndexOrThrow(_cursor, "photographerId");
      final int _cursorIndexOfPhotographerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photographerUrl");
      final int _cursorIndexOfPhotographer = CursorUtil.getColumnIndexOrThrow(_cursor, "photographer");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // Presized to the cursor's row count so the list does not grow while filling.
      final List<PixelsPost> _result = new ArrayList<PixelsPost>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PixelsPost _item;
        _item = new PixelsPost();
        // saveTime is assigned as a field directly, while the other columns go through setters.
        _item.saveTime = _cursor.getLong(_cursorIndexOfSaveTime);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfSrc)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfSrc);
        }
        // A NULL src column passes null to the converter, and Gson returns null for null input,
        // giving a post with no Src.
        _item.setSrc(__myTypeConverter.jsonToSrc(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfAvgColor)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfAvgColor);
        }
        _item.setAvgColor(_tmp_1);
        _item.setPhotographerId(_cursor.getInt(_cursorIndexOfPhotographerId));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfPhotographerUrl)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfPhotographerUrl);
        }
        _item.setPhotographerUrl(_tmp_2);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfPhotographer)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfPhotographer);
        }
        _item.setPhotographer(_tmp_3);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfUrl);
        }
        _item.setUrl(_tmp_4);
        _item.setHeight(_cursor.getInt(_cursorIndexOfHeight));
        _item.setWidth(_cursor.getInt(_cursorIndexOfWidth));
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and pooled statement are both freed even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Orders by id descending rather than by saveTime as getAll does, and is also capped at 300
  // rows.
  @Override
  public LiveData<List<PixelsPost>> liveGetAll() {
    final String _sql = "SELECT * FROM PixelsPost order by id desc limit 300";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The tracker watches only the PixelsPost table; false means the query is not wrapped in a
    // transaction, and the callable runs again after each write while the LiveData has active
    // observers.
    return __db.getInvalidationTracker().createLiveData(new String[]{"PixelsPost"}, false, new Callable<List<PixelsPost>>() {
      @Override
      protected void finalize() {
        // The statement must outlive every rerun of call, so it is released only when this
        // callable is garbage collected.
        _statement.release();
      }

      @Override
      public List<PixelsPost> call() throws Exception {
        // Runs on the tracker's background executor rather than on the caller's thread.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSaveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "saveTime");
          final int _cursorIndexOfSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "src");
          final int _cursorIndexOfAvgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "avgColor");
          final int _cursorIndexOfPhotographerId = CursorUtil.getColumnIndexOrThrow(_cursor, "photographerId");
          final int _cursorIndexOfPhotographerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photographerUrl");
          final int _cursorIndexOfPhotographer = CursorUtil.getColumnIndexOrThrow(_cursor, "photographer");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<PixelsPost> _result = new ArrayList<PixelsPost>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PixelsPost _item;
            _item = new PixelsPost();
            _item.saveTime = _cursor.getLong(_cursorIndexOfSaveTime);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfSrc)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSrc);
            }
            _item.setSrc(__myTypeConverter.jsonToSrc(_tmp));
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfAvgColor)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfAvgColor);
            }
            _item.setAvgColor(_tmp_1);
            _item.setPhotographerId(_cursor.getInt(_cursorIndexOfPhotographerId));
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfPhotographerUrl)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfPhotographerUrl);
            }
            _item.setPhotographerUrl(_tmp_2);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfPhotographer)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfPhotographer);
            }
            _item.setPhotographer(_tmp_3);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfUrl);
            }
            _item.setUrl(_tmp_4);
            _item.setHeight(_cursor.getInt(_cursorIndexOfHeight));
            _item.setWidth(_cursor.getInt(_cursorIndexOfWidth));
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement stays bound for the next rerun.
          _cursor.close();
        }
      }
    });
  }

  // Returns every row whose id equals the argument, or an empty list; a null id binds NULL, and id
  // = NULL never matches in SQL, so that also yields an empty list.
  @Override
  public List<PixelsPost> searchById(final Long id) {
    final String _sql = "SELECT * FROM PixelsPost where id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // SQLite bind indexes start at 1, matching the single placeholder in the query.
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSaveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "saveTime");
      final int _cursorIndexOfSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "src");
      final int _cursorIndexOfAvgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "avgColor");
      final int _cursorIndexOfPhotographerId = CursorUtil.getColumnIndexOrThrow(_cursor, "photographerId");
      final int _cursorIndexOfPhotographerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photographerUrl");
      final int _cursorIndexOfPhotographer = CursorUtil.getColumnIndexOrThrow(_cursor, "photographer");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<PixelsPost> _result = new ArrayList<PixelsPost>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PixelsPost _item;
        _item = new PixelsPost();
        _item.saveTime = _cursor.getLong(_cursorIndexOfSaveTime);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfSrc)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfSrc);
        }
        _item.setSrc(__myTypeConverter.jsonToSrc(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfAvgColor)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfAvgColor);
        }
        _item.setAvgColor(_tmp_1);
        _item.setPhotographerId(_cursor.getInt(_cursorIndexOfPhotographerId));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfPhotographerUrl)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfPhotographerUrl);
        }
        _item.setPhotographerUrl(_tmp_2);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfPhotographer)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfPhotographer);
        }
        _item.setPhotographer(_tmp_3);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfUrl);
        }
        _item.setUrl(_tmp_4);
        _item.setHeight(_cursor.getInt(_cursorIndexOfHeight));
        _item.setWidth(_cursor.getInt(_cursorIndexOfWidth));
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Row count as LiveData, recomputed after every write to PixelsPost.
  @Override
  public LiveData<Integer> liveGetCount() {
    final String _sql = "SELECT count(*) FROM PixelsPost";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"PixelsPost"}, false, new Callable<Integer>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // count(*) returns one row even for an empty table, so an empty table yields 0 here.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Blocking count on the caller's thread; an empty table returns 0.
  @Override
  public Integer getCount() {
    final String _sql = "SELECT count(*) FROM PixelsPost";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Integer _result;
      if (_cursor.moveToFirst()) {
        final Integer _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list; the one converter this class uses is created directly in its own field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
