/*
 * Opens HomeActivity after a splash delay, first making sure the night mode matches the stored
 * preference. On a mismatch it sets the default mode and returns early, so the cache work and the
 * timers below run only on a pass where the modes already match. Cached Pixels or Unsplash posts
 * above 1000 rows are cleared. When both tables are empty, one page from each source is fetched
 * and stored. Several callbacks and timers call proceed, and the isMainLaunched flag lets only the
 * first of them start HomeActivity. The MoPub SDK is then initialized with the banner ad unit id.
 */
package com.fenritia.freeimages;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.fenritia.freeimages.models.pixels.PixelsResponse;
import com.fenritia.freeimages.models.unsplash.UnSplashResponse;
import com.fenritia.freeimages.retrofit.pixels.PixelsDataProvider;
import com.fenritia.freeimages.retrofit.unsplash.UnSplashDataProvider;
import com.fenritia.freeimages.room.AppDatabase;
import com.fenritia.freeimages.utils.AppUtils;
import com.fenritia.freeimages.utils.PreferenceManger;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.common.logging.MoPubLog;

public class SplashActivity extends AppCompatActivity {
    private static final String TAG = "SplashScreen";
    /**
     * Set by the first proceed call so that later timers or callbacks don't start HomeActivity
     * again.
     */
    boolean isMainLaunched = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        int preferedMode = new PreferenceManger(this).getPreferedMode();
        if (AppUtils.isNightMode(this) != (preferedMode == AppCompatDelegate.MODE_NIGHT_YES)) {
            AppCompatDelegate.setDefaultNightMode(preferedMode);
            return;
        }
        AppDatabase appDatabase = AppDatabase.getDatabase(this);

        // A table with, say, 1001 rows is emptied, which drops its count to 0 and can make the
        // seeding branch below run on this same launch.
        if (appDatabase.pixelsPostsDao().getCount() > 1000) {
            appDatabase.pixelsPostsDao().deleteAll();
        }
        if (appDatabase.unSplashPostsDao().getCount() > 1000) {
            appDatabase.unSplashPostsDao().deleteAll();
        }

        // Seeding needs both tables to be empty; if only one is empty, the one-second path is
        // taken and nothing is fetched.
        if (appDatabase.pixelsPostsDao().getCount() == 0 &&
                appDatabase.unSplashPostsDao().getCount() == 0) {

            new PixelsDataProvider(this)
                    .searchPixelsPost("lifestyle", "portrait","", "", "", 1, new PixelsDataProvider.OnRequestCompleteListener() {
                        @Override
                        public void onLoadedSuccessfully(PixelsResponse pixelsResponse) {
                            // The fetched page is stored, then proceed runs two seconds later.
                            appDatabase.pixelsPostsDao().insertOrReplaceAll(pixelsResponse.getPhotos());

                            new Handler(getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    proceed();
                                }
                            }, 2000);
                        }


                        @Override
                        public void onFailure() {
                            // A failed request moves on at once instead of waiting.
                            proceed();
                        }
                    });


            new UnSplashDataProvider(this)
                    .searchUnSplashPost("love","", "relevant", "", 1, new UnSplashDataProvider.OnRequestCompleteListener() {
                        @Override
                        public void onLoadedSuccessfully(UnSplashResponse unSplashResponse) {
                            appDatabase.unSplashPostsDao().insertOrReplaceAll(unSplashResponse.getResults());

                            new Handler(getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    proceed();
                                }
                            }, 2000);
                        }


                        @Override
                        public void onFailure() {
                            proceed();
                        }
                    });


            // This five-second timer opens HomeActivity even if neither request ever answers.
            new Handler(getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    proceed();
                }
            }, 5000);
        } else {
            // With cached posts already present, the splash waits one second before moving on.
            new Handler(getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    proceed();
                }
            }, 1000);
        }

        // Initializes the ad SDK with the same banner ad unit id the search screen uses, with
        // debug logging; the listener does nothing when initialization finishes.
        SdkConfiguration.Builder builder = new SdkConfiguration.Builder(new PreferenceManger(this).getSearchImageScreenBannerAdId());
        builder.withLogLevel(MoPubLog.LogLevel.DEBUG);
        MoPub.initializeSdk(this, builder.build(), initSdkListener());
    }

    private SdkInitializationListener initSdkListener() {
        return new SdkInitializationListener() {
            @Override
            public void onInitializationFinished() {
            }
        };
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    public void proceed() {
        if (isMainLaunched) return;
        isMainLaunched = true;
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

}
