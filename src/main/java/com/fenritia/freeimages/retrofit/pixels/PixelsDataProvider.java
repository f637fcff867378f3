/*
 * Runs a paged Pexels search in the background through Retrofit and reports to an
 * OnRequestCompleteListener. A 200 reply passes its body on. Any other code logs the error body to
 * Firebase, calls incrementKey("pixels") and signals failure. A network error only signals
 * failure.
 */
package com.fenritia.freeimages.retrofit.pixels;

import android.content.Context;
import android.util.Log;

import com.fenritia.freeimages.models.pixels.PixelsResponse;
import com.fenritia.freeimages.utils.FirebaseUtils;
import com.fenritia.freeimages.utils.PreferenceManger;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PixelsDataProvider {

    Context context;
    /**
     * Page size sent with every search, larger than the 40 used for Pixabay.
     */
    int per_page = 50;

    public PixelsDataProvider(Context context) {
        this.context = context;
    }

    public interface OnRequestCompleteListener {
        void onLoadedSuccessfully(PixelsResponse pixelsResponse);

        void onFailure();
    }

    public void searchPixelsPost(String query, String orientation, String size, String color, String locale, int page, OnRequestCompleteListener onRequestCompleteListener) {
        PixelsAPIInterface apiService = PixelsAPIClient.getClient().create(PixelsAPIInterface.class);
        // Unlike the Pixabay provider, this call neither trims the query nor replaces its spaces,
        // and it sends no key or safe-search setting here.
        Call<PixelsResponse> call = apiService.searchByPage(query, orientation, size, color, locale, page, per_page);
        call.enqueue(new Callback<PixelsResponse>() {
            @Override
            public void onResponse(Call<PixelsResponse> call, Response<PixelsResponse> response) {

                Log.d("retrofit", "onResponse1: " + response.code());
                // Only an exact 200 is success; other 2xx codes are treated as failures.
                if (response.code() == 200) {
                    onRequestCompleteListener.onLoadedSuccessfully(response.body());

                } else {
                    // If the error body can't be read, the Gson dump of the whole Response is
                    // logged in its place.
                    try {
                        // the error body can only be read once
                        String errorBody = response.errorBody().string();
                        Log.d("retrofit", "onResponse4: " + errorBody);
                        FirebaseUtils.logPexelsErrorEvent(context, errorBody);
                    } catch (Exception e) {
                        Log.d("retrofit", "onResponse6: " + e.getMessage());
                        FirebaseUtils.logPexelsErrorEvent(context, new Gson().toJson(response));
                    }
                    // The key name here is "pixels", and the increment happens on every non-200
                    // reply before onFailure.
                    new PreferenceManger(context).incrementKey("pixels");
                    onRequestCompleteListener.onFailure();
                }
                Log.d("retrofit", "onResponse5: " + response.headers().get("X-Ratelimit-Limit"));
                Log.d("retrofit", "onResponse5: " + response.headers().get("X-Ratelimit-Remaining"));

            }

            // A transport failure skips Firebase logging and the key increment.
            @Override
            public void onFailure(Call<PixelsResponse> call, Throwable t) {
                onRequestCompleteListener.onFailure();
            }
        });
    }

}
