/*
 * Robolectric tests of the three image details screens against a local image API server. Each test
 * opens a screen with a "url" extra and a JSON "data" extra, checks the text shown, then clicks
 * download buttons and inspects the DownloadManager request the screen enqueued. A custom shadow
 * makes enqueue refuse work without the write-storage permission, so the permission request and
 * the retry can be tested. setUp starts the server and grants both storage permissions; tearDown
 * stops the server.
 */
package com.fenritia.freeimages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.fenritia.freeimages.databinding.ActivityPixabayImageDetailsBinding;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stubserver.ImageApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DetailsActivityTest.StorageCheckingDownloadManager.class)
public class DetailsActivityTest {
    ImageApiServer server;
    /**
     * Base of every image URL, ending in /img/ so that a file name like 4-640.png is appended
     * directly.
     */
    String img;

    /**
     * Like a device, refuses a download into the public Downloads folder without the storage
     * permission.
     */
    @Implements(DownloadManager.class)
    public static class StorageCheckingDownloadManager extends ShadowDownloadManager {
        /**
         * Permission is read at each enqueue, so denying or granting it mid-test takes effect on
         * the next download.
         */
        @Implementation
        protected long enqueue(DownloadManager.Request request) {
            if (RuntimeEnvironment.getApplication().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                throw new SecurityException("No permission to write to the Downloads folder");
            }
            return super.enqueue(request);
        }
    }

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        img = "http://127.0.0.1:" + server.port() + "/img/";
        // Picasso.get() reads its context from this provider, which the test creates by hand.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Both are granted so downloads pass the shadow's check; one test denies write access
        // again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The data is written with single quotes and IMG/ markers. The replacements turn IMG/ into the
     * server's image base and the quotes into double quotes, so 'IMG/4-1024.png' becomes
     * "<base>4-1024.png". Null data leaves the extra out.
     */
    private Activity open(Class<? extends Activity> screen, String data) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), screen)
                .putExtra("url", img + "4-320.png");
        if (data != null) intent.putExtra("data", data.replace("IMG/", img).replace('\'', '"'));
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Clicks a download button, expects the start toast, and returns the newest request.
     */
    private static DownloadManager.Request download(Activity activity, int button) {
        activity.findViewById(button).performClick();
        ShadowDownloadManager downloads = Shadow.extract(activity.getSystemService(DownloadManager.class));
        assertEquals("Downloading image to gallery...", ShadowToast.getTextOfLatestToast());
        // Then the interstitial is asked for; with no ad server it is never ready.
        TestApp.idle(600);
        // Read after the wait so a request enqueued during it counts; the newest request sits at
        // the last index.
        return downloads.getRequest(downloads.getRequestCount() - 1);
    }

    private static void assertDownload(DownloadManager.Request request, String url, String file) {
        ShadowDownloadManager.ShadowRequest shadow = Shadow.extract(request);
        assertEquals(Uri.parse(url), shadow.getUri());
        // The actual path doubles as the failure message.
        assertTrue(shadow.getDestination().getPath(), shadow.getDestination().getPath().endsWith("/Download/Free Images/" + file));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void pexelsDetailsShowThePostAndDownloadBothSizes() {
        Activity activity = open(PixelsImageDetailsActivity.class, "{'id':4,'width':3000,'height':4500,'photographer':'Ann Lee',"
                + "'src':{'original':'IMG/4-1024.png','large2x':'IMG/4-640.png','medium':'IMG/4-320.png'}}");
        assertEquals("Ann Lee", text(activity, R.id.photographer_name));
        assertEquals("3000 ˣ 4500", text(activity, R.id.size));
        // download_button takes src.original and download2_button takes src.large2x, yet both save
        // as the post id plus .jpg, here 4.jpg.
        assertDownload(download(activity, R.id.download_button), img + "4-1024.png", "4.jpg");
        assertDownload(download(activity, R.id.download2_button), img + "4-640.png", "4.jpg");
    }

    @Test
    public void unsplashDetailsShowThePostAndDownloadBothSizes() {
        Activity activity = open(UnSplashImageDetailsActivity.class, "{'id':'u4','width':3000,'height':4500,'likes':28,"
                + "'urls':{'regular':'IMG/4-640.png'},'links':{'html':'IMG/p','download':'IMG/4-1024.png'},'user':{'name':'Bo','username':'bo'}}");
        assertEquals("Bo", text(activity, R.id.photographer_name));
        // Likes follow the size, so 28 becomes ", 28❤".
        assertEquals("3000 ˣ 4500, 28❤", text(activity, R.id.size));
        activity.findViewById(R.id.photographer_name).performClick();
        // The photographer tap opens the profile address built from the username bo.
        assertEquals("http://unsplash.com/@bo", shadowOf(activity).getNextStartedActivity().getDataString());
        // download_button takes links.download and download2_button takes urls.regular; the file
        // name uses the string id, giving u4.jpg.
        assertDownload(download(activity, R.id.download_button), img + "4-1024.png", "u4.jpg");
        assertDownload(download(activity, R.id.download2_button), img + "4-640.png", "u4.jpg");
    }

    @Test
    public void pixabayDetailsFallBackToTheLargeImage() {
        Activity activity = open(PixabayImageDetailsActivity.class, "{'id':4,'pageURL':'IMG/page','largeImageURL':'IMG/4-640.png',"
                + "'imageWidth':3000,'imageHeight':4500,'imageSize':3145728,'views':12345,'downloads':2000,'likes':28,'user':'bo'}");
        ActivityPixabayImageDetailsBinding layout = ((PixabayImageDetailsActivity) activity).layout;
        assertEquals("bo", layout.photographerName.getText().toString());
        // 3145728 bytes / 1048576 gives 3.00 MB, and 12345 views show as 12.35K; the rest of the
        // line is not checked.
        assertTrue(layout.size.getText().toString().startsWith("3000 ˣ 4500  3.00 MB, 12.35K"));
        // websiteName opens pageURL.
        layout.websiteName.performClick();
        assertEquals(img + "page", shadowOf(activity).getNextStartedActivity().getDataString());
        // With largeImageURL as the only image field in the data, the download takes it.
        assertDownload(download(activity, R.id.download_button), img + "4-640.png", "4.jpg");
    }

    @Test
    public void missingDataSaysSomethingWentWrongAndCloses() {
        for (Class<? extends Activity> screen : java.util.Arrays.asList(PixelsImageDetailsActivity.class,
                UnSplashImageDetailsActivity.class, PixabayImageDetailsActivity.class)) {
            // Cleared per screen so the toast read belongs to the screen just opened.
            ShadowToast.reset();
            // With no data extra, each screen must finish at once.
            assertTrue(open(screen, null).isFinishing());
            assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void refusedStoragePermissionIsAskedForAndTheDownloadRetried() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity activity = open(PixelsImageDetailsActivity.class, "{'id':4,'src':{'original':'IMG/4-1024.png','large2x':'IMG/4-640.png'}}");
        // With the permission denied, no request is enqueued and the permission is asked for
        // instead.
        activity.findViewById(R.id.download2_button).performClick();
        ShadowDownloadManager downloads = Shadow.extract(activity.getSystemService(DownloadManager.class));
        assertEquals(0, downloads.getRequestCount());
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Request code 1 is the code the screen is expected to answer, and the retried download
        // takes the original-size URL, 4-1024.png.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertDownload(downloads.getRequest(0), img + "4-1024.png", "4.jpg");
    }

    @Test
    public void shareWritesTheImageToTheCacheAndSharesItThroughTheProvider() throws Exception {
        Activity activity = open(PixelsImageDetailsActivity.class, "{'id':4,'src':{'original':'IMG/4-1024.png','large2x':'IMG/4-640.png'}}");
        // Shared once the large image is shown, as a user would.
        TestApp.waitFor(() -> activity.findViewById(R.id.progressBar2).getVisibility() == View.GONE);
        // Memory reclaimed while the image is fetched again does not drop the share.
        Picasso.get().invalidate(img + "4-640.png");
        activity.findViewById(R.id.share_btn).performClick();
        // Collections are forced while the image is fetched again, so the share must survive them.
        for (int i = 0; i < 3; i++) {
            System.gc();
            Thread.sleep(50);
        }
        // The chooser is started for a result, and waitFor hands back the awaited value.
        Intent chooser = TestApp.waitFor(() -> shadowOf(activity).getNextStartedActivityForResult()).intent;
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a content URI under the app's provider authority, pointing at the cache
        // file checked below.
        assertEquals("com.fenritia.freeimages.provider", uri.getAuthority());
        File file = new File(activity.getCacheDir(), "Free Images Android App.jpg");
        assertTrue(file.length() > 0);
        // A cache file that cannot be written is reported.
        assertTrue(file.delete() && file.mkdir());
        activity.findViewById(R.id.share_btn).performClick();
        assertTrue(TestApp.waitFor(ShadowToast::getTextOfLatestToast).startsWith("Something went wrong! "));
    }
}
