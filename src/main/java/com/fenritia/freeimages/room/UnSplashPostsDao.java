/*
 * Declares for stored Unsplash posts the same operations as the Pixels DAO: bulk
 * insert-or-replace, delete, update, clearing, trimming, reads by recency or id, and counts,
 * including LiveData forms.
 */
package com.fenritia.freeimages.room;

import androidx.lifecycle.LiveData;

import com.fenritia.freeimages.models.unsplash.UnSplashPost;

import java.util.List;

public interface UnSplashPostsDao {
    void insertOrReplaceAll(UnSplashPost... items);

    void insertOrReplaceAll(List<UnSplashPost> items);

    void delete(UnSplashPost item);

    void update(UnSplashPost item);

    void deleteAll();

    void deleteExtra();

    List<UnSplashPost> getAll();

    LiveData<List<UnSplashPost>> liveGetAll();

    List<UnSplashPost> searchById(Long id);

    LiveData<Integer> liveGetCount();

    Integer getCount();
}
