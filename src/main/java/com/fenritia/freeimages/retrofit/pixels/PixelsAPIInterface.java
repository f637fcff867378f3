/*
 * Retrofit declarations of two Pexels GET requests, one for the curated list and one for search,
 * each paged by the page and per_page parameters.
 */
package com.fenritia.freeimages.retrofit.pixels;

import com.fenritia.freeimages.models.pixels.PixelsResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PixelsAPIInterface {

    @GET("curated")
    Call<PixelsResponse> getCuratedByPage(@Query(value = "page", encoded = true) int page, @Query(value = "per_page", encoded = true) int per_page);

    /**
     * All values are sent without percent-encoding. The provider passes the query as it gets it,
     * so spaces or reserved characters reach the URL unchanged. Retrofit drops any null value.
     */
    @GET("search")
    Call<PixelsResponse> searchByPage(@Query(value = "query", encoded = true) String query,
                                      @Query(value = "orientation", encoded = true) String orientation,
                                      @Query(value = "size", encoded = true) String size,
                                      @Query(value = "color", encoded = true) String color,
                                      @Query(value = "locale", encoded = true) String locale,
                                      @Query(value = "page", encoded = true) int page,
                                      @Query(value = "per_page", encoded = true) int per_page);

}
