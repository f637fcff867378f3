package com.fenritia.freeimages.retrofit.pixabay;

import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PixaBayAPIClient {

    /**
     * No header: the key goes as the "key" query parameter of each request.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("freeimages.pixabay.url", "https://pixabay.com/"))
                .client(client)
                // Answers on the main thread, as Retrofit does on a device.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
