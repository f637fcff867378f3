package com.fenritia.freeimages.retrofit.pixels;

import android.os.Handler;
import android.os.Looper;

import com.fenritia.freeimages.utils.MyApp;
import com.fenritia.freeimages.utils.PreferenceManger;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PixelsAPIClient {

    /**
     * The key is read on every request, so a key moved on by incrementKey is used from the next
     * request.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                    .header("Authorization", new PreferenceManger(MyApp.context).getApiKeyToUse("pixels"))
                    .build()))
            .build();

    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("freeimages.pexels.url", "https://api.pexels.com/v1/"))
                .client(client)
                // Answers on the main thread, as Retrofit does on a device.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
