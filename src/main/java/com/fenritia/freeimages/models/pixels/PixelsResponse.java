/*
 * Top level of a Pexels search reply: the total match count and this page's photos, with the list
 * null if the key is absent.
 */
package com.fenritia.freeimages.models.pixels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PixelsResponse {

    @SerializedName("total_results")
    @Expose
    private int totalResults;
    @SerializedName("photos")
    @Expose
    private List<PixelsPost> photos;

    public int getTotalResults() {
        return totalResults;
    }

    public List<PixelsPost> getPhotos() {
        return photos;
    }
}
