/*
 * Shows a shuffled list of saved posts read from two Room tables, and lets the user open search,
 * remove a saved post, and reach the drawer screens. Each load reads both DAOs on the disk
 * executor, shuffles the merged list and writes it into the shared imagesList, which the adapter
 * displays. Search, whether started from the toolbar or a category chip, goes through
 * searchActivityResultLauncher, and its result reloads the list. A download-complete receiver is
 * registered in onCreate and unregistered in onDestroy; it hands each finished download to the
 * media scanner. A scroll-position listener swaps the chip row for a go-up button while the list
 * moves down.
 */
package com.fenritia.freeimages;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenritia.freeimages.adapters.GenericAdapter;
import com.fenritia.freeimages.models.UpdateInfo;
import com.fenritia.freeimages.models.pixels.PixelsPost;
import com.fenritia.freeimages.models.unsplash.UnSplashPost;
import com.fenritia.freeimages.room.AppDatabase;
import com.fenritia.freeimages.utils.AppExecutor;
import com.fenritia.freeimages.utils.AppUtils;
import com.fenritia.freeimages.utils.FirebaseHelper;
import com.fenritia.freeimages.utils.FirebaseUtils;
import com.fenritia.freeimages.utils.PreferenceManger;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HomeActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, GenericAdapter.OnItemLongClickListener {

    RecyclerView recyclerView;
    GenericAdapter adapter;
    /**
     * Shared between the UI thread and the load callbacks; it is only cleared and refilled in
     * place, never reassigned, so the adapter built from it keeps working on the same list object.
     */
    List<Object> imagesList = new ArrayList<>();
    FloatingActionButton fabGoUp;
    ChipGroup chipGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        FloatingActionButton fab = findViewById(R.id.fab);
        fabGoUp = findViewById(R.id.fab_go_up);
        chipGroup = findViewById(R.id.chip_group);
        recyclerView = findViewById(R.id.recycler_view);
        fab.setOnClickListener(view -> Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                .setAction("Action", null).show());
        DrawerLayout drawer = findViewById(R.id.drawer_layout);

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);


        ImageView drawerIcon = findViewById(R.id.drawer_icon);
        drawerIcon.setOnClickListener(view -> {
            if (drawer.isDrawerVisible(GravityCompat.START))
                drawer.closeDrawer(GravityCompat.START);
            else
                drawer.openDrawer(GravityCompat.START);
        });

        View searchbutton = toolbar.findViewById(R.id.search_view);
        searchbutton.setOnClickListener(view -> {
            Intent intent = new Intent(HomeActivity.this, SearchImagesActivity.class);
            searchActivityResultLauncher.launch(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

        });


        // The column count comes from AppUtils.getSpanCount, and the layout manager class is the
        // one nested in SearchImagesActivity.
        RecyclerView.LayoutManager layoutManager = new SearchImagesActivity.WrapContentLinearLayoutManager(AppUtils.getSpanCount(this), RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new GenericAdapter(this, imagesList).dontSaveToRecent();
        recyclerView.setAdapter(adapter);
        // The listener below receives goingDown and toggles the chip row and the go-up button.
        adapter.notifyOnPosition("20,0,", notifyOnPositionListener);

        // Same end state as the listener's upward case: at the top, the chips show and the button
        // hides.
        fabGoUp.setOnClickListener(v -> {
            recyclerView.scrollToPosition(0);
            fabGoUp.hide();
            chipGroup.setVisibility(View.VISIBLE);
        });
        manageChips();

        // Both DAO reads run off the UI thread; only the swap into imagesList and the adapter
        // notifications run on it.
        AppExecutor.getInstance().diskIO()
                .execute(() -> {
                    AppDatabase db = AppDatabase.getDatabase(HomeActivity.this);
                    List<Object> tempList = new ArrayList<>();
                    tempList.addAll(db.pixelsPostsDao().getAll());
                    tempList.addAll(db.unSplashPostsDao().getAll());
                    // Pixels and Unsplash posts are mixed, so the order differs on each load.
                    Collections.shuffle(tempList);
                    runOnUiThread(() -> {
                        // The old size is read before clearing so the removal range matches what
                        // the adapter last saw; on a first load it is 0, so 0 rows are removed and
                        // all N new rows are inserted.
                        int originalCount = imagesList.size();
                        imagesList.clear();
                        imagesList.addAll(tempList);
                        adapter.notifyItemRangeRemoved(0, originalCount);
                        adapter.notifyItemRangeInserted(0, imagesList.size());
                    });
                });


        new FirebaseHelper().syncIfNewerVersionAvailable(this, result -> {

        });
        // The filter matches every download completion in the system; the receiver narrows it down
        // by the download id in the intent.
        registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        checkVersionUpdate();

    }

    /**
     * Chips are built from the home_chips string array, one per entry, and single selection allows
     * at most one checked chip.
     */
    private void manageChips() {
        chipGroup.setSingleSelection(true);
        for (String category:
                getResources().getStringArray(R.array.home_chips)) {
            Chip chip = new Chip(this);
            chip.setText(category);
            chip.setCheckedIconVisible(false);
            chip.setCheckable(true);
            chipGroup.addView(chip);
        }

        chipGroup.setOnCheckedChangeListener((group, checkedId) -> {
            Chip chip = findViewById(checkedId);
            // Unchecking the checked chip reports View.NO_ID, which finds no chip.
            if (chip == null) return;
            // The chip's label is the search term: "Random" starts nothing, and any other label
            // opens search with it as the "q" extra.
            String searchTerm = chip.getText().toString();
            if(!searchTerm.equals("Random")) {
                Intent intent = new Intent(this, SearchImagesActivity.class);
                intent.putExtra("q", searchTerm);
                searchActivityResultLauncher.launch(intent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });

    }

    /**
     * Called by the adapter when the scroll position is reached; going down frees space by hiding
     * the chips, and going up restores them.
     */
    GenericAdapter.NotifyOnPositionListener notifyOnPositionListener = new GenericAdapter.NotifyOnPositionListener() {
        @Override
        public void positionReached(boolean goingDown) {
            if (goingDown) {
                fabGoUp.show();
                chipGroup.setVisibility(View.GONE);
            } else {
                fabGoUp.hide();
                chipGroup.setVisibility(View.VISIBLE);
            }
        }
    };
    /**
     * Gets the finished download's id from the intent extras, looks up its row and scans the file
     * only when the status is successful. Any exception, such as missing extras, ends handling
     * without further effect.
     */
    BroadcastReceiver onComplete = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctxt, Intent intent) {
            try {
                Bundle extras = intent.getExtras();
                DownloadManager.Query q = new DownloadManager.Query();
                q.setFilterById(extras.getLong(DownloadManager.EXTRA_DOWNLOAD_ID));
                Cursor c = ((DownloadManager) getSystemService(DOWNLOAD_SERVICE)).query(q);
                // An empty cursor means the id has no row, so nothing is scanned.
                if (c.moveToFirst()) {
                    int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    if (status == DownloadManager.STATUS_SUCCESSFUL) {
                        String uriString = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                        String filePath = null;
                        if (uriString != null) {
                            filePath = new File(Uri.parse(uriString).getPath()).getAbsolutePath();
                        }
                        Log.d("testinggg", "onReceive: " + filePath);
                        // Make the downloaded image visible in the gallery
                        MediaScannerConnection.scanFile(ctxt, new String[]{filePath}, null,
                                (path, uri) -> {
                                    Log.d("testinggg", "Scan finished. You can view the image in the gallery now.");
                                });

                    }
                }
                c.close();
            } catch (Exception e) {

            }
        }
    };
    /**
     * Whatever result the search screen returns, the list is reloaded from the database, because
     * the search screen may have saved new posts. As in onCreate, the list is swapped on the UI
     * thread. The review dialog opens right after, without waiting for the reload.
     */
    ActivityResultLauncher<Intent> searchActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    AppExecutor.getInstance().diskIO()
                            .execute(() -> {
                                AppDatabase db = AppDatabase.getDatabase(HomeActivity.this);
                                List<Object> tempList = new ArrayList<>();
                                tempList.addAll(db.pixelsPostsDao().getAll());
                                tempList.addAll(db.unSplashPostsDao().getAll());
                                Collections.shuffle(tempList);
                                runOnUiThread(() -> {
                                    imagesList.clear();
                                    imagesList.addAll(tempList);
                                    adapter.notifyDataSetChanged();
                                });
                            });
                    AppUtils.openReviewDialog(HomeActivity.this);

                }
            });

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the receiver lives exactly as long as this
        // activity.
        unregisterReceiver(onComplete);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only when the drawer is closed does it leave the
        // screen.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }


    /**
     * Every branch falls through to closing the drawer, and returning true marks the item as
     * handled.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Handle navigation view item clicks here.
        if (item.getItemId() == R.id.nav_share) {
            AppUtils.shareText(this, "Install " + getString(R.string.app_name) + " app to search and download copyright/royalty free images: https://play.google.com/store/apps/details?id=com.fenritia.freeimages");
            // The share is logged with the label "application", while the more-apps item logs
            // "more apps" before opening the link.
            FirebaseUtils.logShareEvent(this, "application");
        } else if (item.getItemId() == R.id.more_apps) {
            FirebaseUtils.logShareEvent(this, "more apps");
            AppUtils.openLink(this, "https://play.google.com/store/apps/developer?id=Code+Robust");
        } else if (item.getItemId() == R.id.about) {
            startActivity(new Intent(this, AboutActivity.class));
        } else if (item.getItemId() == R.id.settings) {
            startActivity(new Intent(this, SettingsActivity.class));
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Unlike the other loads, this one clears and refills imagesList on the disk thread
        // itself; only the adapter notification is posted to the UI thread.
        if (requestCode == 111) {
            AppExecutor.getInstance().diskIO()
                    .execute(() -> {
                        AppDatabase db = AppDatabase.getDatabase(HomeActivity.this);
                        imagesList.clear();
                        imagesList.addAll(db.pixelsPostsDao().getAll());
                        imagesList.addAll(db.unSplashPostsDao().getAll());
                        Collections.shuffle(imagesList);
                        runOnUiThread(() -> adapter.notifyDataSetChanged());
                    });

        }
    }

    /**
     * Opens the update screen either when a newer version code is stored and its dialog has not
     * yet been shown for that code, or whenever the stored info is marked as a forced update. With
     * VERSION_CODE 10 and a stored code of 12, a shown-for value of 11 opens it, and 12 opens it
     * only when the update is forced.
     */
    public void checkVersionUpdate() {
        UpdateInfo updateInfo = new PreferenceManger(this).getUpdateInfo();
        if (updateInfo != null && BuildConfig.VERSION_CODE < updateInfo.getCode() && new PreferenceManger(this).updateDialogShownFor() != updateInfo.getCode()) {
            startActivity(new Intent(HomeActivity.this, UpdateAvailableActivity.class));
        } else if (updateInfo != null && updateInfo.isForceUpdate()) {
            startActivity(new Intent(HomeActivity.this, UpdateAvailableActivity.class));
        }
    }

    /**
     * Long press offers a one-entry "Remove" menu; after the yes/no confirmation, the post is
     * deleted from the DAO that matches its type, taken out of imagesList, and the whole list is
     * redrawn.
     */
    @Override
    public void onItemLongClicked(Object item) {
        if (item == null)
            return;
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
        builder.setItems(new CharSequence[]{"Remove"}, (dialog, which) -> {
            if (which == 0) {
                AppUtils.showYesNoDialog(this, "Sure to remove?", "Are you sure to remove this image from this list?", () -> {
                    if (item instanceof UnSplashPost) {
                        AppDatabase.getDatabase(this).unSplashPostsDao().delete((UnSplashPost) item);
                    }if(item instanceof PixelsPost){
                        AppDatabase.getDatabase(this).pixelsPostsDao().delete((PixelsPost) item);
                    }
                    if(imagesList != null){
                        imagesList.remove(item);
                    }
                    adapter.notifyDataSetChanged();

                });
            }
        });
        builder.show();
    }
}
