/*
 * Gives typed access to the ten required views of activity_unsplash_image_details, located by id
 * once instead of through repeated findViewById calls. The static inflate methods create the view
 * tree and then call bind. bind checks the children in declaration order, from download2_button to
 * website_name. It returns a binding only if all of them exist, and otherwise throws a
 * NullPointerException carrying the resource name of the first absent one. Field names are the ids
 * with underscores turned into camel case, so progressBar2 and textView6 keep the spelling of
 * their ids.
 */
package com.fenritia.freeimages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenritia.freeimages.R;
import com.jsibbold.zoomage.ZoomageView;

/**
 * Binding for activity_unsplash_image_details, laid out like the Pixabay and Pexels details ones.
 */
public final class ActivityUnsplashImageDetailsBinding implements ViewBinding {
  /**
   * Root view, cast to LinearLayout by bind; getRoot hands it out for setContentView.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button download2Button;

  @NonNull
  public final Button downloadButton;

  /**
   * A ZoomageView rather than a plain ImageView, so code that sets the picture must go through
   * this field's type.
   */
  @NonNull
  public final ZoomageView image;

  @NonNull
  public final TextView photographerName;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final ImageButton shareBtn;

  @NonNull
  public final TextView size;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView websiteName;

  /**
   * Reached only from bind, after each of the ten lookups has returned non-null.
   */
  private ActivityUnsplashImageDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull Button download2Button, @NonNull Button downloadButton, @NonNull ZoomageView image,
      @NonNull TextView photographerName, @NonNull ProgressBar progressBar2,
      @NonNull ImageButton shareBtn, @NonNull TextView size, @NonNull TextView textView6,
      @NonNull TextView textView8, @NonNull TextView websiteName) {
    this.rootView = rootView;
    this.download2Button = download2Button;
    this.downloadButton = downloadButton;
    this.image = image;
    this.photographerName = photographerName;
    this.progressBar2 = progressBar2;
    this.shareBtn = shareBtn;
    this.size = size;
    this.textView6 = textView6;
    this.textView8 = textView8;
    this.websiteName = websiteName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnsplashImageDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, the usual path for an activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnsplashImageDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation, so the returned root is always this layout's
    // root; passing attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_unsplash_image_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnsplashImageDetailsBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the throw after the labeled block reports the id that failed.
    int id;
    // Any break leaves this block early, skipping the return and reaching the exception.
    missingId: {
      id = R.id.download2_button;
      Button download2Button = ViewBindings.findChildViewById(rootView, id);
      if (download2Button == null) {
        break missingId;
      }

      id = R.id.download_button;
      Button downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.image;
      ZoomageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.photographer_name;
      TextView photographerName = ViewBindings.findChildViewById(rootView, id);
      if (photographerName == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.share_btn;
      ImageButton shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      id = R.id.size;
      TextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.website_name;
      TextView websiteName = ViewBindings.findChildViewById(rootView, id);
      if (websiteName == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is changed away from a
      // LinearLayout.
      return new ActivityUnsplashImageDetailsBinding((LinearLayout) rootView, download2Button,
          downloadButton, image, photographerName, progressBar2, shareBtn, size, textView6,
          textView8, websiteName);
    }
    // Turns the numeric id into its readable name, such as "com.fenritia.freeimages:id/share_btn",
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
