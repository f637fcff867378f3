/*
 * Reads and writes app settings in one private SharedPreferences file named free_images_prefs.
 * Each getter supplies its own default when a key is absent. Each setter commits with apply, which
 * updates the in-memory value at once and writes to disk in the background. API keys are stored
 * per service as a JSON list plus a separate index; getApiKeyToUse and incrementKey together
 * rotate through that list, and fall back to a built-in key when none are saved.
 */
package com.fenritia.freeimages.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDelegate;

import com.fenritia.freeimages.models.UpdateInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * App settings and synced remote values, kept in one SharedPreferences file. Lists and the update
 * info are stored as Gson JSON.
 */
public class PreferenceManger {

    /**
     * Used until the first sync saves a service's keys.
     */
    private static final Map<String, String> DEFAULT_API_KEYS = new HashMap<>();

    static {
        // Looked up by the same service name that builds the api_keys_ and api_key_index_
        // preference keys.
        DEFAULT_API_KEYS.put("pixels", "pexels-default-key");
        DEFAULT_API_KEYS.put("unsplash", "unsplash-default-key");
        DEFAULT_API_KEYS.put("pixabay", "pixabay-default-key");
    }

    /**
     * A TypeToken keeps the ArrayList<String> element type that erasure would drop, so Gson builds
     * a list of strings.
     */
    private static final Type STRING_LIST_TYPE = new TypeToken<ArrayList<String>>() {
    }.getType();

    private final SharedPreferences prefs;
    private final Gson gson = new Gson();

    public PreferenceManger(Context context) {
        prefs = context.getSharedPreferences("free_images_prefs", Context.MODE_PRIVATE);
    }

    public UpdateInfo getUpdateInfo() {
        // Gson returns null for a null string, so this is null until saveUpdateInfo has stored
        // something.
        return gson.fromJson(prefs.getString("update_info", null), UpdateInfo.class);
    }

    public void saveUpdateInfo(UpdateInfo info) {
        prefs.edit().putString("update_info", gson.toJson(info)).apply();
    }

    public int updateDialogShownFor() {
        // Reads 0 until a code is stored.
        return prefs.getInt("update_dialog_shown_for", 0);
    }

    public void setupdateDialogShownFor(int code) {
        prefs.edit().putInt("update_dialog_shown_for", code).apply();
    }

    public String getSearchImageScreenBannerAdId() {
        return prefs.getString("search_screen_banner_ad_id", "");
    }

    public void setSearchImageScreenBannerAdId(String id) {
        prefs.edit().putString("search_screen_banner_ad_id", id).apply();
    }

    public String getDownloadImageScreenInterstitialAdId() {
        return prefs.getString("download_screen_interstitial_ad_id", "");
    }

    public void setDownloadImageScreenInterstitialAdId(String id) {
        prefs.edit().putString("download_screen_interstitial_ad_id", id).apply();
    }

    public int getPreferedMode() {
        return prefs.getInt("prefered_mode", AppCompatDelegate.MODE_NIGHT_NO);
    }

    public void setPreferedMode(int mode) {
        prefs.edit().putInt("prefered_mode", mode).apply();
    }

    public boolean isSafeSearchEnabled() {
        return prefs.getBoolean("safe_search", true);
    }

    public void setSafeSearchEnabled(boolean on) {
        prefs.edit().putBoolean("safe_search", on).apply();
    }

    public boolean isSearchHistoryEnabled() {
        return prefs.getBoolean("search_history", true);
    }

    public void setSearchHistoryEnabled(boolean on) {
        prefs.edit().putBoolean("search_history", on).apply();
    }

    public ArrayList<String> getSearchSuggestions() {
        return getStringList("search_suggestions");
    }

    /**
     * Newest first; a repeated query moves to the front instead of appearing twice.
     */
    public void saveToSearchSuggestions(String query) {
        if (query == null || query.trim().isEmpty()) return;
        ArrayList<String> suggestions = getSearchSuggestions();
        // For example, with [cats, dogs] stored, saving dogs removes the exact match and puts it
        // first, giving [dogs, cats]. Matching is case-sensitive.
        suggestions.remove(query);
        suggestions.add(0, query);
        prefs.edit().putString("search_suggestions", gson.toJson(suggestions)).apply();
    }

    /**
     * Replaces the service's keys and starts again from the first one.
     */
    public void saveApiKeys(String service, ArrayList<String> keys) {
        // Keys and the reset index go in one edit, so they are applied together.
        prefs.edit()
                .putString("api_keys_" + service, gson.toJson(keys))
                .putInt("api_key_index_" + service, 0)
                .apply();
    }

    public String getApiKeyToUse(String service) {
        ArrayList<String> keys = getStringList("api_keys_" + service);
        // No saved keys means the built-in key is used; a service not in that map gets null.
        if (keys.isEmpty()) return DEFAULT_API_KEYS.get(service);
        // The modulo keeps the index inside the list: with 3 keys, a stored index of 4 picks key
        // 1.
        return keys.get(prefs.getInt("api_key_index_" + service, 0) % keys.size());
    }

    /**
     * Moves on to the service's next key, back to the first after the last.
     */
    public void incrementKey(String service) {
        int next = prefs.getInt("api_key_index_" + service, 0) + 1;
        // With 3 keys, an index of 2 becomes 3, which wraps to 0. With no keys saved, the index
        // stays 0.
        if (next >= getStringList("api_keys_" + service).size()) next = 0;
        prefs.edit().putInt("api_key_index_" + service, next).apply();
    }

    public int getFirebaseDataVersion() {
        return prefs.getInt("firebase_data_version", 0);
    }

    public void setFirebaseDataVersion(int version) {
        prefs.edit().putInt("firebase_data_version", version).apply();
    }

    private ArrayList<String> getStringList(String key) {
        // A missing key gives null from Gson, which is replaced by a new empty list. Each call
        // returns a fresh list, so a caller's changes persist only when written back.
        ArrayList<String> list = gson.fromJson(prefs.getString(key, null), STRING_LIST_TYPE);
        return list == null ? new ArrayList<>() : list;
    }
}
