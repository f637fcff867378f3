/*
 * Application subclass that publishes itself through the static context field in onCreate; the
 * field stays null until that runs.
 */
package com.fenritia.freeimages.utils;

import android.app.Application;
import android.content.Context;

import com.google.firebase.database.DatabaseReference;

public class MyApp extends Application {


    private static DatabaseReference userReference;
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context=this;
    }
}
