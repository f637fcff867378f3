/*
 * Wraps the home screen, whose root DrawerLayout also serves as the drawerLayout field, along with
 * its NavigationView child. inflate always inflates unattached, adds the view to the parent only
 * on request, and then calls bind. bind needs only one lookup and throws a NullPointerException
 * naming nav_view when that view is absent.
 */
package com.fenritia.freeimages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenritia.freeimages.R;
import com.google.android.material.navigation.NavigationView;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navView;

  /**
   * Private, so only bind creates instances.
   */
  private ActivityHomeBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
      @NonNull NavigationView navView) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.navView = navView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the optional addView follows, and parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // The root itself is the drawer, so a root of another type fails this cast before any lookup.
    DrawerLayout drawerLayout = (DrawerLayout) rootView;

      int id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
          String missingId = rootView.getResources().getResourceName(id);
          // The message names the id as "package:type/entry".
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }

    // The root view is passed twice, as root and as drawerLayout.
    return new ActivityHomeBinding((DrawerLayout) rootView, drawerLayout, navView);
  }
}
