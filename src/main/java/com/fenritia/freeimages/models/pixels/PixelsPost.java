/*
 * Holds one Pexels photo in two forms: Gson fills the annotated fields from the API's JSON, and
 * the same object is a row of the PixelsPost table. Setters exist alongside the getters so rows
 * can be read back field by field. In the table, id is the INTEGER primary key, so saving a photo
 * whose id is already stored collides with that row. src is kept as a single TEXT column and needs
 * converting to and from a Src object.
 */
package com.fenritia.freeimages.models.pixels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A Pexels photo; also a row of the PixelsPost table.
 */
public class PixelsPost {

    /**
     * Primary key of the PixelsPost table; it defaults to 0 if the JSON lacks it.
     */
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("width")
    @Expose
    private int width;
    @SerializedName("height")
    @Expose
    private int height;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("photographer")
    @Expose
    private String photographer;
    @SerializedName("photographer_url")
    @Expose
    private String photographerUrl;
    @SerializedName("photographer_id")
    @Expose
    private int photographerId;
    @SerializedName("avg_color")
    @Expose
    private String avgColor;
    /**
     * Holds the image links; the whole nested object occupies one TEXT column in the table.
     */
    @SerializedName("src")
    @Expose
    private Src src;
    /**
     * When the post was saved to the table; not part of the API's JSON.
     */
    public long saveTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPhotographer() {
        return photographer;
    }

    public void setPhotographer(String photographer) {
        this.photographer = photographer;
    }

    public String getPhotographerUrl() {
        return photographerUrl;
    }

    public void setPhotographerUrl(String photographerUrl) {
        this.photographerUrl = photographerUrl;
    }

    public int getPhotographerId() {
        return photographerId;
    }

    public void setPhotographerId(int photographerId) {
        this.photographerId = photographerId;
    }

    public String getAvgColor() {
        return avgColor;
    }

    public void setAvgColor(String avgColor) {
        this.avgColor = avgColor;
    }

    public Src getSrc() {
        return src;
    }

    public void setSrc(Src src) {
        this.src = src;
    }

    /**
     * The three image sizes this model reads from the photo's src object; it has no setters, so
     * Gson sets its fields directly.
     */
    public static class Src {

        @SerializedName("original")
        @Expose
        private String original;
        @SerializedName("large2x")
        @Expose
        private String large2x;
        @SerializedName("medium")
        @Expose
        private String medium;

        public String getOriginal() {
            return original;
        }

        public String getLarge2x() {
            return large2x;
        }

        public String getMedium() {
            return medium;
        }
    }
}
