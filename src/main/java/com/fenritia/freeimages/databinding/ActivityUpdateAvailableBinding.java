/*
 * Binds the four required views of activity_update_available by id: two buttons and two text
 * views. inflate creates the layout and delegates to bind. bind either collects all four views or
 * throws, naming the first id that was not found in the tree. A caller therefore gets a fully
 * populated binding or an exception, never one with some fields left null.
 */
package com.fenritia.freeimages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenritia.freeimages.R;

/**
 * Binding for activity_update_available: what's new, the forced-update message and two buttons.
 */
public final class ActivityUpdateAvailableBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button noThanks;

  @NonNull
  public final TextView updateMsg;

  @NonNull
  public final Button updateNow;

  @NonNull
  public final TextView whatsNew;

  /**
   * Private; bind is the only caller.
   */
  private ActivityUpdateAvailableBinding(@NonNull LinearLayout rootView, @NonNull Button noThanks,
      @NonNull TextView updateMsg, @NonNull Button updateNow, @NonNull TextView whatsNew) {
    this.rootView = rootView;
    this.noThanks = noThanks;
    this.updateMsg = updateMsg;
    this.updateNow = updateNow;
    this.whatsNew = whatsNew;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added manually when asked, so bind always sees this layout's
    // own root.
    View root = inflater.inflate(R.layout.activity_update_available, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateAvailableBinding bind(@NonNull View rootView) {
    // Remembers the id currently being looked up, for the error message.
    int id;
    // Each break jumps out to the throw below, so the return runs only when all four lookups
    // succeed.
    missingId: {
      id = R.id.no_thanks;
      Button noThanks = ViewBindings.findChildViewById(rootView, id);
      if (noThanks == null) {
        break missingId;
      }

      id = R.id.update_msg;
      TextView updateMsg = ViewBindings.findChildViewById(rootView, id);
      if (updateMsg == null) {
        break missingId;
      }

      id = R.id.update_now;
      Button updateNow = ViewBindings.findChildViewById(rootView, id);
      if (updateNow == null) {
        break missingId;
      }

      id = R.id.whats_new;
      TextView whatsNew = ViewBindings.findChildViewById(rootView, id);
      if (whatsNew == null) {
        break missingId;
      }

      // Requires the layout's root to be a LinearLayout; otherwise the cast throws.
      return new ActivityUpdateAvailableBinding((LinearLayout) rootView, noThanks, updateMsg,
          updateNow, whatsNew);
    }
    // For example, a missing update button yields "Missing required view with ID:
    // com.fenritia.freeimages:id/update_now".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
