package com.fenritia.freeimages.room;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.fenritia.freeimages.models.pixels.PixelsPost;
import com.fenritia.freeimages.models.unsplash.UnSplashPost;

/**
 * Single shared Room database. Only the first caller's context is used to build it; later calls
 * return the same instance whatever context they pass.
 */
@Database(entities = {UnSplashPost.class, PixelsPost.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    public abstract UnSplashPostsDao unSplashPostsDao();

    public abstract PixelsPostsDao pixelsPostsDao();

    /**
     * volatile makes a fully built instance visible to other threads, so the unlocked null check
     * below stays valid.
     */
    private static volatile AppDatabase INSTANCE;

    public static AppDatabase getDatabase(final Context context) {

        if (INSTANCE == null) {
            synchronized (AppDatabase.class) {
                // Re-checked under the lock so two threads racing past the first check build only
                // one database.
                if (INSTANCE == null) {
                    // Any schema version change or downgrade drops all stored posts instead of
                    // migrating. Blocking DAO calls are also allowed on the main thread.
                    INSTANCE = Room.databaseBuilder(context, AppDatabase.class, "free_images_database_v1")
                            .fallbackToDestructiveMigration()
                            .fallbackToDestructiveMigrationOnDowngrade()
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return INSTANCE;
    }
}
