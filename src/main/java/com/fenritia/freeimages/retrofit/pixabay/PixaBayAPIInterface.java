/*
 * Retrofit declaration of one Pixabay search request, a GET to the relative path api/ that carries
 * every filter, the key and the paging as query parameters.
 */
package com.fenritia.freeimages.retrofit.pixabay;

import com.fenritia.freeimages.models.pixabay.PixaBayResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PixaBayAPIInterface {

    /**
     * With encoded = true, Retrofit does not percent-encode these values, so callers must pass
     * them ready to use; the provider turns spaces in the query into '+'. Retrofit leaves out a
     * parameter whose value is null, and writes safesearch as true or false.
     */
    @GET("api/")
    Call<PixaBayResponse> searchByPage(@Query(value = "key", encoded = true) String key,
                                       @Query(value = "q", encoded = true) String query,
                                       @Query(value = "image_type", encoded = true) String image_type,
                                       @Query(value = "orientation", encoded = true) String orientation,
                                       @Query(value = "colors", encoded = true) String colors,
                                       @Query(value = "order", encoded = true) String order,
                                       @Query(value = "safesearch", encoded = true) Boolean safesearch,
                                       @Query(value = "page", encoded = true) int page,
                                       @Query(value = "per_page", encoded = true) int per_page);

}
