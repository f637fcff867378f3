/*
 * Searches three image sources with one query and merges their answers into one list shown in a
 * staggered grid. searchOnServer clears the list, resets every page number and total, bumps
 * searchNumber and calls loadImages. The adapter's lazy-loading callback later calls loadImages
 * again to append the next pages. Answers tagged with an older searchNumber are dropped. The
 * orientation and order chip groups store indices into the static per-source arrays and rerun the
 * search. Scrolling far enough hides the filters and app bar and shows a go-up button and a banner
 * ad; going back up restores them.
 */
package com.fenritia.freeimages;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.fenritia.freeimages.adapters.GenericAdapter;
import com.fenritia.freeimages.databinding.ActivitySearchImagesBinding;
import com.fenritia.freeimages.models.pixabay.PixaBayResponse;
import com.fenritia.freeimages.models.pixels.PixelsResponse;
import com.fenritia.freeimages.models.unsplash.UnSplashResponse;
import com.fenritia.freeimages.retrofit.pixabay.PixaBayDataProvider;
import com.fenritia.freeimages.retrofit.pixels.PixelsDataProvider;
import com.fenritia.freeimages.retrofit.unsplash.UnSplashDataProvider;
import com.fenritia.freeimages.utils.AppUtils;
import com.fenritia.freeimages.utils.PreferenceManger;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

import java.util.ArrayList;
import java.util.List;

public class SearchImagesActivity extends AppCompatActivity {

    ActivitySearchImagesBinding layout;

    PreferenceManger prefs;

    private InputMethodManager imm;

    List<Object> resultsListings = new ArrayList<>();
    GenericAdapter adapter;
    ArrayAdapter<String> suggestionsAdapter;
    ArrayList<String> suggestions = new ArrayList<>();

    /**
     * Page numbers start at 1 and advance only when their own source answers successfully. The
     * three totals are replaced, not summed, on each answer and are added together in
     * refreshSearchResultsCount.
     */
    int pixelsNextPageNumber = 1;
    int unSplashNextPageNumber = 1;
    int pixaBayNextPageNumber = 1;
    long pixelsSearchResults = 0;
    long unSplashSearchResults = 0;
    long pixaBaySearchResults = 0;

    /**
     * Orientation index 0 is the state before any chip is checked and 1 is the any-orientation
     * chip; for Pixels and Unsplash both map to "". For Pixabay only index 3 gives "horizontal",
     * and every other index gives "vertical".
     */
    static String[] pixelsOrientation = new String[]{"", "", "portrait", "landscape", "square"};
    static String[] unSplashOrientation = new String[]{"", "", "portrait", "landscape", "squarish"};
    static String[] pixabayOrientation = new String[]{"vertical", "vertical", "vertical", "horizontal", "vertical"};

    /**
     * Indexed by order: 1 is set by the relevant chip, 2 by the latest chip, and 0 before any chip
     * is checked, when the relevant chip shows as checked.
     */
    static String[] pixabayOrder = new String[]{"popular", "popular", "latest"};
    /**
     * Follows the same indexing as pixabayOrder; the Pixels request takes neither order array.
     */
    static String[] unSplashOrder = new String[]{"relevant", "relevant", "latest"};

    /**
     * Both stay 0 until the user checks a chip, and they are read by loadImages on every page
     * request.
     */
    int orientation = 0;
    int order = 0;

    /**
     * Holds the trimmed query that searchOnServer copied from the box. It starts as the "q" extra,
     * or "" when that is absent.
     */
    String key = "";

    /**
     * Counts the searches started, so that answers to an earlier search are dropped.
     */
    int searchNumber = 0;

