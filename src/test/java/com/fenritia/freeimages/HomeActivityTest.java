/*
 * Robolectric tests of HomeActivity, each starting from a reset database that holds one saved
 * Pixels post and one saved UnSplash post. They cover the topic chips, the saved-post grid, the
 * drawer and its items, removal by long press, the update screen, gallery scanning of finished
 * downloads and the go-up button. No image server is started here, so only the posts' data
 * matters.
 */
package com.fenritia.freeimages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenritia.freeimages.models.UpdateInfo;
import com.fenritia.freeimages.models.pixels.PixelsPost;
import com.fenritia.freeimages.models.unsplash.UnSplashPost;
import com.fenritia.freeimages.room.AppDatabase;
import com.fenritia.freeimages.utils.AppExecutor;
import com.fenritia.freeimages.utils.PreferenceManger;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    AppDatabase db;
    PixelsPost pexels;
    UnSplashPost unsplash;

    @Before
    public void setUp() throws Exception {
        TestApp.resetDatabase();
        // The property may be left by an earlier test in the same JVM; it is cleared so Home does
        // not read that test's tree.
        System.clearProperty("firebase.database.file");
        Robolectric.setupContentProvider(PicassoProvider.class);
        db = AppDatabase.getDatabase(androidx.test.core.app.ApplicationProvider.getApplicationContext());
        // Gson accepts the single quotes. saveTime 5 lets a later test see it unchanged, and the
        // Unsplash post has none, so its saveTime is 0.
        pexels = new Gson().fromJson("{'id':7,'photographer':'Ann','saveTime':5,'src':{'medium':'http://127.0.0.1:9/a.png'}}", PixelsPost.class);
        unsplash = new Gson().fromJson("{'id':'u4','user':{'name':'Bo'},'urls':{'small':'http://127.0.0.1:9/b.png'}}", UnSplashPost.class);
        db.pixelsPostsDao().insertOrReplaceAll(pexels);
        db.unSplashPostsDao().insertOrReplaceAll(unsplash);
    }

    /**
     * The grid fills after setup returns, so this waits for both rows to be laid out.
     */
    private HomeActivity home() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        TestApp.waitFor(() -> list.getChildCount() == 2);
        return activity;
    }

    @Test
    public void showsSavedPostsAndChipsThatOpenSearch() throws Exception {
        HomeActivity activity = home();
        ChipGroup chips = activity.findViewById(R.id.chip_group);
        assertEquals(activity.getResources().getStringArray(R.array.home_chips).length, chips.getChildCount());
        // The first chip opens nothing on either tap.
        chips.getChildAt(0).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Tapped again, the checked chip is unchecked and nothing opens.
        chips.getChildAt(0).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        chips.getChildAt(1).performClick();
        // The second chip starts the search screen for a result, with its text, Nature, as the
        // query.
        Intent search = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SearchImagesActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("Nature", search.getStringExtra("q"));

        // Home's own list opens details without saving again.
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The saveTime values stay 5 and 0, which shows no write happened; each table holds one
        // row, so get(0) is that post.
        for (int i = 0; i < 2; i++) list.getChildAt(i).performClick();
        assertEquals(5, db.pixelsPostsDao().getAll().get(0).saveTime);
        assertEquals(0, db.unSplashPostsDao().getAll().get(0).saveTime);
    }

    @Test
    public void returnFromSearchReloadsAndEveryThirtiethPastThirtyAsksForReview() throws Exception {
        HomeActivity activity = home();
        activity.findViewById(R.id.search_view).performClick();
        Intent search = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SearchImagesActivity.class.getName(), search.getComponent().getClassName());
        // A third post is written directly to the table, to be picked up by the reload.
        db.pixelsPostsDao().insertOrReplaceAll(new Gson().fromJson("{'id':8,'src':{}}", PixelsPost.class));
        shadowOf(activity).receiveResult(search, Activity.RESULT_CANCELED, null);
        CountDownLatch reloaded = new CountDownLatch(1);
        // A task queued on the disk executor after the result and awaited here, so the list is
        // checked only once that executor reaches it.
        AppExecutor.getInstance().diskIO().execute(reloaded::countDown);
        reloaded.await();
        // The grid's list changes only when the UI thread swaps the reloaded posts in.
        assertEquals(2, activity.imagesList.size());
        // Returns 2 to 60 follow the first one. Nothing is logged through the 59th, and the 60th,
        // the first multiple of thirty past thirty, brings the PlayCore request.
        for (int i = 2; i <= 60; i++) {
            shadowOf(activity).receiveResult(search, Activity.RESULT_CANCELED, null);
            if (i == 59) assertTrue(ShadowLog.getLogsForTag("PlayCore").isEmpty());
        }
        // The posted swap finally runs and adds post 8, giving 3 rows.
        TestApp.waitFor(() -> activity.imagesList.size() == 3);
        assertTrue(ShadowLog.getLogsForTag("PlayCore").get(0).msg.contains("requestInAppReview"));
    }

    @Test
    public void drawerOpensFromIconAndBackClosesIt() throws Exception {
        HomeActivity activity = home();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        activity.findViewById(R.id.drawer_icon).performClick();
        // Nothing draws here, so the slide is moved on by hand.
        TestApp.waitFor(() -> {
            drawer.computeScroll();
            return drawer.isDrawerOpen(GravityCompat.START);
        });
        // Back closes the open drawer rather than leaving the screen.
        activity.onBackPressed();
        TestApp.waitFor(() -> {
            drawer.computeScroll();
            // isDrawerVisible stays true while the drawer is still sliding, so this waits until it
            // is fully off screen.
            return !drawer.isDrawerVisible(GravityCompat.START);
        });
    }

    @Test
    public void drawerItemsShareLinkAndOpenScreens() throws Exception {
        HomeActivity activity = home();
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // performIdentifierAction routes each id through the drawer's item-selected handling, as a
        // tap would.
        nav.getMenu().performIdentifierAction(R.id.nav_share, 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Free Images"));
        nav.getMenu().performIdentifierAction(R.id.more_apps, 0);
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // More apps opens a view intent on the developer's store listing.
        assertTrue(link.getDataString().startsWith("https://play.google.com/store/apps/developer"));
        nav.getMenu().performIdentifierAction(R.id.about, 0);
        assertEquals(AboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        nav.getMenu().performIdentifierAction(R.id.settings, 0);
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void longPressRemovesAPostFromItsTableAndTheList() throws Exception {
        HomeActivity activity = home();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The Unsplash post's position depends on the list's order, so it is looked up rather than
        // assumed.
        Object item = activity.imagesList.stream().filter(UnSplashPost.class::isInstance).findFirst().get();
        int position = activity.imagesList.indexOf(item);
        list.findViewHolderForAdapterPosition(position).itemView.performLongClick();
        // Each idle lets the dialog appear or the delete finish before the next step.
        TestApp.idle(100);
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first entry of the long-press menu leads to a confirmation dialog, which is
        // confirmed with its positive button.
        menu.getListView().performItemClick(null, 0, 0);
        TestApp.idle(100);
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        TestApp.idle(100);
        // Only the Unsplash row is gone, both from its table and from imagesList.
        assertEquals(0, (int) db.unSplashPostsDao().getCount());
        assertEquals(1, (int) db.pixelsPostsDao().getCount());
        assertEquals(1, activity.imagesList.size());
        assertTrue(!activity.imagesList.contains(item));
    }

    @Test
    public void newerOrForcedUpdateOpensTheUpdateScreenOnce() throws Exception {
        PreferenceManger prefs = new PreferenceManger(androidx.test.core.app.ApplicationProvider.getApplicationContext());
        UpdateInfo info = new UpdateInfo();
        // Update code 11, not yet marked shown, opens the update screen; once it is marked shown
        // for 11, it does not.
        info.setCode(11);
        prefs.saveUpdateInfo(info);
        assertNotNull(updateScreen());
        prefs.setupdateDialogShownFor(11);
        assertNull(updateScreen());
        // A forced update opens the screen even at the installed VERSION_CODE.
        info.setCode(BuildConfig.VERSION_CODE);
        info.setForceUpdate(true);
        prefs.saveUpdateInfo(info);
        assertNotNull(updateScreen());
    }

    /**
     * Builds a fresh Home and drains its started activities, returning the first update screen or
     * null; other starts are skipped.
     */
    private Intent updateScreen() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            if (next.getComponent().getClassName().equals(UpdateAvailableActivity.class.getName())) return next;
        }
        return null;
    }

    @Test
    public void finishedDownloadIsScannedIntoTheGallery() throws Exception {
        HomeActivity activity = home();
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse("http://127.0.0.1:9/a.png"));
        // Placed where the details screens save, under Download/Free Images.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "Free Images/7.jpg");
        long id = activity.getSystemService(DownloadManager.class).enqueue(request);
        ((ShadowDownloadManager.ShadowRequest) Shadow.extract(request)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // Marked successful before the completion broadcast, which Home answers by handing the
        // file to the media scanner.
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        TestApp.idle(100);
        // The scanner shadow records every path it was given.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().stream().anyMatch(path -> path.endsWith("/Download/Free Images/7.jpg")));
    }

    @Test
    public void goUpButtonAndChipsSwapAtPositionTwenty() throws Exception {
        // 40 more posts, ids 100 to 139, give 42 rows, enough to scroll.
        for (int i = 100; i < 140; i++) db.pixelsPostsDao().insertOrReplaceAll(new Gson().fromJson("{'id':" + i + ",'src':{}}", PixelsPost.class));
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        TestApp.waitFor(() -> activity.imagesList.size() == 42);
        TestApp.waitFor(() -> {
            // Scrolls 300 pixels per try until the chips hide.
            list.scrollBy(0, 300);
            return activity.chipGroup.getVisibility() == View.GONE;
        });
        TestApp.waitFor(() -> activity.fabGoUp.getVisibility() == View.VISIBLE);
        // Go up brings the chips back at once.
        activity.fabGoUp.performClick();
        assertEquals(View.VISIBLE, activity.chipGroup.getVisibility());
    }
}
