/*
 * Holds typed references to the root LinearLayout and four required children of the
 * item_pixabay_post layout. Both inflate overloads funnel into bind, which resolves each child by
 * id once and either returns a holder or throws naming the first id it could not find.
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

public final class ItemPixabayPostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView clearing;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView textView3;

  private ItemPixabayPostBinding(@NonNull LinearLayout rootView, @NonNull TextView clearing,
      @NonNull ImageView image, @NonNull TextView label2, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.clearing = clearing;
    this.image = image;
    this.label2 = label2;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPixabayPostBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPixabayPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below through addView, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_pixabay_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPixabayPostBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.clearing;
      TextView clearing = ViewBindings.findChildViewById(rootView, id);
      if (clearing == null) {
        break missingId;
      }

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

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails with
      // ClassCastException instead of the missing-id error.
      return new ItemPixabayPostBinding((LinearLayout) rootView, clearing, image, label2, textView3);
    }
    // This line is reached only through a break, so id still holds the failed lookup: a view that
    // lacks label2 but has clearing and image reports the resource name of R.id.label2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
