/*
 * Holds one Unsplash photo, read from JSON by Gson and also stored as a row of the UnSplashPost
 * table. Its id is a String and is the table's TEXT NOT NULL primary key, so a post with a null id
 * cannot be saved. The nested Urls, Links and User objects each occupy one TEXT column. The
 * getters and setters give access to every field.
 */
package com.fenritia.freeimages.models.unsplash;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An Unsplash photo; also a row of the UnSplashPost table.
 */
public class UnSplashPost {

    /**
     * A String, unlike the int id of Pexels posts; it is used as the primary key of the
     * UnSplashPost table.
     */
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Kept as the raw text the API sends, with no date parsing.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("width")
    @Expose
    private int width;
    @SerializedName("height")
    @Expose
    private int height;
    @SerializedName("likes")
    @Expose
    private int likes;
    /**
     * Stored in the urls TEXT column, so it needs converting to text when saved.
     */
    @SerializedName("urls")
    @Expose
    private Urls urls;
    @SerializedName("links")
    @Expose
    private Links links;
    @SerializedName("user")
    @Expose
    private User user;
    /**
     * When the post was saved to the table; not part of the API's JSON.
     */
    public long saveTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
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

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public Urls getUrls() {
        return urls;
    }

    public void setUrls(Urls urls) {
        this.urls = urls;
    }

    public Links getLinks() {
        return links;
    }

    public void setLinks(Links links) {
        this.links = links;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * The two image links read here: regular, and small for smaller displays.
     */
    public static class Urls {

        @SerializedName("regular")
        @Expose
        private String regular;
        @SerializedName("small")
        @Expose
        private String small;

        public String getRegular() {
            return regular;
        }

        public String getSmall() {
            return small;
        }
    }

    /**
     * html is the photo's web page; download is the link read by getDownload.
     */
    public static class Links {

        @SerializedName("html")
        @Expose
        private String html;
        @SerializedName("download")
        @Expose
        private String download;

        public String getHtml() {
            return html;
        }

        public String getDownload() {
            return download;
        }
    }

    /**
     * Gives the photographer's display name and username; the profile image is deserialized but
     * has no getter.
     */
    public static class User {

        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("username")
        @Expose
        private String username;
        @SerializedName("profile_image")
        @Expose
        private ProfileImage profileImage;

        public String getName() {
            return name;
        }

        public String getUsername() {
            return username;
        }
    }

    public static class ProfileImage {

        @SerializedName("medium")
        @Expose
        private String medium;
    }
}
