package com.fenritia.freeimages;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenritia.freeimages.room.AppDatabase;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collection;
import java.util.function.Supplier;

import stubserver.ImageApiServer;

/**
 * Shared test set-up: the replacement image server, the settings that point the app at it, and
 * waiting for the app's background work.
 */
public class TestApp {

    public static ImageApiServer startServer(Collection<String> keys) throws Exception {
        ImageApiServer server = ImageApiServer.start(0, keys);
        String base = "http://127.0.0.1:" + server.port() + "/";
        System.setProperty("freeimages.pexels.url", base + "v1/");
        System.setProperty("freeimages.unsplash.url", base);
        System.setProperty("freeimages.pixabay.url", base);
        return server;
    }

    public static ImageApiServer startServer(String... keys) throws Exception {
        return startServer(Arrays.asList(keys));
    }

    /**
     * Runs the main looper, its clock moving with real time, until the supplier gives a value
     * other than null or false.
     */
    public static <T> T waitFor(Supplier<T> supplier) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            T value = supplier.get();
            if (value != null && !Boolean.FALSE.equals(value)) return value;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The database is a static singleton; each test gets a new one in its own files.
     */
    public static void resetDatabase() throws Exception {
        Field instance = AppDatabase.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        if (instance.get(null) != null) ((AppDatabase) instance.get(null)).close();
        instance.set(null, null);
    }
}
