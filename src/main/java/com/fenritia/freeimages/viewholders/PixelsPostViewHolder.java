/*
 * Turns a PixelsPost into a grid tile showing its medium source image, the label "Pexels" and the
 * photographer. When the adapter's saveToRecent flag is on, a tap saves the post with the tap
 * time; the tap then opens PixelsImageDetailsActivity with the post and the tile's URL.
 */
package com.fenritia.freeimages.viewholders;

import com.fenritia.freeimages.PixelsImageDetailsActivity;
import com.fenritia.freeimages.adapters.GenericAdapter;
import com.fenritia.freeimages.databinding.ItemPixelsPostBinding;
import com.fenritia.freeimages.models.pixels.PixelsPost;

public class PixelsPostViewHolder extends BaseViewHolder {
    ItemPixelsPostBinding layout;

    public PixelsPostViewHolder(ItemPixelsPostBinding layout) {
        super(layout.getRoot());
        this.layout = layout;
    }

    @Override
    public void bind(GenericAdapter adapter, Object item) {
        PixelsPost post = (PixelsPost) item;
        String url = post.getSrc().getMedium();
        loadImage(adapter, url, layout.image);
        layout.textView4.setText("Pexels");
        layout.label2.setText(post.getPhotographer());
        itemView.setOnClickListener(v -> {
            // Saved posts are what the home screen lists.
            if (adapter.saveToRecent) {
                // Stamped before the write so the stored row records when it was tapped.
                post.saveTime = System.currentTimeMillis();
                adapter.appDatabase.pixelsPostsDao().insertOrReplaceAll(post);
            }
            openDetails(adapter, PixelsImageDetailsActivity.class, post, url);
        });
    }
}
