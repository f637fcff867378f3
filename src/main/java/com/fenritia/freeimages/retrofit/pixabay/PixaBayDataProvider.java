/*
 * Runs a paged Pixabay search in the background through Retrofit and reports the outcome to an
 * OnRequestCompleteListener. Each call builds its service, reads the key and the safe-search
 * setting from PreferenceManger, and queues the request. A reply with code 200 hands its body to
 * the listener. Any other code logs the error body to Firebase, calls incrementKey("pixabay"), and
 * then signals failure. A network error only signals failure.
 */
package com.fenritia.freeimages.retrofit.pixabay;

import android.content.Context;
import android.util.Log;

import com.fenritia.freeimages.models.pixabay.PixaBayResponse;
import com.fenritia.freeimages.utils.FirebaseUtils;
import com.fenritia.freeimages.utils.MyApp;
import com.fenritia.freeimages.utils.PreferenceManger;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PixaBayDataProvider {

    Context context;
    /**
     * Fixed page size sent as per_page on every request.
     */
    int per_page = 40;

    public PixaBayDataProvider(Context context) {
        this.context = context;
    }

    public interface OnRequestCompleteListener {
        void onLoadedSuccessfully(PixaBayResponse response);

        void onFailure();
    }

    public void searchPixaBayPost(String query, String image_type, String orientation, String colors, String order, int page, OnRequestCompleteListener onRequestCompleteListener) {
        PixaBayAPIInterface apiService = PixaBayAPIClient.getClient().create(PixaBayAPIInterface.class);
        // The key is read through MyApp.context, not the constructor's context. The query is
        // trimmed and its spaces become '+', so " red car " is sent as red+car.
        Call<PixaBayResponse> call = apiService.searchByPage(new PreferenceManger(MyApp.context).getApiKeyToUse("pixabay"), query.trim().replace(" ", "+"), image_type, orientation, colors, order,
                new PreferenceManger(context).isSafeSearchEnabled(), page, per_page);
        call.enqueue(new Callback<PixaBayResponse>() {
            @Override
            public void onResponse(Call<PixaBayResponse> call, Response<PixaBayResponse> response) {

                Log.d("retrofit", "onResponse1: " + response.code());
                // Only an exact 200 counts as success; a 204 or any other code takes the failure
                // path.
                if (response.code() == 200) {
                    onRequestCompleteListener.onLoadedSuccessfully(response.body());

                } else {
                    // If reading the error body throws, the whole Response is serialized with Gson
                    // and logged instead.
                    try {
                        // the error body can only be read once
                        String errorBody = response.errorBody().string();
                        Log.d("retrofit", "onResponse4: " + errorBody);
                        FirebaseUtils.logPixabayErrorEvent(context, errorBody);
                    } catch (Exception e) {
                        Log.d("retrofit", "onResponse6: " + e.getMessage());
                        FirebaseUtils.logPixabayErrorEvent(context, new Gson().toJson(response));
                    }
                    // Runs on every non-200 reply, whether or not logging succeeded, and always
                    // before the listener hears of the failure.
                    new PreferenceManger(context).incrementKey("pixabay");
                    onRequestCompleteListener.onFailure();
                }
                // The rate-limit headers are logged after both outcomes.
                Log.d("retrofit", "onResponse5: " + response.headers().get("X-Ratelimit-Limit"));
                Log.d("retrofit", "onResponse5: " + response.headers().get("X-Ratelimit-Remaining"));
            }

            // A transport error leaves the key and Firebase untouched.
            @Override
            public void onFailure(Call<PixaBayResponse> call, Throwable t) {
                onRequestCompleteListener.onFailure();
            }
        });
    }


}
