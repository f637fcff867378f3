/*
 * Static helpers for Android UI and intent tasks: clipboard, night-mode check, activity restart,
 * alert dialogs, email, link and text sharing, a screen-based grid span count, keyword filtering,
 * an installer check and in-app review prompting. The image-share path runs from
 * downloadAndShareImage to a Picasso Target built by getTarget, then to a worker thread that
 * writes the bitmap into the cache directory, and finally to shareImage, which wraps the file in a
 * FileProvider URI and opens a chooser. The shared state is the shareTargets set, which holds
 * pending targets until Picasso calls back, and the offensiveWords array read by both word
 * helpers.
 */
package com.fenritia.freeimages.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.fenritia.freeimages.R;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AppUtils {


    /**
     * The label becomes the clip's description, and only the text is pasted. The new clip replaces
     * whatever primary clip the system held before.
     */
    public static void copyOnClipboard(Context context, String label, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(label, text);
        clipboard.setPrimaryClip(clip);
    }

    /**
     * Masks uiMode down to its night bits. The result is true only when the configuration is
     * explicitly night, so an undefined night mode counts as false.
     */
    public static boolean isNightMode(Context context) {
        int uiMode = context.getResources().getConfiguration().uiMode;
        return (uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * Finishes the activity and relaunches it with its own launch intent. Calling
     * overridePendingTransition(0, 0) after both the finish and the start suppresses the exit and
     * enter animations, so the restart looks like an in-place refresh.
     */
    public static void restartWithoutAnimation(Activity context) {
        context.finish();
        context.overridePendingTransition(0, 0);
        context.startActivity(context.getIntent());
        context.overridePendingTransition(0, 0);
    }

    /**
     * Only the confirming button calls this. The negative button, back and touching outside never
     * reach it.
     */
    public interface OnDialogResultListener {
        void onYesChosen();
    }

    /**
     * Passes an empty title, which showDialog treats as no title at all.
     */
    public static void showDeleteConfirmationDialog(Context context, final OnDialogResultListener listener) {
        showYesNoDialog(context, "", "Are you sure you want to delete?", listener);
    }

    public static void showLogoutConfirmationDialog(Context context, final OnDialogResultListener listener) {
        showDialog(context, "Sure to logout?", "Once logged out, you will need to login again to use app.", "Yes logout", "No, stay", listener);
    }

    public static void showYesNoDialog(Context context, String title, String msg, final OnDialogResultListener listener) {
        showDialog(context, title, msg, "Yes", "No", listener);
    }

    /**
     * Shows a dialog with a single OK button. Because it is cancelable, back or touching outside
     * closes it without calling the listener. A null listener only dismisses.
     */
    public static void showMessageBox(Context context, String title, String message, final OnDialogResultListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setTitle(title);
        builder.setCancelable(true);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onYesChosen();
                }
            }
        });
        AlertDialog alert = builder.show();
        // getButton returns the button only after show(), so the colour has to be set after that
        // call.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.GRAY);
    }

    /**
     * The title must be non-null because isEmpty() is called on it, and an empty string skips
     * setTitle. Only the positive button reaches the listener. Both buttons get the same fixed hex
     * colour once the dialog is shown.
     */
    public static void showDialog(Context context, String title, String msg, String positiveText, String negativeText, final OnDialogResultListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!title.isEmpty()) {
            builder.setTitle(title);
        }
        builder.setMessage(msg);
        builder.setPositiveButton(positiveText, (dialog, which) -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onYesChosen();
            }
        });
        builder.setNegativeButton(negativeText, (dialog, which) -> dialog.dismiss());
        AlertDialog alert = builder.show();
        // The buttons can only be coloured once show() has created them.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#5598DC"));
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#5598DC"));
    }

    /**
     * Builds a mailto URI in which subject and body are percent-encoded but the recipient is
     * inserted as given, e.g. subject "Hi there" becomes subject=Hi%20there. Any exception from
     * building or starting the chooser is swallowed, so the caller gets no signal of failure.
     */
    public static void sendEmail(Context context, String to, String subject, String body, String sendText) {
        try {
            String url = "mailto:" + to + "?&subject=" + Uri.encode(subject) + "&body=" + Uri.encode(body);
            Intent emailIntent = new Intent(Intent.ACTION_VIEW);
            emailIntent.setData(Uri.parse(url));
            context.startActivity(Intent.createChooser(emailIntent, sendText));
        } catch (Exception ignored) {
        }
    }

    /**
     * Picasso holds a target only weakly, so each share's target is kept here until it is called
     * back.
     */
    private static final Set<Target> shareTargets = new HashSet<>();

    /**
     * The target is added to shareTargets before load() so it stays strongly reachable for the
     * whole download. The share event is logged at once, before the image has loaded and even if
     * the load later fails.
     */
    public static void downloadAndShareImage(Context ctx, String url, String shareMessage) {
        Target target = getTarget(ctx, shareMessage);
        shareTargets.add(target);
        Picasso.get().load(url).into(target);
        FirebaseUtils.logImageShareEvent(ctx, url);
    }

    /**
     * Each returned target removes itself from shareTargets in both the success and failure
     * callbacks, which is what lets the set shrink again.
     */
    private static Target getTarget(Context context, String shareMessage) {

        return new Target() {
            @Override
            public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                shareTargets.remove(this);
                // Compression and file writing run on a new worker thread, and shareImage is then
                // called from that worker thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        // The file name depends only on the app name, so every share writes to the
                        // same cache file and a later share overwrites the earlier image.
                        File file = new File(context.getCacheDir() + "/" + context.getString(R.string.app_name) + " " + "Android App" + ".jpg");
                        try {
                            // createNewFile returns false when the file already exists. That
                            // result is ignored because FileOutputStream truncates the file
                            // anyway.
                            file.createNewFile();
                            try (FileOutputStream ostream = new FileOutputStream(file)) {
                                // Writes JPEG at quality 100, matching the image/jpeg type that
                                // shareImage declares.
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, ostream);
                                ostream.flush();
                            }
                            Log.d("testing", "run: " + file.getPath());
                            shareImage(context, file.getPath(), shareMessage);
                        } catch (IOException e) {
                            Log.e("IOException", e.getLocalizedMessage());
                            // Toasts need a Looper, so this one is shown from the main thread.
                            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, "Something went wrong! " + e.getMessage(), Toast.LENGTH_SHORT).show());
                        }
                    }
                }).start();


            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                shareTargets.remove(this);
                Log.d("testing", "run: " + e.getMessage());
                // Picasso delivers this callback on the main thread, so the Toast can be shown
                // directly without a Handler.
                Toast.makeText(context, "Something went wrong! " + e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
                Log.d("testing", "run: starting download");
            }
        };
    }

    /**
     * The file must be one the FileProvider can serve. The authority is the package name plus
     * ".provider", and getUriForFile throws IllegalArgumentException when that authority or the
     * file's directory is not configured.
     */
    public static void shareImage(Context context, String filePath, String shareMessage) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, "For more awesome free images, install " + context.getString(R.string.app_name) + " app: https://play.google.com/store/apps/details?id=com.fenritia.freeimages");
        File imagefile = new File(filePath);
        Uri fileUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", imagefile);
        intent.putExtra(Intent.EXTRA_STREAM, fileUri);
        intent.setType("image/jpeg");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooserIntent = Intent.createChooser(intent, shareMessage);
        // Besides the read flag set on the intent, every package this query returns gets explicit
        // read and write grants on the URI.
        List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(chooserIntent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            context.grantUriPermission(packageName, fileUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // The cast throws for a non-Activity context, and the catch then falls back to a plain
        // startActivity that expects no result.
        try {
            ((Activity) context)
                    .startActivityForResult(chooserIntent, 123);
        } catch (Exception e) {
            context.startActivity(chooserIntent);
        }
    }

    /**
     * Returns the default display's width in physical pixels, not dp.
     */
    public static int getScreenWidth(Activity context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;

    }

    /**
     * Gives one column per full 400 pixels of width, never fewer than 2. For example, 1080 px
     * gives 2, 1600 px gives 4, and 700 px gives 1, which is raised to 2.
     */
    public static int getSpanCount(Activity context) {
        int screenWidth = getScreenWidth(context);
        int value = screenWidth / 400;
        if (value <= 1) {
            return 2;
        } else {
            return value;
        }
    }

    public static void openLink(Context context, String url) {
        if (!url.startsWith("http://") && !url.startsWith("https://"))
            url = "http://" + url;
        Intent openUrlIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            context.startActivity(openUrlIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "No browser installed on your device", Toast.LENGTH_SHORT).show();
        }
    }

    public static void shareText(Context context, String textToShare) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, textToShare);
        context.startActivity(Intent.createChooser(shareIntent, "Share Using"));
    }


    /**
     * Entries are matched as plain lowercase substrings, not whole words, so they are also found
     * inside longer words.
     */
    static String[] offensiveWords = {"sex", "boobs", "cleavage", "lust", "nudes", "intercourse", "seduce", "voluptuous", "undress", "nake", "erotic", "lingerie", "bikini", "breast", "underwear", "undergarment", "under garment", "bra", "topless", "ass"};

    /**
     * Performs a case-insensitive substring check and stops at the first match. For example,
     * "Glass" lowercases to "glass", which contains "ass", so the method returns true.
     */
    public static boolean containsOffensiveWord(String text) {
        String lowercase = text.toLowerCase();
        for (String word : offensiveWords) {
            if (lowercase.contains(word.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the lowercased text with every listed substring deleted, not just whole words, and
     * without trimming: "Red Bikini" becomes "red ". Only a completely empty result is replaced by
     * "couple", so a result made only of spaces is returned as is.
     */
    public static String removeOffensiveWord(String text) {
        String lowercase = text.toLowerCase();
        for (String word : offensiveWords) {
            lowercase = lowercase.replace(word, "");
        }
        if (lowercase.isEmpty()) {
            lowercase = "couple";
        }
        return lowercase;
    }

    /**
     * getInstallerPackageName returns null when the installer is unknown, and that case yields
     * false.
     */
    public static boolean verifyInstallerId(Context context) {
        // A list with valid installers package name
        List<String> validInstallers = new ArrayList<>(Arrays.asList("com.android.vending", "com.google.android.feedback"));

        // The package name of the app that has installed your app
        final String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        Log.d("testing", "verifyInstallerId: " + installer);
        // true if your app has been downloaded from Play Store
        return installer != null && validInstallers.contains(installer);
    }

    /**
     * Counts calls in the preferences under the key "review". getPreferences is scoped to the
     * calling activity's class, so each activity keeps its own count. The review flow is requested
     * only when the new count is above 30 and a multiple of 30: the 60th, 90th and 120th calls
     * qualify, while the 30th fails the > check. True means the request was started, not that the
     * review sheet appeared.
     */
    public static boolean openReviewDialog(Activity context) {
        boolean reviewDialogOpened = false;
        SharedPreferences preferences = context.getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        int value = preferences.getInt("review", 0);
        value = value + 1;
        // commit() writes synchronously, so each call's increment is stored before the method goes
        // on.
        editor.putInt("review", value).commit();
        int maxValue = 30;
        if (value > maxValue && value % maxValue == 0) {
            ReviewManager reviewManager = ReviewManagerFactory.create(context);
            Task<ReviewInfo> request = reviewManager.requestReviewFlow();
            request.addOnCompleteListener(taskResult -> {
                if (taskResult.isSuccessful()) {
                    ReviewInfo reviewInfo = taskResult.getResult();
                    Task<Void> flow = reviewManager.launchReviewFlow(context, reviewInfo);
                    flow.addOnCompleteListener(task -> {
                        //rating flow has finished
                    });
                } else {
                    // A failed request shows its exception message as a Toast. The outcome of
                    // launchReviewFlow is not inspected.
                    Toast.makeText(context, taskResult.getException().getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
            reviewDialogOpened = true;
        }
        return reviewDialogOpened;
    }

}
