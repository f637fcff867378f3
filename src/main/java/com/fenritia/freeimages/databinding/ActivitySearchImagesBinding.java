/*
 * Holds typed references to the views of activity_search_images, each found once by id. Both
 * inflate methods build the layout and pass its root to bind. bind looks up every required child
 * in a fixed order and either returns a binding holding all of them or throws, naming the first id
 * it could not find. The filters child is wrapped in its own LayoutSearchFiltersBinding, so its
 * inner views are reached through this.filters rather than directly. Every field is final, so a
 * binding never changes after bind returns.
 */
package com.fenritia.freeimages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenritia.freeimages.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding for activity_search_images; filters is the binding of the included
 * layout_search_filters.
 */
public final class ActivitySearchImagesBinding implements ViewBinding {
  /**
   * The layout's root, cast to LinearLayout in bind and returned by getRoot, typically for
   * setContentView.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final FloatingActionButton fabGoUp;

  @NonNull
  public final LayoutSearchFiltersBinding filters;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AutoCompleteTextView searchKey;

  @NonNull
  public final TextView searchResultsCount;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that no
   * argument is null.
   */
  private ActivitySearchImagesBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull FloatingActionButton fabGoUp, @NonNull LayoutSearchFiltersBinding filters,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull AutoCompleteTextView searchKey, @NonNull TextView searchResultsCount) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.fabGoUp = fabGoUp;
    this.filters = filters;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.searchKey = searchKey;
    this.searchResultsCount = searchResultsCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchImagesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated without parent layout params and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view itself afterwards, so bind gets
    // the layout's own root and not the parent; with attachToParent true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.activity_search_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchImagesBinding bind(@NonNull View rootView) {
    // Holds the id last tried, so after a break the exception can name exactly the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.fab_go_up;
      FloatingActionButton fabGoUp = ViewBindings.findChildViewById(rootView, id);
      if (fabGoUp == null) {
        break missingId;
      }

      id = R.id.filters;
      View filters = ViewBindings.findChildViewById(rootView, id);
      if (filters == null) {
        break missingId;
      }
      // The filters binding is built before the later views are checked; if one of those is
      // missing, it is simply discarded.
      LayoutSearchFiltersBinding binding_filters = LayoutSearchFiltersBinding.bind(filters);

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_key;
      AutoCompleteTextView searchKey = ViewBindings.findChildViewById(rootView, id);
      if (searchKey == null) {
        break missingId;
      }

      id = R.id.search_results_count;
      TextView searchResultsCount = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsCount == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivitySearchImagesBinding((LinearLayout) rootView, appbar, fabGoUp,
          binding_filters, progressBar, recyclerView, searchKey, searchResultsCount);
    }
    // getResourceName gives the full form, for example "com.fenritia.freeimages:id/search_key"
    // when the search box is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
