/*
 * Feeds a RecyclerView from a mixed list of posts of three classes, choosing a layout for each
 * item by its class, plus an optional trailing loading row. Setting a lazy-loading listener adds
 * one to the item count and makes binding near the end ask for more data. A second listener fires
 * when a bound position appears in a comma-separated list. Both checks compare against the
 * previously bound position to tell scroll direction. Each holder binds itself against this
 * adapter, and long clicks go to the context when it implements the listener interface.
 */
package com.fenritia.freeimages.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.fenritia.freeimages.R;
import com.fenritia.freeimages.databinding.ItemLoadingMoreBinding;
import com.fenritia.freeimages.databinding.ItemPixabayPostBinding;
import com.fenritia.freeimages.databinding.ItemPixelsPostBinding;
import com.fenritia.freeimages.databinding.ItemUnSplashPostBinding;
import com.fenritia.freeimages.models.pixabay.PixaBayPost;
import com.fenritia.freeimages.models.pixels.PixelsPost;
import com.fenritia.freeimages.models.unsplash.UnSplashPost;
import com.fenritia.freeimages.room.AppDatabase;
import com.fenritia.freeimages.viewholders.BaseViewHolder;
import com.fenritia.freeimages.viewholders.LoadMoreViewHolder;
import com.fenritia.freeimages.viewholders.PixaBayPostViewHolder;
import com.fenritia.freeimages.viewholders.PixelsPostViewHolder;
import com.fenritia.freeimages.viewholders.UnSplashPostViewHolder;

import java.util.List;

public class GenericAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    public Context context;
    public AppDatabase appDatabase;
    /**
     * Starts true; only dontSaveToRecent clears it, and callers read it through this public field.
     */
    public boolean saveToRecent = true;
    /**
     * Comma-separated positions; each entry needs a trailing comma. "3,10," matches 3 and 10, but
     * "3,10" matches only 3.
     */
    public String notifyOnPosition = "";
    /**
     * Colour strings read once from the random_colors array in the constructor.
     */
    public String[] colorCodes;
    /**
     * Held by reference rather than copied, so the caller's list is what gets indexed.
     */
    List<Object> data;
    /**
     * Last position bound; it starts at 1 and is updated after every bind.
     */
    int previousPosition = 1;
    LazyLoadingInterface lazyLoadingInterface;
    /**
     * Distance from the end of the count (loading row included) at which more data is requested.
     */
    int lazyLimit;
    NotifyOnPositionListener notifyOnPositionListener;

    public GenericAdapter(Context context, List<Object> data) {
        this.context = context;
        this.data = data;
        // Opens the database through AppDatabase.getDatabase using the given context.
        appDatabase = AppDatabase.getDatabase(context);
        colorCodes = context.getResources().getStringArray(R.array.random_colors);
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public GenericAdapter dontSaveToRecent() {
        saveToRecent = false;
        return this;
    }

    /**
     * Replaces any earlier listener and position list.
     */
    public void notifyOnPosition(String positions, NotifyOnPositionListener notifyOnPositionListener) {
        this.notifyOnPositionListener = notifyOnPositionListener;
        this.notifyOnPosition = positions;
    }

    /**
     * Setting a non-null listener adds the loading row through getItemCount.
     */
    public void setLazyLoadingInterface(int limit, LazyLoadingInterface lazyLoadingInterface) {
        this.lazyLoadingInterface = lazyLoadingInterface;
        this.lazyLimit = limit;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //viewType 1 For Loading More
        //2 For Pexels post, 3 For Unsplash post, 4 For Pixabay post


        if (viewType == 1) {
            ItemLoadingMoreBinding itemLoadingMoreBinding = ItemLoadingMoreBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new LoadMoreViewHolder(itemLoadingMoreBinding);
        } else if (viewType == 2) {
            ItemPixelsPostBinding itemPixelsPostBinding = ItemPixelsPostBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new PixelsPostViewHolder(itemPixelsPostBinding);
        } else if (viewType == 3) {
            ItemUnSplashPostBinding itemUnSplashPostBinding = ItemUnSplashPostBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new UnSplashPostViewHolder(itemUnSplashPostBinding);
        } else if (viewType == 4){
            ItemPixabayPostBinding itemPixabayPostBinding = ItemPixabayPostBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new PixaBayPostViewHolder(itemPixabayPostBinding);
        }

        // No holder is made for any other type, including 0.
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // The loading row is tested first so data.get is never called for the index one past the
        // list. With 10 posts the count is 11, and position 10 becomes type 1.
        if (position == getItemCount() - 1 && lazyLoadingInterface != null) {
            return 1;
        } else if (data.get(position) instanceof PixelsPost) {
            return 2;
        } else if (data.get(position) instanceof UnSplashPost) {
            return 3;
        }else if (data.get(position) instanceof PixaBayPost) {
            return 4;
        }
        // An item of none of the three classes gets type 0.
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // There are two triggers: position equals count minus lazyLimit while scrolling down, or
        // the last position when there is more than the loading row. With 20 posts and a limit of
        // 5 the count is 21, so binding 16 after 15 fires, and so does binding 20.
        if (lazyLoadingInterface != null && ((position == getItemCount() - lazyLimit && previousPosition < position) || (position == getItemCount() - 1 && getItemCount() > 1))) {
            lazyLoadingInterface.onLoadMore();
        }

        // Matches ",<position>," within "," + the list, so "15," does not match position 5.
        if (notifyOnPositionListener != null && ("," + notifyOnPosition).contains("," + position + ",")) {
            // goingDown is true when this position is past the previously bound one.
            notifyOnPositionListener.positionReached(previousPosition < position);
        }

        // Updated only after both checks, because each compares against the old value.
        previousPosition = position;


            try {
                // The loading row's position equals data.size(), so its holder receives null.
                holder.bind(this, position < data.size() ? data.get(position) : null);
                // The lambda captures this bind's position, so a long click reports the item as it
                // was when bound.
                holder.itemView.setOnLongClickListener(v -> {
                    if(context instanceof OnItemLongClickListener){
                        ((OnItemLongClickListener)context).onItemLongClicked(position < data.size() ? data.get(position) : null);
                    }
                    return true;
                });
            } catch (Exception e) {
                // Any exception from binding is printed and not rethrown, so one bad item does not
                // stop the list.
                e.printStackTrace();
            }

            try {
                // The cast throws when another layout manager is used; the empty catch then leaves
                // the params untouched.
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
                if (holder instanceof LoadMoreViewHolder) {
                    // The loading row spans every column, and post rows are reset to one column
                    // because holders are reused.
                    layoutParams.setFullSpan(true);
                } else {
                    layoutParams.setFullSpan(false);
                }
            } catch (Exception ignored) {

            }

    }

    @Override
    public int getItemCount() {
        // One extra slot for the loading row when lazy loading is on.
        return lazyLoadingInterface == null ? data.size() : data.size() + 1;
    }

    /**
     * Implemented by the context to receive long-clicked items, or null for the loading row.
     */
    public interface OnItemLongClickListener{
        public void onItemLongClicked(Object item);
    }

    /**
     * Called from onBindViewHolder; it can fire again on each qualifying bind.
     */
    public interface LazyLoadingInterface {
        public void onLoadMore();
    }

    /**
     * goingDown reports whether the list was moving to higher positions.
     */
    public interface NotifyOnPositionListener {
        public void positionReached(boolean goingDown);
    }
}
