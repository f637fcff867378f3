/*
 * Turns an UnSplashPost into a grid tile with its small image, the label "Unsplash" and the user's
 * name. When saveToRecent is on, a tap saves the post with the tap time; the tap then opens
 * UnSplashImageDetailsActivity with the post and the tile's URL.
 */
package com.fenritia.freeimages.viewholders;

import com.fenritia.freeimages.UnSplashImageDetailsActivity;
import com.fenritia.freeimages.adapters.GenericAdapter;
import com.fenritia.freeimages.databinding.ItemUnSplashPostBinding;
import com.fenritia.freeimages.models.unsplash.UnSplashPost;

public class UnSplashPostViewHolder extends BaseViewHolder {
    ItemUnSplashPostBinding layout;

    public UnSplashPostViewHolder(ItemUnSplashPostBinding layout) {
        super(layout.getRoot());
        this.layout = layout;
    }

    @Override
    public void bind(GenericAdapter adapter, Object item) {
        UnSplashPost post = (UnSplashPost) item;
        String url = post.getUrls().getSmall();
        loadImage(adapter, url, layout.image);
        layout.label1.setText("Unsplash");
        // Requires the post to carry a user, whose name is read without a check.
        layout.label2.setText(post.getUser().getName());
        itemView.setOnClickListener(v -> {
            if (adapter.saveToRecent) {
                post.saveTime = System.currentTimeMillis();
                adapter.appDatabase.unSplashPostsDao().insertOrReplaceAll(post);
            }
            openDetails(adapter, UnSplashImageDetailsActivity.class, post, url);
        });
    }
}