    /**
     * isGoingDown true hides the filters and app bar, shows the go-up button and the banner
     * container, and loads an ad. False undoes all of that without touching the ad view.
     */
    GenericAdapter.NotifyOnPositionListener notifyOnPositionListener = new GenericAdapter.NotifyOnPositionListener() {
        @Override
        public void positionReached(boolean isGoingDown) {
            if (isGoingDown) {
                layout.fabGoUp.show();
                layout.filters.layoutFilters.setVisibility(View.GONE);
                layout.appbar.setVisibility(View.GONE);
                layout.filters.bannerAddContainer.setVisibility(View.VISIBLE);
                loadBannerAd();
            } else {
                layout.fabGoUp.hide();
                layout.filters.layoutFilters.setVisibility(View.VISIBLE);
                layout.appbar.setVisibility(View.VISIBLE);
                layout.filters.bannerAddContainer.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Does not reset anything, so each call fetches the next page of every source for the current
     * key and appends it to the list.
     */
    GenericAdapter.LazyLoadingInterface lazyLoadingInterface = new GenericAdapter.LazyLoadingInterface() {
        @Override
        public void onLoadMore() {

            loadImages();

        }
    };

    /**
     * Only load and failure are logged; the other banner events are ignored.
     */
    private MoPubView.BannerAdListener mopubListener = new MoPubView.BannerAdListener() {
        @Override
        public void onBannerLoaded(MoPubView banner) {

            Log.d("mopub", "onBannerLoaded: Loaded");

        }

        @Override
        public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {

            Log.d("mopub", "onBannerLoaded: error: " + errorCode);

        }

        @Override
        public void onBannerClicked(MoPubView banner) {

        }

        @Override
        public void onBannerExpanded(MoPubView banner) {

        }

        @Override
        public void onBannerCollapsed(MoPubView banner) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layout = ActivitySearchImagesBinding.inflate(getLayoutInflater());
        setContentView(layout.getRoot());
        prefs = new PreferenceManger(this);

        // Focusing the box and forcing the keyboard lets the user type right away.
        layout.searchKey.requestFocus();
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

        key = getIntent().getStringExtra("q");
        // Turning null into "" keeps the delayed isEmpty check in initilizeSearchKey from failing.
        if (key == null) key = "";

        initilizeSearchKey();


        // The span count comes from AppUtils. The custom manager swallows
        // IndexOutOfBoundsException during layout, and item animations are turned off while the
        // list is refreshed through notifyDataSetChanged.
        layout.recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(AppUtils.getSpanCount(this), LinearLayoutManager.VERTICAL));
        layout.recyclerView.setItemAnimator(null);
        adapter = new GenericAdapter(this, resultsListings);
        adapter.setLazyLoadingInterface(20, lazyLoadingInterface);
        layout.recyclerView.setAdapter(adapter);
        adapter.notifyOnPosition("30,0,", notifyOnPositionListener);

        // Does the same restore as the not-going-down branch of the position listener, and also
        // jumps back to the first item.
        layout.fabGoUp.setOnClickListener(view -> {
            layout.recyclerView.scrollToPosition(0);
            layout.fabGoUp.hide();
            layout.filters.layoutFilters.setVisibility(View.VISIBLE);
            layout.appbar.setVisibility(View.VISIBLE);
            layout.filters.bannerAddContainer.setVisibility(View.GONE);
        });

    }

    private void initilizeSearchKey() {
        layout.searchKey.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // getCompoundDrawables returns left, top, right and bottom, so 0 and 2 pick the
                // left and right icons.
                final int DRAWABLE_LEFT = 0;
                final int DRAWABLE_RIGHT = 2;

                if(event.getAction() == MotionEvent.ACTION_UP) {

                    // The back zone spans the icon width plus 40 px from the box's left edge. For
                    // a box at left 0 with a 48 px icon, a tap with raw x of 88 or less goes back.
                    // The search zone spans the icon width plus 10 px from the right edge.
                    // Returning true consumes the tap; other taps fall through to normal editing.
                    if(event.getRawX() <= (layout.searchKey.getLeft() + layout.searchKey.getCompoundDrawables()[DRAWABLE_LEFT].getBounds().width()+40)) {
                        // left drawable acts as a back button
                        onBackPressed();
                        return true;
                    }else if(event.getRawX() >= (layout.searchKey.getRight() - (layout.searchKey.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width()+10))){
                        search();
                        return true;
                    }
                }
                return false;
            }
        });

