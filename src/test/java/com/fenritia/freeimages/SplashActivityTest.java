package com.fenritia.freeimages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.test.core.app.ApplicationProvider;

import com.fenritia.freeimages.models.pixels.PixelsPost;
import com.fenritia.freeimages.models.unsplash.UnSplashPost;
import com.fenritia.freeimages.room.AppDatabase;
import com.fenritia.freeimages.utils.PreferenceManger;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.ImageApiServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    ImageApiServer server;
    AppDatabase db;

    @Before
    public void setUp() throws Exception {
        TestApp.resetDatabase();
        server = TestApp.startServer("pexels-default-key", "unsplash-default-key");
        db = AppDatabase.getDatabase(ApplicationProvider.getApplicationContext());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void opensHomeOnce(SplashActivity splash) throws Exception {
        Intent home = TestApp.waitFor(() -> shadowOf(splash).getNextStartedActivity());
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        TestApp.idle(5500);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void seedsBothEmptyCachesThenOpensHomeOnce() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestApp.waitFor(() -> db.pixelsPostsDao().getCount() == 2 && db.unSplashPostsDao().getCount() == 3);
        opensHomeOnce(splash);
    }

    @Test
    public void clearsACacheOverAThousandPostsAndSeedsNothingWhenOneIsFull() throws Exception {
        List<PixelsPost> posts = new ArrayList<>();
        for (int i = 1; i <= 1001; i++) posts.add(new Gson().fromJson("{'id':" + i + "}", PixelsPost.class));
        db.pixelsPostsDao().insertOrReplaceAll(posts);
        db.unSplashPostsDao().insertOrReplaceAll(new Gson().fromJson("{'id':'u1'}", UnSplashPost.class));
        opensHomeOnce(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertEquals(0, (int) db.pixelsPostsDao().getCount());
        assertEquals(1, (int) db.unSplashPostsDao().getCount());
    }

    @Test
    public void appliesTheSavedNightMode() {
        new PreferenceManger(ApplicationProvider.getApplicationContext()).setPreferedMode(AppCompatDelegate.MODE_NIGHT_YES);
        Robolectric.buildActivity(SplashActivity.class).create();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }
}
