/*
 * Retrofit declarations of three GET requests to Unsplash's search/photos, which differ only in
 * whether order_by and orientation are sent.
 */
package com.fenritia.freeimages.retrofit.unsplash;

import com.fenritia.freeimages.models.unsplash.UnSplashResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface UnSplashAPIInterface {

    /**
     * Sends orientation but no order_by; it is the only variant that leaves order_by out.
     */
    @GET("search/photos")
    Call<UnSplashResponse> searchByPage2(@Query(value = "query", encoded = true) String query,
                                         @Query(value = "content_filter", encoded = true) String content_filter,
                                         @Query(value = "orientation", encoded = true) String orientation,
                                         @Query(value = "color", encoded = true) String color,
                                         @Query(value = "page", encoded = true) int page,
                                         @Query(value = "per_page", encoded = true) int per_page);

    /**
     * Sends orientation together with order_by, and color unless it is null. With encoded = true,
     * values are not percent-encoded by Retrofit.
     */
    @GET("search/photos")
    Call<UnSplashResponse> searchByPageOrientation(@Query(value = "query", encoded = true) String query,
                                                   @Query(value = "content_filter", encoded = true) String content_filter,
                                                   @Query(value = "order_by", encoded = true) String order_by,
                                                   @Query(value = "orientation", encoded = true) String orientation,
                                                   @Query(value = "color", encoded = true) String color,
                                                   @Query(value = "page", encoded = true) int page,
                                                   @Query(value = "per_page", encoded = true) int per_page);

    /**
     * Sends no orientation, for searches with no orientation set; color unless it is null.
     */
    @GET("search/photos")
    Call<UnSplashResponse> searchByPage(@Query(value = "query", encoded = true) String query,
                                        @Query(value = "content_filter", encoded = true) String content_filter,
                                        @Query(value = "order_by", encoded = true) String order_by,
                                        @Query(value = "color", encoded = true) String color,
                                        @Query(value = "page", encoded = true) int page,
                                        @Query(value = "per_page", encoded = true) int per_page);

}
