/*
 * Wraps the item_pixels_post layout as a LinearLayout root plus an image and two text views, held
 * in final fields. Inflation goes through bind, which finds each child by id and fails fast with a
 * NullPointerException naming the first absent one.
 */
package com.fenritia.freeimages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenritia.freeimages.R;

public final class ItemPixelsPostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView textView4;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ItemPixelsPostBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull TextView label2, @NonNull TextView textView4) {
    this.rootView = rootView;
    this.image = image;
    this.label2 = label2;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPixelsPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPixelsPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; passing parent here only gives the root its
    // layout params, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.item_pixels_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPixelsPostBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported.
    int id;
    // The checks run image, then label2, then textView4, so when several views are absent the
    // earliest in this order is the one reported.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.label2;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      return new ItemPixelsPostBinding((LinearLayout) rootView, image, label2, textView4);
    }
    // id is assigned before each lookup, so after a break it names the view that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
