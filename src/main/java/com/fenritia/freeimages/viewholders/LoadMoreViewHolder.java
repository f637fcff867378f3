/*
 * Wraps an ItemLoadingMoreBinding's root as a list row; bind ignores the adapter and item, so the
 * layout shows unchanged.
 */
package com.fenritia.freeimages.viewholders;

import com.fenritia.freeimages.adapters.GenericAdapter;
import com.fenritia.freeimages.databinding.ItemLoadingMoreBinding;

public class LoadMoreViewHolder extends BaseViewHolder {

    public LoadMoreViewHolder(ItemLoadingMoreBinding layout) {
        super(layout.getRoot());
    }

    @Override
    public void bind(GenericAdapter adapter, Object item) {
    }
}
