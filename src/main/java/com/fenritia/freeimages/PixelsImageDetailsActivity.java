/*
 * Shows one image post passed in through the intent: the "url" extra is loaded into the image view
 * first, then the "data" extra is parsed with Gson into a PixelsPost that fills the photographer,
 * source link and size fields. A larger large2x image is then loaded into the same view, and its
 * callback hides the progress bar. The download buttons hand a source URL and an app-name/id.jpg
 * path to the inherited downloadfile. The share button passes the large2x URL to AppUtils. After a
 * permission result with both storage permissions granted, the original-size download is started.
 */
package com.fenritia.freeimages;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.fenritia.freeimages.databinding.ActivityPixelsImageDetailsBinding;
import com.fenritia.freeimages.models.pixels.PixelsPost;
import com.fenritia.freeimages.utils.AppUtils;
import com.google.gson.Gson;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class PixelsImageDetailsActivity extends ImageDetailsBaseActivity {

    ActivityPixelsImageDetailsBinding layout;
    PixelsPost pixelsPost;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layout = ActivityPixelsImageDetailsBinding.inflate(getLayoutInflater());
        setContentView(layout.getRoot());

        Picasso.get().load(getIntent().getStringExtra("url"))
                .into(layout.image);
        // Gson returns null when the "data" extra is missing or empty, so that case toasts and
        // finishes; the return stops the lines below from dereferencing a null post.
        pixelsPost = new Gson().fromJson(getIntent().getStringExtra("data"), PixelsPost.class);
        if (pixelsPost == null) {
            Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        layout.photographerName.setText(pixelsPost.getPhotographer());
        layout.photographerName.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        layout.websiteName.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);

        layout.websiteName.setOnClickListener(view -> AppUtils.openLink(this,pixelsPost.getUrl()));
        layout.photographerName.setOnClickListener(view -> AppUtils.openLink(this,pixelsPost.getPhotographerUrl()));

        // For a 4000 by 6000 post this shows "4000 ˣ 6000".
        layout.size.setText(pixelsPost.getWidth() + " ˣ " + pixelsPost.getHeight());

        // noPlaceholder keeps whatever the first load put in the view on screen until large2x
        // arrives; both success and error hide the spinner.
        Picasso.get().load(pixelsPost.getSrc().getLarge2x())
                .noPlaceholder().into(layout.image, new Callback() {
            @Override
            public void onSuccess() {
                layout.progressBar2.setVisibility(View.GONE);
            }

            @Override
            public void onError(Exception e) {
                layout.progressBar2.setVisibility(View.GONE);
            }
        });

        // Both download buttons build the same path, for example "<app name>/123.jpg" for id 123;
        // they differ only in which source URL is fetched.
        layout.downloadButton.setOnClickListener(view -> downloadfile(this, pixelsPost.getSrc().getOriginal(), getString(R.string.app_name) + "/" + pixelsPost.getId() + ".jpg"));

        layout.download2Button.setOnClickListener(view -> downloadfile(this, pixelsPost.getSrc().getLarge2x(), getString(R.string.app_name) + "/" + pixelsPost.getId() + ".jpg"));

        layout.shareBtn.setOnClickListener(view -> AppUtils.downloadAndShareImage(this,
                pixelsPost.getSrc().getLarge2x(), "Share using:"));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The request code is not checked: any permission result with both permissions granted
        // starts the original-size download.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            downloadfile(this, pixelsPost.getSrc().getOriginal(), getString(R.string.app_name) + "/" + pixelsPost.getId() + ".jpg");
        }
    }


}
