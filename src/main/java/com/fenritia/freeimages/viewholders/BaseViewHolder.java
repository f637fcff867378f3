package com.fenritia.freeimages.viewholders;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenritia.freeimages.adapters.GenericAdapter;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

/**
 * A row of GenericAdapter. The loading row is bound with a null item.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public abstract void bind(GenericAdapter adapter, Object item);

    /**
     * Loads the image over one of the adapter's colours, picked by position.
     */
    void loadImage(GenericAdapter adapter, String url, ImageView image) {
        int color = Color.parseColor(adapter.colorCodes[getLayoutPosition() % adapter.colorCodes.length]);
        Picasso.get().load(url).placeholder(new ColorDrawable(color)).into(image);
    }

    /**
     * Opens the details screen with the post as JSON in "data" and the shown image in "url".
     */
    void openDetails(GenericAdapter adapter, Class<?> screen, Object post, String url) {
        Intent intent = new Intent(adapter.context, screen);
        intent.putExtra("data", new Gson().toJson(post));
        intent.putExtra("url", url);
        adapter.context.startActivity(intent);
    }
}
