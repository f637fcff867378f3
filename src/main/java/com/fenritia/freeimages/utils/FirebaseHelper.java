/*
 * Copies remote configuration from Firebase Realtime Database into local preferences through
 * PreferenceManger. syncIfNewerVersionAvailable reads a numeric data version, and only when it
 * exceeds the stored one does it fan out to syncAdIds, syncApiKeys and loadVersionInfo. Each of
 * those is a one-shot read that writes its result to preferences. The stored version advances only
 * after the unsplash key list is saved, so a sync whose keys fail is retried on the next call.
 * Every onCancelled is empty, and the completion callback fires only on the newer-version path.
 */
package com.fenritia.freeimages.utils;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.fenritia.freeimages.models.UpdateInfo;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

public class FirebaseHelper {
    public static final String APP_ID = "appId";
    /**
     * The two ad-id constants are used as child names under adIds, so they have to match the
     * database keys exactly, spelling included.
     */
    public static final String SEARCH_SCREEN_BANNER_AD_ID = "search_screen_banner";
    public static final String DOWNLOAD_SCREEN_INTERSTITIAL_AD_ID = "download_screen_instertitial";

    /**
     * When the remote version is not newer, or on any error, onCompleteListener is never called.
     * When it is called, it receives true, because loadVersionInfo only calls back with a non-null
     * UpdateInfo.
     */
    public void syncIfNewerVersionAvailable(Context context, OnCompleteListener onCompleteListener) {
        PreferenceManger preferenceManger = new PreferenceManger(context);
        int oldVersion = preferenceManger.getFirebaseDataVersion();
        FirebaseDatabase.getInstance().getReference().child("cftooldataversion").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                try {
                    // Parsing happens before the existence check. A missing node gives a null
                    // value whose toString() throws, and non-numeric text throws
                    // NumberFormatException; both end in the catch below. For example, stored 3
                    // and remote "4" start a sync, while remote "3" does nothing.
                    int newVersion = Integer.parseInt(snapshot.getValue().toString());
                    if (snapshot.exists() && snapshot.getValue() != null && newVersion > oldVersion) {
                        syncAdIds(context);
                        // The three reads run concurrently with no order between them, and only a
                        // successful unsplash key save triggers the version write.
                        syncApiKeys(context, (boolean isSynced) -> {
                            if (isSynced) {
                                new PreferenceManger(context).setFirebaseDataVersion(newVersion);
                            }
                        });
                        loadVersionInfo(context, (Object versionInfo) -> onCompleteListener.onComplete(versionInfo != null));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    /**
     * Starts three independent list reads. Only the unsplash read reports back, and only after at
     * least one key was saved, so an empty or missing unsplash list leaves the listener uncalled
     * and the stored version unchanged.
     */
    private void syncApiKeys(Context context, OnCompleteListener listener) {
        FirebaseDatabase.getInstance().getReference().child("CFToolAPIKeys").child("unsplash").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot listSnapshot) {
                if (listSnapshot.exists()) {
                    ArrayList<String> unsplashApiKeys = new ArrayList<>();
                    try {
                        // A child whose value throws on toString() stops the loop, but keys
                        // gathered before it are kept and still saved.
                        for (DataSnapshot snapshot : listSnapshot.getChildren()) {
                            unsplashApiKeys.add(snapshot.getValue().toString());
                        }
                    } catch (Exception ignored) {
                    }
                    if (unsplashApiKeys.size() > 0) {
                        new PreferenceManger(context).saveApiKeys("unsplash", unsplashApiKeys);
                        listener.onComplete(true);
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
        // This list is read from the child "pixels" and stored under the preference key "pixels".
        // It does not affect the completion listener.
        FirebaseDatabase.getInstance().getReference().child("CFToolAPIKeys").child("pixels").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot listSnapshot) {
                if (listSnapshot.exists()) {
                    ArrayList<String> pexelsApiKeys = new ArrayList<>();
                    try {
                        for (DataSnapshot snapshot : listSnapshot.getChildren()) {
                            pexelsApiKeys.add(snapshot.getValue().toString());
                        }
                    } catch (Exception ignored) {
                    }
                    if (pexelsApiKeys.size() > 0) {
                        new PreferenceManger(context).saveApiKeys("pixels", pexelsApiKeys);
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
        FirebaseDatabase.getInstance().getReference().child("CFToolAPIKeys").child("pixabay").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot listSnapshot) {
                if (listSnapshot.exists()) {
                    ArrayList<String> pixabayApiKeys = new ArrayList<>();
                    try {
                        for (DataSnapshot snapshot : listSnapshot.getChildren()) {
                            pixabayApiKeys.add(snapshot.getValue().toString());
                        }
                    } catch (Exception ignored) {
                    }
                    if (pixabayApiKeys.size() > 0) {
                        new PreferenceManger(context).saveApiKeys("pixabay", pixabayApiKeys);
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    /**
     * Starts two independent reads. A null or empty remote value leaves the stored ad id as it
     * was.
     */
    public void syncAdIds(Context context) {
        FirebaseDatabase.getInstance().getReference().child("adIds").child(DOWNLOAD_SCREEN_INTERSTITIAL_AD_ID).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                Log.d("fbtest", "onDataChange: " + snapshot.getValue());
                if (snapshot.getValue() != null && !snapshot.getValue().toString().isEmpty()) {
                    new PreferenceManger(context).setDownloadImageScreenInterstitialAdId(snapshot.getValue().toString());
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
        FirebaseDatabase.getInstance().getReference().child("adIds").child(SEARCH_SCREEN_BANNER_AD_ID).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.getValue() != null && !snapshot.getValue().toString().isEmpty()) {
                    new PreferenceManger(context).setSearchImageScreenBannerAdId(snapshot.getValue().toString());
                }
                Log.d("fbtest", "onDataChange: " + snapshot.getValue());
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    /**
     * The boolean tells the caller whether the step it waited for produced data.
     */
    public interface OnCompleteListener {
        void onComplete(boolean success);
    }

    /**
     * Receives the loaded object. loadVersionInfo passes an UpdateInfo and never passes null.
     */
    public interface OnLoadCompleteListener {
        void onComplete(Object loadedData);
    }


    /**
     * Maps the node onto UpdateInfo with Firebase's class mapping. The result is saved before the
     * null check, and the listener runs only for a non-null result. Mapping exceptions are
     * swallowed, so a malformed node produces no callback.
     */
    public void loadVersionInfo(Context context, OnLoadCompleteListener listener) {
        FirebaseDatabase.getInstance().getReference().child("cftoolversion").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    try {
                        UpdateInfo updateInfo = snapshot.getValue(UpdateInfo.class);
                        new PreferenceManger(context).saveUpdateInfo(updateInfo);
                        if (updateInfo != null)
                            listener.onComplete(updateInfo);
                    } catch (Exception ignored) {
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

}
