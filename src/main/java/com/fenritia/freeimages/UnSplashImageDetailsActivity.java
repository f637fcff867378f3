/*
 * Shows one Unsplash photo passed in by the launching intent. A low-quality preview loads at once
 * from the "url" extra; then the post parsed from the "data" JSON extra fills in the photographer,
 * size and likes, and swaps in the regular-size image. The parsed post is kept in a field that
 * every click listener and the permission callback read. When parsing yields null, the screen
 * shows a toast and closes before any listener is attached, so none of them can run with a null
 * post. Downloads go through downloadfile from the base activity, and sharing goes through
 * AppUtils.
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

import com.fenritia.freeimages.databinding.ActivityUnsplashImageDetailsBinding;
import com.fenritia.freeimages.models.unsplash.UnSplashPost;
import com.fenritia.freeimages.utils.AppUtils;
import com.google.gson.Gson;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class UnSplashImageDetailsActivity extends ImageDetailsBaseActivity {
    /**
     * Binding for this screen; it is assigned before setContentView so every view reference below
     * comes from the inflated layout.
     */
    ActivityUnsplashImageDetailsBinding layout;
    /**
     * Post parsed from the intent in onCreate; listeners, getDateString and
     * onRequestPermissionsResult all read it afterwards.
     */
    UnSplashPost unSplashPost;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layout = ActivityUnsplashImageDetailsBinding.inflate(getLayoutInflater());
        setContentView(layout.getRoot());
        //Loading low Quality Wallpaper On ImageView
        Picasso.get().load(getIntent().getStringExtra("url")).into(layout.image);

        // Gson returns null for a null or empty string, which the check below catches; malformed
        // JSON throws instead of returning null.
        unSplashPost = new Gson().fromJson(getIntent().getStringExtra("data"),
                UnSplashPost.class);
        if (unSplashPost == null) {
            Toast.makeText(UnSplashImageDetailsActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }


        layout.photographerName.setText(unSplashPost.getUser().getName());


        // Underlines both tappable labels so they read as links; the same two views get the click
        // handlers below.
        layout.photographerName.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        layout.websiteName.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);

        layout.websiteName.setOnClickListener((v) -> AppUtils.openLink(UnSplashImageDetailsActivity.this, unSplashPost.getLinks().getHtml()));
        layout.photographerName.setOnClickListener((v) -> AppUtils.openLink(UnSplashImageDetailsActivity.this, "http://unsplash.com/@" + unSplashPost.getUser().getUsername()));

        //Setting Resolution and likes of Wallpaper
        layout.size.setText(unSplashPost.getWidth() + " ˣ " + unSplashPost.getHeight() + ", " + unSplashPost.getLikes() + "❤");

        //Loading Wallpaper in high quality
        Picasso.get().load(unSplashPost.getUrls().getRegular()).noPlaceholder().into(layout.image, new Callback() {
            // The preview stays on screen while this loads because noPlaceholder stops Picasso
            // from clearing the view first.
            @Override
            public void onSuccess() {
                // The spinner hides on success and on failure alike; after a failure, the
                // low-quality preview stays visible.
                layout.progressBar2.setVisibility(View.GONE);

            }

            @Override
            public void onError(Exception e) {
                layout.progressBar2.setVisibility(View.GONE);

            }
        });

        //Image Download Code
        layout.downloadButton.setOnClickListener((v) -> {
            // Saves from the post's download link to "<app name>/<id>.jpg", so an id of "abc"
            // gives ".../abc.jpg".
            downloadfile(UnSplashImageDetailsActivity.this, unSplashPost.getLinks().getDownload(), getString(R.string.app_name) + "/" + unSplashPost.getId() + ".jpg");
        });
        layout.download2Button.setOnClickListener((v) -> {
            // Uses the regular-size URL but builds the same relative path as the other button.
            downloadfile(UnSplashImageDetailsActivity.this, unSplashPost.getUrls().getRegular(), getString(R.string.app_name) + "/" + unSplashPost.getId() + ".jpg");
        });

        //share button code for share the image
        layout.shareBtn.setOnClickListener(view -> {
            // Downloads the regular-size image and shares it, with "Share using:" as the chooser
            // title.
            AppUtils.downloadAndShareImage(UnSplashImageDetailsActivity.this, unSplashPost.getUrls().getRegular(), "Share using:");
        });

    }


    /**
     * Parses createdAt with the pattern "MMM dd, yyyy" read as GMT, then formats it with the same
     * pattern in the device's zone. It returns "" when parsing fails and otherwise returns ",
     * created: " followed by the date.
     */
    public String getDateString() {
        String dateString = unSplashPost.getCreatedAt();
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date date;
        try {
            date = sdf.parse(dateString);
        } catch (ParseException e) {
            return "";
        }
        // Changing the zone between parse and format can shift the day: "Mar 05, 2020" is midnight
        // GMT and prints as "Mar 04, 2020" in a zone behind GMT.
        sdf.setTimeZone(TimeZone.getDefault());

        return ", created: " + sdf.format(date);
    }




    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The request code is not checked; any permission result retries the main download once
        // both storage permissions are granted.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            downloadfile(UnSplashImageDetailsActivity.this, unSplashPost.getLinks().getDownload(), getString(R.string.app_name) + "/" + unSplashPost.getId() + ".jpg");
        }
    }

}
