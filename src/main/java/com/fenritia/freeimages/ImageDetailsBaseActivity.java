/*
 * Base screen for image details that downloads an image through the system DownloadManager and
 * shows a MoPub interstitial around downloads. onCreate creates and loads the interstitial, so
 * subclasses must call super.onCreate before downloadfile or showInstertitialAd use it. A download
 * enqueues the request, shows a toast, tries the ad 500 ms later and logs the event. A missing
 * storage permission turns into a permission request with request code 1, which subclasses handle
 * in onRequestPermissionsResult.
 */
package com.fenritia.freeimages;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.fenritia.freeimages.utils.FirebaseUtils;
import com.fenritia.freeimages.utils.PreferenceManger;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

public class ImageDetailsBaseActivity extends AppCompatActivity {
    /**
     * Replaced by a new instance on each loadMopubIntertcicialAdd call; the dismiss callback
     * reloads whichever instance is current.
     */
    private MoPubInterstitial mInterstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadMopubIntertcicialAdd();
    }
    /**
     * The title is a path under the public Downloads folder, e.g. "AppName/123.jpg". The context
     * must be an Activity, because the permission branch casts it to one.
     */
    public void downloadfile(Context context, String url, String title) {
        try {
            DownloadManager downloadmanager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            Uri uri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setTitle(getString(R.string.app_name) + " Image Download");
            request.setDescription("Wait a while, Downloading....");
            request.setAllowedOverMetered(true);
            request.setAllowedOverRoaming(true);
            request.setVisibleInDownloadsUi(true);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, title);
            downloadmanager.enqueue(request);
            Toast.makeText(ImageDetailsBaseActivity.this, "Downloading image to gallery...", Toast.LENGTH_SHORT).show();
            Handler handler = new Handler(getMainLooper());
            // The short delay lets the toast appear before a ready interstitial takes over the
            // screen.
            handler.postDelayed(this::showInstertitialAd, 500);
            FirebaseUtils.logImageDownloadEvent(this, url);
        } catch (SecurityException e) {
           ActivityCompat.requestPermissions((Activity)context, new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE},1);
        }
    }





//START INTERSTITIAL AD SECTION
@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A result for request code 123 is treated as a moment to show the interstitial.
    if (requestCode == 123) {
        showInstertitialAd();
    }
}

    /**
     * When the ad is not ready, nothing is shown this time; a fresh ad is created and loaded so a
     * later call can show it.
     */
    public void showInstertitialAd() {
        if (mInterstitial.isReady()) {
            mInterstitial.show();
        } else {
            loadMopubIntertcicialAdd();
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }
    private MoPubInterstitial.InterstitialAdListener mopubListener = new MoPubInterstitial.InterstitialAdListener() {

        @Override
        public void onInterstitialLoaded(MoPubInterstitial interstitial) {
            // The interstitial has actually been cached - you are now safe to show it immediately.
            Log.d("mopub", "onInterstitialLoaded: Loaded");
        }

        @Override
        public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
            Log.d("mopub", "onInterstitialLoaded: error:" + errorCode);
        }

        @Override
        public void onInterstitialShown(MoPubInterstitial interstitial) {
        }

        @Override
        public void onInterstitialClicked(MoPubInterstitial interstitial) {
        }

        // The same instance is loaded again, so the next download can show an ad without waiting
        // for a new instance.
        @Override
        public void onInterstitialDismissed(MoPubInterstitial interstitial) {
            // Interstitial is closed, load the next ad.
            mInterstitial.load();

        }

    };
    /**
     * The ad unit id is read from preferences, and the listener is attached before load so that
     * load results reach it.
     */
    void loadMopubIntertcicialAdd() {
        mInterstitial = new MoPubInterstitial(this, new PreferenceManger(this).getDownloadImageScreenInterstitialAdId());

        // Set up listeners to handle events related to the ad
        mInterstitial.setInterstitialAdListener(mopubListener);
        mInterstitial.load();
    }

//END MOPUB INTERSTITIAL AD SECTION
}