        layout.searchKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done, Go and Search keys all start a search; any other action returns false, so
                // the default handling runs.
                if (actionId == EditorInfo.IME_ACTION_DONE ||
                        actionId == EditorInfo.IME_ACTION_GO||
                        actionId == EditorInfo.IME_ACTION_SEARCH  ) {

                    search();
                    return true;
                }
                return false;
            }
        });

        // With search history disabled, the dropdown adapter stays empty.
        suggestions.clear();
        if (prefs.isSearchHistoryEnabled())
            suggestions.addAll(prefs.getSearchSuggestions());

        suggestionsAdapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, suggestions);
        layout.searchKey.setAdapter(suggestionsAdapter);

        layout.searchKey.setOnFocusChangeListener((view, hasFocus) -> {
            // The isFinishing check and the BadTokenException catch stop a dropdown from being
            // shown for a window that can no longer host a popup.
            if (hasFocus && !isFinishing()) {
                try {
                    layout.searchKey.showDropDown();
                } catch (WindowManager.BadTokenException e) {
                }
            }
        });

        // The picked suggestion is placed in the box by the auto-complete view, and search then
        // reads it from there.
        layout.searchKey.setOnItemClickListener((parent, view, position, id) -> {
            search();
        });

        // Runs 500 ms after setup. A key from the intent is put in the box and searched at once;
        // without one, the saved suggestions are shown instead. Any exception here is swallowed.
        new Handler(getMainLooper()).postDelayed(() -> {

            try {
                if (key != null && !key.isEmpty()) {
                    layout.searchKey.setText(key);
                    search();
                } else {
                    try {
                        layout.searchKey.showDropDown();
                    } catch (WindowManager.BadTokenException e) {
                    }
                }
            } catch (Exception e) {

            }
        }, 500);

        // An id that matches neither chip leaves order unchanged but still reruns the search.
        layout.filters.orderChipGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == layout.filters.relevant.getId()) {
                order = 1;
            } else if (checkedId == layout.filters.latest.getId())
                order = 2;

            search();
        });

        // As with order, an unmatched id keeps the previous orientation and still searches.
        layout.filters.orientationChipGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == layout.filters.anyOrientation.getId()) {
                orientation = 1;
            } else if (checkedId == layout.filters.portrait.getId())
                orientation = 2;
            else if (checkedId == layout.filters.landscape.getId())
                orientation = 3;
            else if (checkedId == layout.filters.square.getId())
                orientation = 4;
            search();
        });

    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(0, R.anim.fade_out);
        // The keyboard is hidden only while some view still holds focus, since its window token
        // comes from that view.
        if (getCurrentFocus() != null)
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }

    /**
     * The suggestion is saved after searchOnServer, because searchOnServer is what copies the box
     * text into key. An empty box starts no search and saves nothing.
     */
    public void search() {
        // Clearing focus and hiding the keyboard first keeps the keyboard from staying over the
        // results.
        layout.searchKey.clearFocus();
        imm.hideSoftInputFromWindow(layout.searchKey.getWindowToken(), 0);
        searchOnServer();
        if (!layout.searchKey.getText().toString().trim().isEmpty())
            prefs.saveToSearchSuggestions(key);
    }

    public void searchOnServer() {
        if (layout.searchKey.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, "Specify search key", Toast.LENGTH_SHORT).show();
            return;
        }

        // The old size is taken before clearing so the adapter can be told exactly which range was
        // removed before new pages arrive.
        int size = resultsListings.size();
        resultsListings.clear();
        adapter.notifyItemRangeRemoved(0, size);
        pixelsNextPageNumber = 1;
        unSplashNextPageNumber = 1;
        pixaBayNextPageNumber = 1;
        pixelsSearchResults = 0;
        unSplashSearchResults = 0;
        pixaBaySearchResults = 0;
        layout.searchResultsCount.setText("");
        layout.progressBar.setVisibility(View.VISIBLE);
        key = layout.searchKey.getText().toString().trim();
        // Incrementing here makes every callback still in flight from the previous search compare
        // unequal and return without touching the list.
        searchNumber++;
        loadImages();
        // Restores the top-of-list UI, because the cleared list starts scrolled to the top again.
        layout.filters.layoutFilters.setVisibility(View.VISIBLE);
        layout.appbar.setVisibility(View.VISIBLE);
        layout.filters.bannerAddContainer.setVisibility(View.GONE);
    }

    public void refreshSearchResultsCount() {
        // For example, 8000 + 500 + 2000 gives "10500+ results"; a total of exactly 10000 shows
        // "10000 results" with no plus.
        long total = pixelsSearchResults + pixaBaySearchResults + unSplashSearchResults;
        layout.searchResultsCount.setText("" + total + (total > 10000 ? "+" : "") + " results");
    }

    /**
     * Sends one request per source. Each success appends its page to the shared list in arrival
     * order and bumps only its own page number; answers to an earlier search are dropped. With
     * safe search on, the query goes through AppUtils.removeOffensiveWord first.
     */
    public void loadImages() {
        String query;
        // requestSearchNumber and query are captured now, while the fields are read whenever each
        // request is built.
        int requestSearchNumber = searchNumber;

        if (prefs.isSafeSearchEnabled())
            query = AppUtils.removeOffensiveWord(key);
        else query = key;

        new PixelsDataProvider(SearchImagesActivity.this)
                .searchPixelsPost(query, pixelsOrientation[orientation], "", "", "", pixelsNextPageNumber, new PixelsDataProvider.OnRequestCompleteListener() {
                    @Override
                    public void onLoadedSuccessfully(PixelsResponse pixelsResponse) {
                        // The response is applied on the UI thread because it changes the shared
                        // list and the views.
                        runOnUiThread(() -> {
                            if (requestSearchNumber != searchNumber) return;
                            try {
                                // The page number advances even when the page is empty, and the
                                // first source to answer hides the progress bar.
                                pixelsNextPageNumber++;
                                resultsListings.addAll(pixelsResponse.getPhotos());


                                // An empty page triggers no refresh, but it still updates the
                                // count.
                                if (pixelsResponse.getPhotos().size() > 0) {
                                    adapter.notifyDataSetChanged();
                                }
                                layout.progressBar.setVisibility(View.GONE);
                                pixelsSearchResults = pixelsResponse.getTotalResults();
                                refreshSearchResultsCount();
                            } catch (IndexOutOfBoundsException e) {
                            }
                        });
                    }


                    @Override
                    public void onFailure() {
                        layout.progressBar.setVisibility(View.GONE);
                    }
                });


        new UnSplashDataProvider(SearchImagesActivity.this)
                .searchUnSplashPost(query, unSplashOrientation[orientation], unSplashOrder[order], "", unSplashNextPageNumber, new UnSplashDataProvider.OnRequestCompleteListener() {
                    @Override
                    public void onLoadedSuccessfully(UnSplashResponse unSplashResponse) {
                        runOnUiThread(() -> {
                            if (requestSearchNumber != searchNumber) return;
                            try {
                                unSplashNextPageNumber++;
                                resultsListings.addAll(unSplashResponse.getResults());


                                if (unSplashResponse.getResults().size() > 0) {
                                    adapter.notifyDataSetChanged();
                                }
                                layout.progressBar.setVisibility(View.GONE);
                                unSplashSearchResults = unSplashResponse.getTotal();
                                refreshSearchResultsCount();
                            } catch (IndexOutOfBoundsException e) {
                            }
                        });
                    }


                    @Override
                    public void onFailure() {
                        layout.progressBar.setVisibility(View.GONE);

                    }
                });


        // The Pixabay request is built one second later. Orientation, order and
        // pixaBayNextPageNumber are read at that moment, while query and requestSearchNumber keep
        // the values captured when loadImages was called.
        new Handler(getMainLooper()).postDelayed(() -> new PixaBayDataProvider(SearchImagesActivity.this)
                .searchPixaBayPost(query, "photo", pixabayOrientation[orientation], "", pixabayOrder[order], pixaBayNextPageNumber, new PixaBayDataProvider.OnRequestCompleteListener() {
                    @Override
                    public void onLoadedSuccessfully(PixaBayResponse pixaBayResponse) {
                        runOnUiThread(() -> {
                            if (requestSearchNumber != searchNumber) return;
                            try {
                                pixaBayNextPageNumber++;
                                resultsListings.addAll(pixaBayResponse.getHits());


                                if (pixaBayResponse.getHits().size() > 0) {
                                    adapter.notifyDataSetChanged();
                                }
                                layout.progressBar.setVisibility(View.GONE);
                                pixaBaySearchResults = pixaBayResponse.getTotalhits();
                                refreshSearchResultsCount();
                            } catch (IndexOutOfBoundsException e) {
                            }
                        });
                    }


                    @Override
                    public void onFailure() {

                        layout.progressBar.setVisibility(View.GONE);

                    }
                }), 1000);

    }

    /**
     * A StaggeredGridLayoutManager that logs and skips any IndexOutOfBoundsException thrown while
     * laying out children. It also turns off predictive animations.
     */
    public static class WrapContentLinearLayoutManager extends StaggeredGridLayoutManager {

        public WrapContentLinearLayoutManager(int spanCount, int orientation) {
            super(spanCount, orientation);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                Log.e("TAG", "meet a IOOBE in RecyclerView");
            }
        }

        @Override
        public boolean supportsPredictiveItemAnimations() {
            return false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The ad is reloaded on resume only while the banner container is showing, meaning the
        // list is scrolled down.
        if (layout.filters.bannerAddContainer.getVisibility() == View.VISIBLE)
            loadBannerAd();
    }

    /**
     * Each call sets the ad unit id from preferences, a 90-pixel height and the logging listener,
     * then requests a new ad.
     */
    private void loadBannerAd() {
        layout.filters.moPubView.setAdUnitId(prefs.getSearchImageScreenBannerAdId());
        layout.filters.moPubView.setAdSize(MoPubView.MoPubAdSize.HEIGHT_90);
        layout.filters.moPubView.setBannerAdListener(mopubListener);
        layout.filters.moPubView.loadAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The banner view is destroyed together with the activity.
        layout.filters.moPubView.destroy();
    }

}
