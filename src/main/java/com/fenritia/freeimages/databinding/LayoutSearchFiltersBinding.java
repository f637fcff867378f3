/*
 * Binds the layout_search_filters layout, whose FrameLayout root must contain six Chips, two
 * ChipGroups, a HorizontalScrollView, a LinearLayout, a FrameLayout, a plain View and a MoPubView.
 * bind looks up all thirteen children by id, in alphabetical order of their field names, and
 * builds the holder only once every one is present. Both inflate overloads end in bind, so a
 * holder from either path has all fields non-null. Nothing here reads chip state or wires
 * listeners; callers do that through the public fields.
 */
package com.fenritia.freeimages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenritia.freeimages.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.mopub.mobileads.MoPubView;

public final class LayoutSearchFiltersBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Chip anyOrientation;

  @NonNull
  public final FrameLayout bannerAddContainer;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View divider;

  /**
   * hsv is a LinearLayout while layoutFilters is the HorizontalScrollView; the types come from the
   * layout, not from the names.
   */
  @NonNull
  public final LinearLayout hsv;

  @NonNull
  public final Chip landscape;

  @NonNull
  public final Chip latest;

  @NonNull
  public final HorizontalScrollView layoutFilters;

  /**
   * The MoPubView found in the layout is only stored here; this class does no setup on it.
   */
  @NonNull
  public final MoPubView moPubView;

  @NonNull
  public final ChipGroup orderChipGroup;

  @NonNull
  public final ChipGroup orientationChipGroup;

  @NonNull
  public final Chip portrait;

  @NonNull
  public final Chip relevant;

  @NonNull
  public final Chip square;

  /**
   * Six parameters are Chip and two are ChipGroup, so swapped arguments of the same type would
   * compile and silently bind the wrong view to a field.
   */
  private LayoutSearchFiltersBinding(@NonNull FrameLayout rootView, @NonNull Chip anyOrientation,
      @NonNull FrameLayout bannerAddContainer, @NonNull View divider, @NonNull LinearLayout hsv,
      @NonNull Chip landscape, @NonNull Chip latest, @NonNull HorizontalScrollView layoutFilters,
      @NonNull MoPubView moPubView, @NonNull ChipGroup orderChipGroup,
      @NonNull ChipGroup orientationChipGroup, @NonNull Chip portrait, @NonNull Chip relevant,
      @NonNull Chip square) {
    this.rootView = rootView;
    this.anyOrientation = anyOrientation;
    this.bannerAddContainer = bannerAddContainer;
    this.divider = divider;
    this.hsv = hsv;
    this.landscape = landscape;
    this.latest = latest;
    this.layoutFilters = layoutFilters;
    this.moPubView = moPubView;
    this.orderChipGroup = orderChipGroup;
    this.orientationChipGroup = orientationChipGroup;
    this.portrait = portrait;
    this.relevant = relevant;
    this.square = square;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below rather than by the inflater, so a true flag with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_search_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchFiltersBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported.
    int id;
    // id is overwritten before each lookup so that it names the current one; breaking out leaves
    // it at the failed lookup.
    missingId: {
      id = R.id.any_orientation;
      Chip anyOrientation = ViewBindings.findChildViewById(rootView, id);
      if (anyOrientation == null) {
        break missingId;
      }

      id = R.id.banner_add_container;
      FrameLayout bannerAddContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerAddContainer == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.hsv;
      LinearLayout hsv = ViewBindings.findChildViewById(rootView, id);
      if (hsv == null) {
        break missingId;
      }

      id = R.id.landscape;
      Chip landscape = ViewBindings.findChildViewById(rootView, id);
      if (landscape == null) {
        break missingId;
      }

      id = R.id.latest;
      Chip latest = ViewBindings.findChildViewById(rootView, id);
      if (latest == null) {
        break missingId;
      }

      id = R.id.layout_filters;
      HorizontalScrollView layoutFilters = ViewBindings.findChildViewById(rootView, id);
      if (layoutFilters == null) {
        break missingId;
      }

      // The MoPubView is required like the rest; if the layout omits it, bind throws even when all
      // chips are present.
      id = R.id.moPubView;
      MoPubView moPubView = ViewBindings.findChildViewById(rootView, id);
      if (moPubView == null) {
        break missingId;
      }

      id = R.id.order_chip_group;
      ChipGroup orderChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (orderChipGroup == null) {
        break missingId;
      }

      id = R.id.orientation_chip_group;
      ChipGroup orientationChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (orientationChipGroup == null) {
        break missingId;
      }

      id = R.id.portrait;
      Chip portrait = ViewBindings.findChildViewById(rootView, id);
      if (portrait == null) {
        break missingId;
      }

      id = R.id.relevant;
      Chip relevant = ViewBindings.findChildViewById(rootView, id);
      if (relevant == null) {
        break missingId;
      }

      id = R.id.square;
      Chip square = ViewBindings.findChildViewById(rootView, id);
      if (square == null) {
        break missingId;
      }

      // The argument order must follow the constructor. The cast requires a FrameLayout root and
      // throws ClassCastException otherwise.
      return new LayoutSearchFiltersBinding((FrameLayout) rootView, anyOrientation,
          bannerAddContainer, divider, hsv, landscape, latest, layoutFilters, moPubView,
          orderChipGroup, orientationChipGroup, portrait, relevant, square);
    }
    // For a layout missing only square, all twelve earlier lookups succeed and the message names
    // R.id.square.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
