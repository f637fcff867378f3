/*
 * Binds the nav_header_home layout: a LinearLayout root with a plain View, an ImageView and a
 * TextView as required children. bind resolves these three ids in turn and either wraps them or
 * throws naming the missing one; the inflate overloads are thin wrappers over it.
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

public final class NavHeaderHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as View, so callers need a cast for anything beyond View methods.
   */
  @NonNull
  public final View divider2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView textView7;

  private NavHeaderHomeBinding(@NonNull LinearLayout rootView, @NonNull View divider2,
      @NonNull ImageView imageView3, @NonNull TextView textView7) {
    this.rootView = rootView;
    this.divider2 = divider2;
    this.imageView3 = imageView3;
    this.textView7 = textView7;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params are taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does so when asked, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.nav_header_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderHomeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null; the cast requires a LinearLayout
      // root.
      return new NavHeaderHomeBinding((LinearLayout) rootView, divider2, imageView3, textView7);
    }
    // With only imageView3 absent, divider2 passes, the break leaves id at R.id.imageView3, and
    // its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
