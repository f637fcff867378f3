/*
 * Holds one Pixabay image entry, filled from JSON by Gson through the SerializedName keys. There
 * are no setters, so values come only from deserialization. A key missing from the JSON leaves a
 * number field at 0 and a string field at null. Expose matters only when Gson is configured to
 * skip fields that lack it.
 */
package com.fenritia.freeimages.models.pixabay;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Getters follow the fields' lowercase spelling, as in PixaBayResponse.
 */
public class PixaBayPost {

    @SerializedName("id")
    @Expose
    private int id;
    /**
     * JSON keys such as pageURL map onto lower-case field names, so a renamed field keeps working
     * as long as its annotation is unchanged.
     */
    @SerializedName("pageURL")
    @Expose
    private String pageurl;
    @SerializedName("webformatURL")
    @Expose
    private String webformaturl;
    @SerializedName("largeImageURL")
    @Expose
    private String largeimageurl;
    /**
     * Only sent to accounts with full API access; null otherwise.
     */
    @SerializedName("imageURL")
    @Expose
    private String imageurl;
    @SerializedName("imageWidth")
    @Expose
    private int imagewidth;
    @SerializedName("imageHeight")
    @Expose
    private int imageheight;
    /**
     * A long, so byte sizes above the int range still fit.
     */
    @SerializedName("imageSize")
    @Expose
    private long imagesize;
    @SerializedName("views")
    @Expose
    private int views;
    @SerializedName("downloads")
    @Expose
    private int downloads;
    @SerializedName("likes")
    @Expose
    private int likes;
    @SerializedName("user")
    @Expose
    private String user;

    /**
     * Every getter returns the field as deserialized, with no defaults applied.
     */
    public int getId() {
        return id;
    }

    public String getPageurl() {
        return pageurl;
    }

    public String getWebformaturl() {
        return webformaturl;
    }

    public String getLargeimageurl() {
        return largeimageurl;
    }

    public String getImageurl() {
        return imageurl;
    }

    public int getImagewidth() {
        return imagewidth;
    }

    public int getImageheight() {
        return imageheight;
    }

    public long getImagesize() {
        return imagesize;
    }

    public int getViews() {
        return views;
    }

    public int getDownloads() {
        return downloads;
    }

    public int getLikes() {
        return likes;
    }

    public String getUser() {
        return user;
    }
}
