/*
 * Robolectric tests of SearchImagesActivity against a local server that accepts the three default
 * keys. A typed query is sent to Pexels, Unsplash and Pixabay, and their answers are merged into
 * one grid, resultsListings, with a count label. The tests also cover the orientation, order and
 * color filters, paging, safe search, history suggestions, moving to the next key after a refusal,
 * and saving tapped tiles for Home. Each test resets the database first.
 */
package com.fenritia.freeimages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.fenritia.freeimages.models.pixabay.PixaBayPost;
import com.fenritia.freeimages.models.pixels.PixelsPost;
import com.fenritia.freeimages.models.unsplash.UnSplashPost;
import com.fenritia.freeimages.models.unsplash.UnSplashResponse;
import com.fenritia.freeimages.retrofit.unsplash.UnSplashDataProvider;
import com.fenritia.freeimages.room.AppDatabase;
import com.fenritia.freeimages.utils.PreferenceManger;
import com.google.gson.Gson;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import stubserver.ImageApiServer;

@RunWith(RobolectricTestRunner.class)
public class SearchImagesActivityTest {
    /**
     * Matches every entry of the replacement server: more tiles than one screen holds.
     */
    static final String MANY = "nature love lifestyle city animals food travel car";
    ImageApiServer server;
    PreferenceManger prefs;

