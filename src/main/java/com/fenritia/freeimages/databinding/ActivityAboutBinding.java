/*
 * Holds typed references to the about screen's RelativeLayout root, its image and its mail button.
 * inflate builds the layout and hands it to bind. bind looks up each child by id in a fixed order
 * and throws a NullPointerException naming the first id it cannot find. The root must be a
 * RelativeLayout, or the cast in bind fails.
 */
package com.fenritia.freeimages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenritia.freeimages.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final MaterialButton mail;

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private ActivityAboutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView3,
      @NonNull MaterialButton mail) {
    this.rootView = rootView;
    this.imageView3 = imageView3;
    this.mail = mail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; it is added to the parent by hand only when asked, and parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves the labelled block with id still holding the id that failed, skipping the
    // constructor.
    missingId: {
      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.mail;
      MaterialButton mail = ViewBindings.findChildViewById(rootView, id);
      if (mail == null) {
        break missingId;
      }

      return new ActivityAboutBinding((RelativeLayout) rootView, imageView3, mail);
    }
    // Turns the numeric id into its "package:type/entry" resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
