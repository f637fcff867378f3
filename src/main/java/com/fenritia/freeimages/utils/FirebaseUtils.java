/*
 * Thin static wrappers around Firebase Analytics: each method puts its string arguments into a new
 * Bundle and logs one fixed event name. There is no shared state and no required call order. Most
 * methods store a single value under "value", while the two ad methods also send "ad_format".
 */
package com.fenritia.freeimages.utils;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseUtils {

    public static void logShareEvent(Context context, String value) {
        Bundle bundle = new Bundle();
        bundle.putString("value", value);
        FirebaseAnalytics.getInstance(context).logEvent("share", bundle);
    }

    /**
     * Unlike the failure event, the second argument here goes under ad_source rather than value.
     */
    public static void logAdShownEvent(Context context, String adFormat, String adSource) {
        Bundle bundle = new Bundle();
        bundle.putString("ad_format", adFormat);
        bundle.putString("ad_source", adSource);
        FirebaseAnalytics.getInstance(context).logEvent("ad_impression", bundle);
    }

    public static void logAdFailedEvent(Context context, String adFormat, String value) {
        Bundle bundle = new Bundle();
        bundle.putString("ad_format", adFormat);
        bundle.putString("value", value);
        FirebaseAnalytics.getInstance(context).logEvent("ad_failed", bundle);
    }

    /**
     * AppUtils.downloadAndShareImage calls this with the image URL as soon as the download starts,
     * whether or not the share later succeeds.
     */
    public static void logImageShareEvent(Context context, String value) {
        Bundle bundle = new Bundle();
        bundle.putString("value", value);
        FirebaseAnalytics.getInstance(context).logEvent("image_shared", bundle);
    }

    public static void logImageDownloadEvent(Context context, String value) {
        Bundle bundle = new Bundle();
        bundle.putString("value", value);
        FirebaseAnalytics.getInstance(context).logEvent("image_download", bundle);
    }

    /**
     * Each image provider has its own error event name, so failures can be counted per provider.
     */
    public static void logUnslpashErrorEvent(Context context, String value) {
        Bundle bundle = new Bundle();
        bundle.putString("value", value);
        FirebaseAnalytics.getInstance(context).logEvent("unsplash_error", bundle);
    }

    public static void logPixabayErrorEvent(Context context, String value) {
        Bundle bundle = new Bundle();
        bundle.putString("value", value);
        FirebaseAnalytics.getInstance(context).logEvent("pixabay_error", bundle);
    }

    public static void logPexelsErrorEvent(Context context, String value) {
        Bundle bundle = new Bundle();
        bundle.putString("value", value);
        FirebaseAnalytics.getInstance(context).logEvent("pexels_error", bundle);
    }

}
