/*
 * Wraps the single-view item_loading_more layout, whose root is the only view there is. bind
 * therefore does no id lookups and only casts the given view.
 */
package com.fenritia.freeimages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenritia.freeimages.R;

/**
 * Binding for item_loading_more, whose root is the ProgressBar itself and which has no ids.
 */
public final class ItemLoadingMoreBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  private ItemLoadingMoreBinding(@NonNull ProgressBar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoadingMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoadingMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_loading_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no child lookups to dereference rootView, a null argument is caught by this explicit
   * check.
   */
  @NonNull
  public static ItemLoadingMoreBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a ProgressBar.
    return new ItemLoadingMoreBinding((ProgressBar) rootView);
  }
}
