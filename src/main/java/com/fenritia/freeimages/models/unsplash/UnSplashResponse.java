/*
 * Top level of an Unsplash search reply: total gives the match count and results gives this page's
 * posts, which is null when absent.
 */
package com.fenritia.freeimages.models.unsplash;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UnSplashResponse {

    @SerializedName("total")
    @Expose
    private int total;
    @SerializedName("results")
    @Expose
    private List<UnSplashPost> results;

    public int getTotal() {
        return total;
    }

    public List<UnSplashPost> getResults() {
        return results;
    }
}
