/*
 * Turns a PixaBayPost into a grid tile. Its webformat URL goes to loadImage, the tile is labelled
 * "Pixabay" with the user's name, and a tap opens PixabayImageDetailsActivity with the post and
 * that same URL.
 */
package com.fenritia.freeimages.viewholders;

import com.fenritia.freeimages.PixabayImageDetailsActivity;
import com.fenritia.freeimages.adapters.GenericAdapter;
import com.fenritia.freeimages.databinding.ItemPixabayPostBinding;
import com.fenritia.freeimages.models.pixabay.PixaBayPost;

/**
 * Pixabay posts have no table, so a tap only opens the details screen.
 */
public class PixaBayPostViewHolder extends BaseViewHolder {
    ItemPixabayPostBinding layout;

    public PixaBayPostViewHolder(ItemPixabayPostBinding layout) {
        super(layout.getRoot());
        this.layout = layout;
    }

    @Override
    public void bind(GenericAdapter adapter, Object item) {
        PixaBayPost post = (PixaBayPost) item;
        String url = post.getWebformaturl();
        loadImage(adapter, url, layout.image);
        layout.textView3.setText("Pixabay");
        layout.label2.setText(post.getUser());
        // Set on every bind, so a recycled holder drops the previous post's listener.
        itemView.setOnClickListener(v -> openDetails(adapter, PixabayImageDetailsActivity.class, post, url));
    }
}