    /**
     * Picasso's provider is created by hand because Picasso.get() reads its context from it.
     */
    @Before
    public void setUp() throws Exception {
        TestApp.resetDatabase();
        // The server accepts only these keys, the ones PreferenceManger uses when none are saved.
        server = TestApp.startServer("pexels-default-key", "unsplash-default-key", "pixabay-default-key");
        Robolectric.setupContentProvider(PicassoProvider.class);
        prefs = new PreferenceManger(ApplicationProvider.getApplicationContext());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private SearchImagesActivity search(String query) throws Exception {
        SearchImagesActivity activity = Robolectric.buildActivity(SearchImagesActivity.class).setup().get();
        // As a user would, types after the screen has settled.
        TestApp.idle(600);
        activity.layout.searchKey.setText(query);
        // Runs the search as the keyboard's search action would.
        activity.layout.searchKey.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return activity;
    }

    private static void waitForCount(SearchImagesActivity activity, String count) throws Exception {
        // Needs both the label and the Pixabay page counter past 1.
        TestApp.waitFor(() -> activity.layout.searchResultsCount.getText().toString().equals(count)
                && activity.pixaBayNextPageNumber > 1);
    }

    private String lastRequest(String path) {
        // reduce keeps the last matching request, or "" when none matches, so contains checks fail
        // instead of throwing.
        return server.requests.stream().filter(request -> request.startsWith(path)).reduce("", (first, second) -> second);
    }

    private static long count(SearchImagesActivity activity, Class<?> type) {
        return activity.resultsListings.stream().filter(type::isInstance).count();
    }

    @Test
    public void typedQuerySearchesAllThreeServicesIntoOneGrid() throws Exception {
        SearchImagesActivity activity = search(MANY);
        // 36 is 18 Pexels plus 18 Unsplash results, shown before the Pixabay answer.
        TestApp.waitFor(() -> activity.layout.searchResultsCount.getText().toString().equals("36 results"));
        boolean[] shown = {false};
        // onChanged fires on a full data-set change, so it shows the later batch was announced to
        // the grid.
        activity.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                shown[0] = true;
            }
        });
        // 36 + 8 Pixabay results = 44.
        waitForCount(activity, "44 results");
        // The Pixabay hits, which arrive last, are handed to the grid too.
        assertTrue(shown[0]);
        assertEquals(18, count(activity, PixelsPost.class));
        assertEquals(18, count(activity, UnSplashPost.class));
        assertEquals(8, count(activity, PixaBayPost.class));
        assertEquals(View.GONE, activity.layout.progressBar.getVisibility());
        // The query is stored once as a suggestion.
        assertEquals(new ArrayList<>(Arrays.asList(MANY)), prefs.getSearchSuggestions());
    }

    @Test
    public void rightIconWithEmptyQueryAsksForASearchKey() throws Exception {
        SearchImagesActivity activity = Robolectric.buildActivity(SearchImagesActivity.class).setup().get();
        long now = SystemClock.uptimeMillis();
        // An up event 2 pixels inside the right edge lands on the end icon.
        activity.layout.searchKey.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, activity.layout.searchKey.getRight() - 2, 5, 0));
        assertEquals("Specify search key", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.resultsListings.isEmpty());
        // An empty query only warns; the screen stays open with no results.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void leftIconGoesBack() throws Exception {
        SearchImagesActivity activity = Robolectric.buildActivity(SearchImagesActivity.class).setup().get();
        long now = SystemClock.uptimeMillis();
        // x = 2 lands on the start icon, which closes the screen.
        activity.layout.searchKey.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 2, 5, 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void orientationChipSearchesAgain() throws Exception {
        SearchImagesActivity activity = search("city");
        waitForCount(activity, "8 results");
        // The landscape chip starts a new search at once.
        activity.layout.filters.landscape.performClick();
        TestApp.waitFor(() -> count(activity, PixelsPost.class) > 0 && count(activity, UnSplashPost.class) > 0);
        // Few results let the next-page loader ask again before the first answers, so only the
        // kind of each result is checked.
        assertTrue(activity.resultsListings.stream().allMatch(post -> post instanceof PixelsPost ? ((PixelsPost) post).getWidth() > ((PixelsPost) post).getHeight()
                : post instanceof UnSplashPost ? ((UnSplashPost) post).getWidth() > ((UnSplashPost) post).getHeight()
                : ((PixaBayPost) post).getImagewidth() > ((PixaBayPost) post).getImageheight()));
    }

    @Test
    public void orderChipsAskForRelevantOrLatest() throws Exception {
        SearchImagesActivity activity = search("city");
        waitForCount(activity, "8 results");
        // The relevant chip is checked from the start.
        assertTrue(lastRequest("/search/photos").contains("order_by=relevant"));
        // The relevant choice reaches Pixabay as order=popular.
        assertTrue(lastRequest("/api/").contains("order=popular"));
        // Latest is sent as order=latest and order_by=latest; the wait is on Pixabay's request,
        // and the Unsplash one is checked after it.
        activity.layout.filters.latest.performClick();
        TestApp.waitFor(() -> lastRequest("/api/").contains("order=latest"));
        assertTrue(lastRequest("/search/photos").contains("order_by=latest"));
        activity.layout.filters.relevant.performClick();
        TestApp.waitFor(() -> lastRequest("/api/").contains("order=popular"));
        assertTrue(lastRequest("/search/photos").contains("order_by=relevant"));
    }

    @Test
    public void unsplashSearchSendsTheColorFilter() throws Exception {
        int[] loaded = {0};
        UnSplashDataProvider.OnRequestCompleteListener listener = new UnSplashDataProvider.OnRequestCompleteListener() {
            @Override
            public void onLoadedSuccessfully(UnSplashResponse response) {
                loaded[0]++;
            }

            @Override
            public void onFailure() {
            }
        };
        UnSplashDataProvider provider = new UnSplashDataProvider(ApplicationProvider.getApplicationContext());
        // Called directly: orientation "" with red, then portrait with blue, both for page 1.
        provider.searchUnSplashPost("city", "", "relevant", "red", 1, listener);
        provider.searchUnSplashPost("city", "portrait", "relevant", "blue", 1, listener);
        // onFailure does nothing, so a failed request leaves this wait to run out.
        TestApp.waitFor(() -> loaded[0] == 2);
        assertTrue(server.requests.stream().anyMatch(request -> request.contains("color=red")));
        assertTrue(server.requests.stream().anyMatch(request -> request.contains("orientation=portrait") && request.contains("color=blue")));
    }

    @Test
    public void aNewSearchDropsTheAnswersOfThePreviousOne() throws Exception {
        SearchImagesActivity activity = search("car");
        activity.layout.searchKey.setText("love");
        // Issued at once after the first search.
        activity.layout.searchKey.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestApp.waitFor(() -> server.requests.stream().filter(request -> request.startsWith("/api/")).count() >= 2);
        TestApp.waitFor(() -> count(activity, PixaBayPost.class) > 0);
        // The pause and the idle give a late answer to the car search time to arrive and be
        // dropped.
        Thread.sleep(300);
        TestApp.idle(100);
        // Only the "love" entries of the replacement server (4 to 6) are listed.
        assertTrue(activity.resultsListings.stream().allMatch(post -> String.valueOf(post instanceof PixelsPost ? ((PixelsPost) post).getId()
                : post instanceof UnSplashPost ? ((UnSplashPost) post).getId() : ((PixaBayPost) post).getId()).matches("[456]")));
    }

    @Test
    public void nextPagesLoadAtTheEndOfTheList() throws Exception {
        SearchImagesActivity activity = search(MANY);
        waitForCount(activity, "44 results");
        // After the first page, each service's next page is 2.
        assertEquals(2, activity.pixelsNextPageNumber);
        // Position 44 is one past the last of the 44 results, so scrolling there triggers the
        // end-of-list load.
        activity.layout.recyclerView.scrollToPosition(44);
        TestApp.waitFor(() -> activity.pixelsNextPageNumber == 3 && activity.unSplashNextPageNumber == 3 && activity.pixaBayNextPageNumber == 3);
        // All three counters reach 3 while the list stays at 44 entries.
        assertEquals(44, activity.resultsListings.size());
    }

    @Test
    public void safeSearchRewritesTheQuery() throws Exception {
        // "bra" lists 2 results with the default setting and 0 once safe search is off.
        waitForCount(search("bra"), "2 results");
        prefs.setSafeSearchEnabled(false);
        waitForCount(search("bra"), "0 results");
    }

    @Test
    public void pastQueriesAreSuggestedOnlyWithHistoryOn() throws Exception {
        waitForCount(search("city"), "8 results");
        // A new screen reads the stored suggestions when it is built.
        SearchImagesActivity next = Robolectric.buildActivity(SearchImagesActivity.class).setup().get();
        // The earlier search left exactly one suggestion, city.
        assertEquals(1, next.suggestionsAdapter.getCount());
        assertEquals("city", next.suggestionsAdapter.getItem(0));
        // Picking the suggestion searches for it.
        TestApp.idle(600);
        next.layout.searchKey.showDropDown();
        next.layout.searchKey.setListSelection(0);
        // Completing the dropdown selection starts the search for it.
        next.layout.searchKey.performCompletion();
        waitForCount(next, "8 results");
        prefs.setSearchHistoryEnabled(false);
        // With history off, a new screen offers no suggestions.
        assertEquals(0, Robolectric.buildActivity(SearchImagesActivity.class).setup().get().suggestionsAdapter.getCount());
    }

    @Test
    public void scrollingDownShowsBannerAndGoUp() throws Exception {
        SearchImagesActivity activity = search(MANY);
        waitForCount(activity, "44 results");
        TestApp.waitFor(() -> {
            // Scrolls 300 pixels per try until the banner shows.
            activity.layout.recyclerView.scrollBy(0, 300);
            return activity.layout.filters.bannerAddContainer.getVisibility() == View.VISIBLE;
        });
        assertEquals(View.VISIBLE, activity.layout.fabGoUp.getVisibility());
        // Scrolling down also hides the app bar, which go up restores.
        assertEquals(View.GONE, activity.layout.appbar.getVisibility());
        activity.layout.fabGoUp.performClick();
        assertEquals(View.VISIBLE, activity.layout.appbar.getVisibility());
    }

    @Test
    public void refusedKeyMovesTheServiceToItsNextKey() throws Exception {
        server.stop();
        // The new server accepts only each service's second key.
        server = TestApp.startServer("pexels-key-2", "unsplash-key-2", "pixabay-key-2");
        for (String service : new String[]{"pixels", "unsplash", "pixabay"}) {
            // The pixels service's keys are named with pexels, so pexels-revoked-key is listed
            // first.
            String prefix = service.equals("pixels") ? "pexels" : service;
            prefs.saveApiKeys(service, new ArrayList<>(Arrays.asList(prefix + "-revoked-key", prefix + "-key-2")));
        }
        SearchImagesActivity activity = search("city");
        // Each refused key moves its service to key-2; Pixabay is awaited, and the others are
        // checked after.
        TestApp.waitFor(() -> prefs.getApiKeyToUse("pixabay").equals("pixabay-key-2"));
        assertEquals("pexels-key-2", prefs.getApiKeyToUse("pixels"));
        assertEquals("unsplash-key-2", prefs.getApiKeyToUse("unsplash"));
        // The refused search itself is not repeated, so nothing is listed until search() runs
        // again.
        assertTrue(activity.resultsListings.isEmpty());
        // search() reruns the query in the field, now with key-2 for each service.
        activity.search();
        waitForCount(activity, "8 results");
    }

    @Test
    public void tappedTileOpensDetailsAndIsSavedForHome() throws Exception {
        SearchImagesActivity activity = search("city");
        waitForCount(activity, "8 results");
        AppDatabase db = AppDatabase.getDatabase(activity);
        for (int i = 0; i < 8; i++) {
            Object post = activity.resultsListings.get(i);
            // Scrolled first so that the holder for position i exists.
            activity.layout.recyclerView.scrollToPosition(i);
            int position = i;
            // waitFor returns the holder once it exists.
            TestApp.waitFor(() -> activity.layout.recyclerView.findViewHolderForAdapterPosition(position)).itemView.performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            Class<?> screen = post instanceof PixelsPost ? PixelsImageDetailsActivity.class
                    : post instanceof UnSplashPost ? UnSplashImageDetailsActivity.class : PixabayImageDetailsActivity.class;
            assertEquals(screen.getName(), intent.getComponent().getClassName());
            // toJson runs after the click on the same object, so it includes the saveTime the tap
            // just set.
            assertEquals(new Gson().toJson(post), intent.getStringExtra("data"));
            assertTrue(intent.getStringExtra("url").startsWith("http://127.0.0.1:" + server.port() + "/img/"));
        }
        // The 8 results are 3 Pexels, 3 Unsplash and 2 Pixabay posts; only the first two kinds are
        // saved.
        assertEquals(3, (int) db.pixelsPostsDao().getCount());
        assertEquals(3, (int) db.unSplashPostsDao().getCount());

        // After the app starts again, Home lists the saved posts.
        TestApp.resetDatabase();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // 6 = the 3 Pexels + 3 Unsplash posts saved above.
        TestApp.waitFor(() -> home.imagesList.size() == 6);
    }
}
