package com.fenritia.freeimages;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.chip.ChipGroup;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import stubserver.ImageApiServer;

/**
 * The start: launches the app from its launcher intent against the replacement services of
 * stubs/, prints what Home shows and saves a screenshot of it to target/home.png.
 * Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        ImageApiServer server = TestApp.startServer(ImageApiServer.acceptedKeys());
        System.setProperty("firebase.database.file", "stubs/firebase-tree.json");
        Robolectric.setupContentProvider(PicassoProvider.class);
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions("android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE");

        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup();
        Intent home = TestApp.waitFor(() -> shadowOf(app).getNextStartedActivity());
        Activity activity = Robolectric.buildActivity(Class.forName(home.getComponent().getClassName()).asSubclass(Activity.class), home).setup().get();

        RecyclerView list = activity.findViewById(R.id.recycler_view);
        TestApp.waitFor(() -> list.getAdapter().getItemCount() > 0);
        ChipGroup chips = activity.findViewById(R.id.chip_group);
        List<String> chipNames = new ArrayList<>();
        for (int i = 0; i < chips.getChildCount(); i++) chipNames.add(((TextView) chips.getChildAt(i)).getText().toString());
        System.out.println("Chips: " + String.join(", ", chipNames));
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            int position = i;
            View tile = TestApp.waitFor(() -> list.findViewHolderForAdapterPosition(position)).itemView;
            System.out.println("Tile " + (i + 1) + ": " + String.join(" | ", labels(tile, new ArrayList<>())));
        }
        list.scrollToPosition(0);
        TestApp.idle(1500);

        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        Files.write(Paths.get("target/home.png"), png.toByteArray());
        System.out.println("Screenshot: target/home.png");
        server.stop();
    }

    private static List<String> labels(View view, List<String> found) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) found.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) labels(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }
}
