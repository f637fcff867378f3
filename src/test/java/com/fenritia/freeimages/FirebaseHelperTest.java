/*
 * Tests how FirebaseHelper copies a JSON tree into PreferenceManger. The tree is read from the
 * file named by the firebase.database.file system property. sync writes a tree to a temp file,
 * points the property at it, runs syncIfNewerVersionAvailable and returns what its callback
 * reported. The property outlives each test in the JVM, which is why other tests clear it.
 */
package com.fenritia.freeimages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.fenritia.freeimages.utils.FirebaseHelper;
import com.fenritia.freeimages.utils.PreferenceManger;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class FirebaseHelperTest {
    Context context = ApplicationProvider.getApplicationContext();
    PreferenceManger prefs = new PreferenceManger(context);

    private boolean sync(String tree) throws Exception {
        File file = File.createTempFile("tree", ".json");
        // Trees are written with single quotes and turned into valid JSON here.
        Files.write(file.toPath(), tree.replace('\'', '"').getBytes());
        System.setProperty("firebase.database.file", file.getPath());
        // An array so that the lambda can set it.
        boolean[] completed = {false};
        new FirebaseHelper().syncIfNewerVersionAvailable(context, result -> completed[0] = result);
        // Runs work posted to the main thread so the callback has fired before the flag is read.
        shadowOf(Looper.getMainLooper()).idle();
        return completed[0];
    }

    @Test
    public void homeSavesANewerTreeAndTheNextStartOffersItsUpdate() throws Exception {
        System.setProperty("firebase.database.file", "stubs/firebase-tree.json");
        Robolectric.setupContentProvider(PicassoProvider.class);
        Robolectric.buildActivity(HomeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The tree file set above carries version 2 and, for each service, a key list starting
        // with a revoked key; incrementKey moves Pixels to its second key.
        assertEquals(2, prefs.getFirebaseDataVersion());
        assertEquals("pexels-revoked-key", prefs.getApiKeyToUse("pixels"));
        prefs.incrementKey("pixels");
        assertEquals("pexels-key-2", prefs.getApiKeyToUse("pixels"));
        assertEquals("unsplash-revoked-key", prefs.getApiKeyToUse("unsplash"));
        assertEquals("pixabay-revoked-key", prefs.getApiKeyToUse("pixabay"));
        assertEquals(32, prefs.getSearchImageScreenBannerAdId().length());
        assertEquals(32, prefs.getDownloadImageScreenInterstitialAdId().length());
        assertEquals(11, prefs.getUpdateInfo().getCode());
        assertEquals("https://example.com/free-images", prefs.getUpdateInfo().getUpdateLink());
        HomeActivity next = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The saved update code 11 makes the next Home start open the update screen.
        assertEquals(UpdateAvailableActivity.class.getName(), shadowOf(next).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void versionIsStoredOnlyOnceUnsplashKeysAreSaved() throws Exception {
        sync("{'cftooldataversion':3,'CFToolAPIKeys':{'pixels':['p1']},'adIds':{'search_screen_banner':''}}");
        // With no unsplash keys in the tree, the version stays 0 while the Pixels key and the
        // empty banner id are still saved, so the same version syncs again later.
        assertEquals(0, prefs.getFirebaseDataVersion());
        assertEquals("p1", prefs.getApiKeyToUse("pixels"));
        assertEquals("", prefs.getSearchImageScreenBannerAdId());
        sync("{'cftooldataversion':3,'CFToolAPIKeys':{'unsplash':['u1']}}");
        // Once unsplash keys arrive, version 3 is stored.
        assertEquals(3, prefs.getFirebaseDataVersion());
    }

    @Test
    public void olderOrSameVersionSyncsNothing() throws Exception {
        prefs.setFirebaseDataVersion(5);
        sync("{'cftooldataversion':5,'CFToolAPIKeys':{'unsplash':['u1']},'cftoolversion':{'code':12}}");
        // A tree whose version equals the stored 5 changes nothing: the unsplash key stays the
        // default and no update info is saved.
        assertEquals("unsplash-default-key", prefs.getApiKeyToUse("unsplash"));
        assertEquals(null, prefs.getUpdateInfo());
    }
}
