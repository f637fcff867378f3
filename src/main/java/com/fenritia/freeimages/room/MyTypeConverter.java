/*
 * Converts lists and nested post models to and from JSON text with Gson so each can be kept in a
 * single text column; the Pixels DAO uses the Src pair when binding rows and when reading cursors.
 * Each to-JSON method has a matching from-JSON method that parses the text back into the same
 * type. A new Gson is built on every call, so the class holds no state beyond its two type tokens.
 */
package com.fenritia.freeimages.room;

import com.fenritia.freeimages.models.pixels.PixelsPost;
import com.fenritia.freeimages.models.unsplash.UnSplashPost;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class MyTypeConverter {
    /**
     * The anonymous TypeToken subclass keeps the full List<Long> type at runtime; a raw List would
     * let Gson choose its own element type instead of Long.
     */
    Type longTypeToken = new TypeToken<List<Long>>() {
    }.getType();
    Type stringTypeToken = new TypeToken<List<String>>() {
    }.getType();

    public String longListToString(List<Long> longList) {
        // A null list is written as the JSON text null, not as a null String.
        return new Gson().toJson(longList);
    }

    public List<Long> stringToLongList(String jsonList) {
        // Gson returns null for a null or empty input string, so a NULL column reads back as a
        // null list.
        return new Gson().fromJson(jsonList, longTypeToken);
    }

    public String stringListToString(List<String> stringList) {
        return new Gson().toJson(stringList);
    }

    public List<String> stringToStringList(String jsonList) {
        return new Gson().fromJson(jsonList, stringTypeToken);
    }

    public String SrcToJson(PixelsPost.Src src) {
        return new Gson().toJson(src);
    }

    public PixelsPost.Src jsonToSrc(String json) {
        return new Gson().fromJson(json, PixelsPost.Src.class);
    }

    public String LinksToJson(UnSplashPost.Links links) {
        return new Gson().toJson(links);
    }

    public UnSplashPost.Links jsonToLinks(String json) {
        return new Gson().fromJson(json, UnSplashPost.Links.class);
    }

    public String ProfileImageToJson(UnSplashPost.ProfileImage profileImage) {
        return new Gson().toJson(profileImage);
    }

    public UnSplashPost.ProfileImage jsonToProfileImage(String json) {
        return new Gson().fromJson(json, UnSplashPost.ProfileImage.class);
    }

    public String UrlsToJson(UnSplashPost.Urls urls) {
        return new Gson().toJson(urls);
    }

    public UnSplashPost.Urls jsonToUrls(String json) {
        return new Gson().fromJson(json, UnSplashPost.Urls.class);
    }

    public String UserToJson(UnSplashPost.User user) {
        return new Gson().toJson(user);
    }

    public UnSplashPost.User jsonToUser(String json) {
        return new Gson().fromJson(json, UnSplashPost.User.class);
    }
}
