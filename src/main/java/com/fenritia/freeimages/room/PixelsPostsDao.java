/*
 * Declares the data operations on stored Pixels posts: bulk insert-or-replace, single-row delete
 * and update, clearing, trimming, reads in full or by id, and row counts, with LiveData forms of
 * the reads.
 */
package com.fenritia.freeimages.room;

import androidx.lifecycle.LiveData;

import com.fenritia.freeimages.models.pixels.PixelsPost;

import java.util.List;

public interface PixelsPostsDao {
    void insertOrReplaceAll(PixelsPost... items);

    void insertOrReplaceAll(List<PixelsPost> items);

    void delete(PixelsPost item);

    void update(PixelsPost item);

    void deleteAll();

    void deleteExtra();

    List<PixelsPost> getAll();

    LiveData<List<PixelsPost>> liveGetAll();

    List<PixelsPost> searchById(Long id);

    LiveData<Integer> liveGetCount();

    Integer getCount();
}
