/*
 * Wraps the item_un_splash_post layout, exposing its CardView, image and two labels beside the
 * LinearLayout root. Callers use an inflate overload or call bind directly on a view that is
 * already inflated. Either way, bind performs all id lookups once, so later code only reads the
 * final fields.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenritia.freeimages.R;

public final class ItemUnSplashPostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cv;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  /**
   * Private; bind is the only caller, and it passes only non-null views.
   */
  private ItemUnSplashPostBinding(@NonNull LinearLayout rootView, @NonNull CardView cv,
      @NonNull ImageView image, @NonNull TextView label1, @NonNull TextView label2) {
    this.rootView = rootView;
    this.cv = cv;
    this.image = image;
    this.label1 = label1;
    this.label2 = label2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUnSplashPostBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUnSplashPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_un_splash_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUnSplashPostBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.cv;
      CardView cv = ViewBindings.findChildViewById(rootView, id);
      if (cv == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The field label1 is bound to the id label_1, so the Java name and the layout id differ
      // here.
      id = R.id.label_1;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.label2;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      // Casting to LinearLayout ties this holder to that root type; any other root type throws
      // ClassCastException.
      return new ItemUnSplashPostBinding((LinearLayout) rootView, cv, image, label1, label2);
    }
    // This line is reached only on a break; a missing cv yields a message ending in the resource
    // name of R.id.cv, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
