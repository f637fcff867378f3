/*
 * Runs a paged Unsplash search in the background through Retrofit and reports to an
 * OnRequestCompleteListener. It chooses between two request variants depending on whether an
 * orientation is given. It maps the safe-search setting onto content_filter. A 200 reply passes
 * its body on. Any other code logs the error body to Firebase, calls incrementKey("unsplash") and
 * signals failure. A network error only signals failure.
 */
package com.fenritia.freeimages.retrofit.unsplash;

import android.content.Context;
import android.util.Log;

import com.fenritia.freeimages.models.unsplash.UnSplashResponse;
import com.fenritia.freeimages.utils.FirebaseUtils;
import com.fenritia.freeimages.utils.PreferenceManger;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UnSplashDataProvider {

    Context context;
    /**
     * Page size sent with every search.
     */
    int per_page = 30;

    public UnSplashDataProvider(Context context) {
        this.context = context;
    }

    public interface OnRequestCompleteListener {
        void onLoadedSuccessfully(UnSplashResponse response);

        void onFailure();
    }

    public void searchUnSplashPost(String query, String orientation, String order_by, String color, int page, OnRequestCompleteListener onRequestCompleteListener) {
        UnSplashAPIInterface apiService = UnSplashAPIClient.getClient().create(UnSplashAPIInterface.class);
        Call<UnSplashResponse> call;

        // An empty orientation picks the request without that parameter, and an empty color is
        // left out as null. Neither may be null, or isEmpty() throws.
        String colorFilter = color.isEmpty() ? null : color;
        // For example, orientation "" with color "red" sends color=red and no orientation, while
        // "portrait" with color "" sends orientation=portrait and no color.
        if (orientation.isEmpty()) {
            // Safe search on sends content_filter=high and off sends low. order_by and the query
            // go out unchanged.
            call = apiService.searchByPage(query, new PreferenceManger(context).isSafeSearchEnabled() ? "high" : "low", order_by, colorFilter, page, per_page);
        } else {
            call = apiService.searchByPageOrientation(query, new PreferenceManger(context).isSafeSearchEnabled() ? "high" : "low", order_by, orientation, colorFilter, page, per_page);
        }
        call.enqueue(new Callback<UnSplashResponse>() {
            @Override
            public void onResponse(Call<UnSplashResponse> call, Response<UnSplashResponse> response) {

                Log.d("retrofit", "onResponse1: " + response.code());
                // Only code 200 counts as success.
                if (response.code() == 200) {
                    onRequestCompleteListener.onLoadedSuccessfully(response.body());

                } else {
                    // If reading the error body fails, the Gson serialization of the Response is
                    // logged instead.
                    try {
                        // the error body can only be read once
                        String errorBody = response.errorBody().string();
                        Log.d("retrofit", "onResponse4: " + errorBody);
                        FirebaseUtils.logUnslpashErrorEvent(context, errorBody);
                    } catch (Exception e) {
                        Log.d("retrofit", "onResponse6: " + e.getMessage());
                        FirebaseUtils.logUnslpashErrorEvent(context, new Gson().toJson(response));
                    }

                    // The key is incremented on each non-200 reply, after logging and before
                    // onFailure.
                    new PreferenceManger(context).incrementKey("unsplash");
                    onRequestCompleteListener.onFailure();
                }
                // The rate-limit headers are logged whatever the status.
                Log.d("retrofit", "onResponse5: " + response.headers().get("X-Ratelimit-Limit"));
                Log.d("retrofit", "onResponse5: " + response.headers().get("X-Ratelimit-Remaining"));

            }

            // A network failure reaches the listener without Firebase logging or a key change.
            @Override
            public void onFailure(Call<UnSplashResponse> call, Throwable t) {
                onRequestCompleteListener.onFailure();
            }
        });
    }
}
