/*
 * Maps UnSplashPost objects to rows of the UnSplashPost SQLite table through Room and back, for
 * the UnSplashPostsDao interface. The constructor builds one reusable statement for each write: an
 * insert-or-replace, a delete by id, an update by id and two fixed bulk deletes. Each write method
 * runs its statement inside its own transaction on the calling thread. Reads run a SELECT, find
 * each column by name and copy every row into a new UnSplashPost, turning the urls, links and user
 * text back into objects through the shared converter. The two live methods instead hand their
 * query to the invalidation tracker, which reruns it whenever the table changes.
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

import com.fenritia.freeimages.models.unsplash.UnSplashPost;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * PixelsPostsDao_Impl's twin for the UnSplashPost table. urls, links and user are stored as Gson
 * JSON text.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UnSplashPostsDao_Impl implements UnSplashPostsDao {
  // Every statement, transaction and query in this class runs against this database; it is set
  // once in the constructor.
  private final RoomDatabase __db;

  // Binds a post to the nine-column insert statement; both insertOrReplaceAll overloads use it.
  private final EntityInsertionAdapter<UnSplashPost> __insertionAdapterOfUnSplashPost;

  // One converter instance serves every bind and every row read, turning urls, links and user into
  // text and back.
  private final MyTypeConverter __myTypeConverter = new MyTypeConverter();

  // Deletes a row by id; only the post's id is bound.
  private final EntityDeletionOrUpdateAdapter<UnSplashPost> __deletionAdapterOfUnSplashPost;

  // Rewrites all nine columns of the row whose id matches the post's id.
  private final EntityDeletionOrUpdateAdapter<UnSplashPost> __updateAdapterOfUnSplashPost;

  // Shared statements are compiled once and handed out by acquire, then returned by release after
  // each use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteExtra;

  public UnSplashPostsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUnSplashPost = new EntityInsertionAdapter<UnSplashPost>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind positions below, from saveTime at 1 to user at 9. A
        // row that clashes with an existing row on a unique key replaces it instead of failing the
        // insert.
        return "INSERT OR REPLACE INTO `UnSplashPost` (`saveTime`,`id`,`createdAt`,`width`,`height`,`likes`,`urls`,`links`,`user`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UnSplashPost value) {
        // saveTime is read as a public field while the others go through getters. Primitive
        // columns are always bound as numbers, while each reference value binds SQL NULL when it
        // is null.
        stmt.bindLong(1, value.saveTime);
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCreatedAt());
        }
        stmt.bindLong(4, value.getWidth());
        stmt.bindLong(5, value.getHeight());
        stmt.bindLong(6, value.getLikes());
        final String _tmp;
        // When the converter gives null, the column gets SQL NULL.
        _tmp = __myTypeConverter.UrlsToJson(value.getUrls());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __myTypeConverter.LinksToJson(value.getLinks());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __myTypeConverter.UserToJson(value.getUser());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
      }
    };
    this.__deletionAdapterOfUnSplashPost = new EntityDeletionOrUpdateAdapter<UnSplashPost>(__db) {
      @Override
      public String createQuery() {
        // A null id binds NULL, and id = NULL is never true in SQL, so such a post deletes
        // nothing.
        return "DELETE FROM `UnSplashPost` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UnSplashPost value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfUnSplashPost = new EntityDeletionOrUpdateAdapter<UnSplashPost>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint clash fail the statement and undo its changes, rather than
        // replacing another row.
        return "UPDATE OR ABORT `UnSplashPost` SET `saveTime` = ?,`id` = ?,`createdAt` = ?,`width` = ?,`height` = ?,`likes` = ?,`urls` = ?,`links` = ?,`user` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UnSplashPost value) {
        // Positions 1 to 9 follow the SET list, in the same order and with the same null handling
        // and conversions as the insert binding.
        stmt.bindLong(1, value.saveTime);
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCreatedAt());
        }
        stmt.bindLong(4, value.getWidth());
        stmt.bindLong(5, value.getHeight());
        stmt.bindLong(6, value.getLikes());
        final String _tmp;
        _tmp = __myTypeConverter.UrlsToJson(value.getUrls());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __myTypeConverter.LinksToJson(value.getLinks());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __myTypeConverter.UserToJson(value.getUser());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
        // Position 10 is the WHERE id, taken from the same post, so the row is found by the post's
        // current id; a null id matches no row.
        if (value.getId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM UnSplashPost";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteExtra = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Keeps only rows whose rowid is within 10 of the largest. With a largest rowid of 50 it
        // deletes rowids 1 to 39 and keeps 40 to 50, so at most 11 rows stay. On an empty table
        // max(rowid) is NULL, the comparison is never true and nothing is deleted.
        final String _query = "DELETE FROM UnSplashPost WHERE rowid < ((select max(rowid) from UnSplashPost) - 10) ";
        return _query;
      }
    };
  }

  @Override
  public void insertOrReplaceAll(final UnSplashPost... items) {
    // Fails fast when called from inside a suspending transaction, because this method opens its
    // own blocking transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All items go in one transaction. If any insert throws, setTransactionSuccessful is skipped
      // and endTransaction rolls back the whole batch, so none of the items are kept.
      __insertionAdapterOfUnSplashPost.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrReplaceAll(final List<UnSplashPost> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same all-or-nothing batch as the varargs overload, but for a list.
      __insertionAdapterOfUnSplashPost.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final UnSplashPost item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the item's id and runs the delete; a post with no matching row changes
      // nothing.
      __deletionAdapterOfUnSplashPost.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final UnSplashPost item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Only the row whose id matches is rewritten. If no row matches, nothing changes and no
      // error is raised.
      __updateAdapterOfUnSplashPost.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally, after
    // endTransaction, so it goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row. After that, liveGetAll gives an empty list and liveGetCount gives 0.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteExtra() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExtra.acquire();
    __db.beginTransaction();
    try {
      // Runs the rowid cut set up in the constructor inside its own transaction.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteExtra.release(_stmt);
    }
  }

  @Override
  public List<UnSplashPost> getAll() {
    // Returns at most 300 posts, latest saveTime first; an empty table gives an empty list, not
    // null.
    final String _sql = "SELECT * FROM UnSplashPost order by saveTime desc limit 300";
    // 0 is the number of bind arguments. The statement is a pooled object that release in finally
    // returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, and null means there is no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up once by name before the loop, so the reads below do not depend on
      // the column order of SELECT *; a missing column throws.
      final int _cursorIndexOfSaveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "saveTime");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "likes");
      final int _cursorIndexOfUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "urls");
      final int _cursorIndexOfLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "links");
      final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
      // getCount sizes the list up front to the number of rows returned.
      final List<UnSplashPost> _result = new ArrayList<UnSplashPost>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UnSplashPost _item;
        _item = new UnSplashPost();
        _item.saveTime = _cursor.getLong(_cursorIndexOfSaveTime);
        final String _tmp;
        // Text columns are checked for NULL first, so a missing id, createdAt or JSON value comes
        // back as a Java null.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmp);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _item.setCreatedAt(_tmp_1);
        _item.setWidth(_cursor.getInt(_cursorIndexOfWidth));
        _item.setHeight(_cursor.getInt(_cursorIndexOfHeight));
        _item.setLikes(_cursor.getInt(_cursorIndexOfLikes));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfUrls)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfUrls);
        }
        // The stored JSON text, or null, goes through the converter to rebuild the nested object.
        _item.setUrls(__myTypeConverter.jsonToUrls(_tmp_2));
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfLinks)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfLinks);
        }
        _item.setLinks(__myTypeConverter.jsonToLinks(_tmp_3));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfUser)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfUser);
        }
        _item.setUser(__myTypeConverter.jsonToUser(_tmp_4));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<UnSplashPost>> liveGetAll() {
    // Ordered by id descending, compared as text, while getAll orders by saveTime.
    final String _sql = "SELECT * FROM UnSplashPost order by id desc limit 300";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The tracker watches the UnSplashPost table and reruns call after each change while the
    // LiveData has active observers. false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"UnSplashPost"}, false, new Callable<List<UnSplashPost>>() {
      @Override
      protected void finalize() {
        // The statement is kept for every rerun and goes back to the pool only when this callable
        // is garbage collected.
        _statement.release();
      }

      @Override
      public List<UnSplashPost> call() throws Exception {
        // Each run opens a fresh cursor on the same statement and closes it in finally; the
        // statement itself stays acquired.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSaveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "saveTime");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "likes");
          final int _cursorIndexOfUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "urls");
          final int _cursorIndexOfLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "links");
          final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
          final List<UnSplashPost> _result = new ArrayList<UnSplashPost>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UnSplashPost _item;
            _item = new UnSplashPost();
            _item.saveTime = _cursor.getLong(_cursorIndexOfSaveTime);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfId);
            }
            _item.setId(_tmp);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _item.setCreatedAt(_tmp_1);
            _item.setWidth(_cursor.getInt(_cursorIndexOfWidth));
            _item.setHeight(_cursor.getInt(_cursorIndexOfHeight));
            _item.setLikes(_cursor.getInt(_cursorIndexOfLikes));
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfUrls)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfUrls);
            }
            _item.setUrls(__myTypeConverter.jsonToUrls(_tmp_2));
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfLinks)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfLinks);
            }
            _item.setLinks(__myTypeConverter.jsonToLinks(_tmp_3));
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfUser)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfUser);
            }
            _item.setUser(__myTypeConverter.jsonToUser(_tmp_4));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public List<UnSplashPost> searchById(final Long id) {
    final String _sql = "SELECT * FROM UnSplashPost where id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // id is a TEXT column, so the number is compared as text and matches only an all-digit id.
    if (id == null) {
      // A null id binds NULL, and id = NULL matches no row, so the result is then empty.
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSaveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "saveTime");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "likes");
      final int _cursorIndexOfUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "urls");
      final int _cursorIndexOfLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "links");
      final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
      // A list is returned because the query itself puts no limit on how many rows can match.
      final List<UnSplashPost> _result = new ArrayList<UnSplashPost>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UnSplashPost _item;
        _item = new UnSplashPost();
        _item.saveTime = _cursor.getLong(_cursorIndexOfSaveTime);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmp);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _item.setCreatedAt(_tmp_1);
        _item.setWidth(_cursor.getInt(_cursorIndexOfWidth));
        _item.setHeight(_cursor.getInt(_cursorIndexOfHeight));
        _item.setLikes(_cursor.getInt(_cursorIndexOfLikes));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfUrls)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfUrls);
        }
        _item.setUrls(__myTypeConverter.jsonToUrls(_tmp_2));
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfLinks)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfLinks);
        }
        _item.setLinks(__myTypeConverter.jsonToLinks(_tmp_3));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfUser)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfUser);
        }
        _item.setUser(__myTypeConverter.jsonToUser(_tmp_4));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<Integer> liveGetCount() {
    // The count reruns on every change to the table, so observers see the current number of rows.
    final String _sql = "SELECT count(*) FROM UnSplashPost";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"UnSplashPost"}, false, new Callable<Integer>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // Column 0 holds the count; for an empty table it reads 0.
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

  @Override
  public Integer getCount() {
    final String _sql = "SELECT count(*) FROM UnSplashPost";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Blocking counterpart of liveGetCount, read once on the calling thread.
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

  public static List<Class<?>> getRequiredConverters() {
    // Empty, so the database is not asked to supply any converter instances; MyTypeConverter is
    // created directly in a field.
    return Collections.emptyList();
  }
}
