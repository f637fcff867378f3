/*
 * Implements AppDatabase on top of Room's runtime, with two tables, UnSplashPost and PixelsPost.
 * createOpenHelper supplies a RoomOpenHelper delegate. The delegate creates the tables on a fresh
 * file, records the identity hash, and on every open checks that the existing tables match the
 * expected columns exactly. The invalidation tracker watches both tables so observing queries
 * re-run after writes. The DAO accessors create each DAO lazily and then keep it for the lifetime
 * of this database instance.
 */
package com.fenritia.freeimages.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room.databaseBuilder finds this class by name. A schema change needs a new version and identity
 * hash, or an existing database fails its identity check on open.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // volatile so the double-checked lock in unSplashPostsDao publishes a fully built DAO to other
  // threads.
  private volatile UnSplashPostsDao _unSplashPostsDao;

  // Lazily created, like the Unsplash DAO, under the same lock on this.
  private volatile PixelsPostsDao _pixelsPostsDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's version 1 is checked against the stored database version; the two hash
    // strings passed after the delegate are compared with the hash recorded in room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Primitive fields and the primary key get NOT NULL; the nested urls, links and user
        // objects are plain TEXT, so each must be converted to a string before it is stored.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UnSplashPost` (`saveTime` INTEGER NOT NULL, `id` TEXT NOT NULL, `createdAt` TEXT, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `likes` INTEGER NOT NULL, `urls` TEXT, `links` TEXT, `user` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PixelsPost` (`saveTime` INTEGER NOT NULL, `src` TEXT, `avgColor` TEXT, `photographerId` INTEGER NOT NULL, `photographerUrl` TEXT, `photographer` TEXT, `url` TEXT, `height` INTEGER NOT NULL, `width` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // room_master_table stores the identity hash so later opens can detect a schema that no
        // longer matches.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5b0c1a9e3f7d4c2e8a6b1d0f9e4c7a31')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `UnSplashPost`");
        _db.execSQL("DROP TABLE IF EXISTS `PixelsPost`");
        // mCallbacks is null when no callbacks were registered on the builder, so every loop
        // checks before iterating.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set, and the tracker initialised, before user onOpen callbacks run, so
        // those callbacks can already query through this database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes full-text-search sync triggers before any migration runs, so migration
        // statements are not hindered by them.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 9 matches the nine columns. Each Column gives name, type, not-null flag,
        // primary-key position (1 for id, 0 otherwise) and default value.
        final HashMap<String, TableInfo.Column> _columnsUnSplashPost = new HashMap<String, TableInfo.Column>(9);
        _columnsUnSplashPost.put("saveTime", new TableInfo.Column("saveTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnSplashPost.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnSplashPost.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnSplashPost.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnSplashPost.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnSplashPost.put("likes", new TableInfo.Column("likes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnSplashPost.put("urls", new TableInfo.Column("urls", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnSplashPost.put("links", new TableInfo.Column("links", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnSplashPost.put("user", new TableInfo.Column("user", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUnSplashPost = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUnSplashPost = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUnSplashPost = new TableInfo("UnSplashPost", _columnsUnSplashPost, _foreignKeysUnSplashPost, _indicesUnSplashPost);
        final TableInfo _existingUnSplashPost = TableInfo.read(_db, "UnSplashPost");
        // TableInfo equality compares columns, foreign keys and indices; any mismatch returns an
        // invalid result carrying both descriptions, and the open fails with that text.
        if (! _infoUnSplashPost.equals(_existingUnSplashPost)) {
          return new RoomOpenHelper.ValidationResult(false, "UnSplashPost(com.fenritia.freeimages.models.unsplash.UnSplashPost).\n"
                  + " Expected:\n" + _infoUnSplashPost + "\n"
                  + " Found:\n" + _existingUnSplashPost);
        }
        // Ten PixelsPost columns, with the INTEGER id as primary key position 1.
        final HashMap<String, TableInfo.Column> _columnsPixelsPost = new HashMap<String, TableInfo.Column>(10);
        _columnsPixelsPost.put("saveTime", new TableInfo.Column("saveTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPixelsPost.put("src", new TableInfo.Column("src", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPixelsPost.put("avgColor", new TableInfo.Column("avgColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPixelsPost.put("photographerId", new TableInfo.Column("photographerId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPixelsPost.put("photographerUrl", new TableInfo.Column("photographerUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPixelsPost.put("photographer", new TableInfo.Column("photographer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPixelsPost.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPixelsPost.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPixelsPost.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPixelsPost.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPixelsPost = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPixelsPost = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPixelsPost = new TableInfo("PixelsPost", _columnsPixelsPost, _foreignKeysPixelsPost, _indicesPixelsPost);
        final TableInfo _existingPixelsPost = TableInfo.read(_db, "PixelsPost");
        if (! _infoPixelsPost.equals(_existingPixelsPost)) {
          return new RoomOpenHelper.ValidationResult(false, "PixelsPost(com.fenritia.freeimages.models.pixels.PixelsPost).\n"
                  + " Expected:\n" + _infoPixelsPost + "\n"
                  + " Found:\n" + _existingPixelsPost);
        }
        // Reached only when both tables match their expected shape.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5b0c1a9e3f7d4c2e8a6b1d0f9e4c7a31", "c3e8f2a70b5d19e6f4a2c8b03d7e1f65");
    // The file name comes from the configuration; a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No full-text shadow tables or views exist, so both maps stay empty and the tracker watches
    // just the two tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "UnSplashPost","PixelsPost");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, unless main-thread queries were allowed when the
    // database was built.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `UnSplashPost`");
      _db.execSQL("DELETE FROM `PixelsPost`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint writes the write-ahead log into the main file, and VACUUM then shrinks it;
      // VACUUM cannot run inside a transaction, so it is skipped when an outer one is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Lists the converter classes each DAO needs, so Room can check that all of them were supplied
    // when the database was built.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UnSplashPostsDao.class, UnSplashPostsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PixelsPostsDao.class, PixelsPostsDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public UnSplashPostsDao unSplashPostsDao() {
    // Fast path without locking; the lock is taken only while the DAO is null, and the second
    // check inside stops two threads from each building one.
    if (_unSplashPostsDao != null) {
      return _unSplashPostsDao;
    } else {
      synchronized(this) {
        if(_unSplashPostsDao == null) {
          _unSplashPostsDao = new UnSplashPostsDao_Impl(this);
        }
        return _unSplashPostsDao;
      }
    }
  }

  @Override
  public PixelsPostsDao pixelsPostsDao() {
    // Same double-checked creation as unSplashPostsDao, so each database instance has exactly one
    // PixelsPostsDao.
    if (_pixelsPostsDao != null) {
      return _pixelsPostsDao;
    } else {
      synchronized(this) {
        if(_pixelsPostsDao == null) {
          _pixelsPostsDao = new PixelsPostsDao_Impl(this);
        }
        return _pixelsPostsDao;
      }
    }
  }
}
