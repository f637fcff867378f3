package com.fenritia.freeimages.utils;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * One background thread for database work, so queued tasks run in order.
 */
public class AppExecutor {

    private static final AppExecutor INSTANCE = new AppExecutor();

    private final Executor diskIO = Executors.newSingleThreadExecutor();

    public static AppExecutor getInstance() {
        return INSTANCE;
    }

    public Executor diskIO() {
        return diskIO;
    }
}
