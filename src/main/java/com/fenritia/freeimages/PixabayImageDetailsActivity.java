/*
 * Shows one Pixabay image from the "data" extra, a JSON PixaBayPost, with photographer, size and
 * count details and buttons to download or share. The "url" extra is loaded first as a quick
 * preview, then the large image replaces it. If the JSON does not parse to a post, the screen
 * finishes. Downloads go through the inherited downloadfile, and after a permission result the
 * main download is retried when both storage permissions are granted.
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

import com.fenritia.freeimages.databinding.ActivityPixabayImageDetailsBinding;
import com.fenritia.freeimages.models.pixabay.PixaBayPost;
import com.fenritia.freeimages.utils.AppUtils;
import com.google.gson.Gson;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class PixabayImageDetailsActivity extends ImageDetailsBaseActivity {

    ActivityPixabayImageDetailsBinding layout;
    PixaBayPost pixaBayPost;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layout = ActivityPixabayImageDetailsBinding.inflate(getLayoutInflater());
        setContentView(layout.getRoot());

        String imgUrl = getIntent().getStringExtra("url");
        // The preview is requested before parsing, so it starts loading even when the screen then
        // closes.
        Picasso.get().load(imgUrl).into(layout.image);
        pixaBayPost = new Gson().fromJson(getIntent().getStringExtra("data"), PixaBayPost.class);
        if (pixaBayPost == null) {
            Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        layout.photographerName.setText(pixaBayPost.getUser());
        layout.photographerName.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        layout.websiteName.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        layout.websiteName.setOnClickListener(v -> {
            AppUtils.openLink(this, pixaBayPost.getPageurl());
        });
        layout.photographerName.setOnClickListener(v -> {
            // The profile link is built from the user name, not from a separate id.
            String url ="https://pixabay.com/users/"+pixaBayPost.getUser();
            AppUtils.openLink(this, url);
        });
        // The size is bytes divided by 1048576 in MB, and views and downloads are divided by 1000
        // as K, all shown to two decimals, each followed by a symbol. For example, 2097152 bytes
        // shows "2.00 MB", and 15300 views shows "15.30K".
        layout.size.setText(pixaBayPost.getImagewidth() + " ˣ " + pixaBayPost.getImageheight() + "  " + String.format("%.2f", pixaBayPost.getImagesize() / 1048576f) + " MB, " + String.format("%.2f", pixaBayPost.getViews() / 1000f) + "K\uD83D\uDC41, " + String.format("%.2f", pixaBayPost.getDownloads() / 1000f) + "K\u2B07, " + pixaBayPost.getLikes() + "\u2764");

        // noPlaceholder keeps the view from being reset while the large image loads, so the
        // preview stays visible until it is replaced. The spinner hides on both success and error.
        Picasso.get().load(pixaBayPost.getLargeimageurl()).noPlaceholder().into(layout.image, new Callback() {
            @Override
            public void onSuccess() {
                layout.progressBar2.setVisibility(View.GONE);
            }

            @Override
            public void onError(Exception e) {
                layout.progressBar2.setVisibility(View.GONE);
            }
        });
        layout.downloadButton.setOnClickListener(v -> {

            // The main button prefers imageurl and falls back to largeimageurl when it is null;
            // either way the file is saved as the post id plus ".jpg" in the app-name folder.
            if (pixaBayPost.getImageurl() != null) {
                downloadfile(this, pixaBayPost.getImageurl(), getString(R.string.app_name) + "/" + pixaBayPost.getId() + ".jpg");
            } else {
                downloadfile(this, pixaBayPost.getLargeimageurl(), getString(R.string.app_name) + "/" + pixaBayPost.getId() + ".jpg");

            }
        });
        // The second button always downloads the large image URL.
        layout.download2Button.setOnClickListener(v -> {
            downloadfile(this, pixaBayPost.getLargeimageurl(), getString(R.string.app_name) + "/" + pixaBayPost.getId() + ".jpg");
        });

        layout.shareBtn.setOnClickListener(view -> AppUtils.downloadAndShareImage(this, pixaBayPost.getLargeimageurl(),"Share using:"));

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code is not checked; the download is retried only when both read and write
        // storage are granted, using the same URL choice as the main button.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            if (pixaBayPost.getImageurl() != null) {
                downloadfile(this, pixaBayPost.getImageurl(), getString(R.string.app_name) + "/" + pixaBayPost.getId() + ".jpg");
            } else {
                downloadfile(this, pixaBayPost.getLargeimageurl(), getString(R.string.app_name) + "/" + pixaBayPost.getId() + ".jpg");

            }        }
    }
}
