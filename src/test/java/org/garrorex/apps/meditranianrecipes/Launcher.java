/*
 * Starts MainActivity with native graphics and waits for the first appetizer image to load. It
 * then draws the window to a PNG and prints each page's rows as text. The static helpers reach a
 * page's fragment by the tag FragmentPagerAdapter gives it and pull that page's ListView. They
 * also turn each adapter row into one line. MainActivityTest imports these helpers to check the
 * same rows.
 */
package org.garrorex.apps.meditranianrecipes;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

// The app's start under Robolectric (README): prints both pages' rows and saves target/screen.png.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher
{
    static Fragment fragment(MainActivity activity, int page)
    {
        // For page 1 the tag is "android:switcher:", then the pager id, a colon and 1. The result
        // is null if no fragment exists for that page.
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + page);
    }

    static ListView page(MainActivity activity, int page)
    {
        return fragment(activity, page).getView().findViewById(R.id.listView);
    }

    static String text(View row, int id)
    {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    // each row as the user sees it: its four texts and whether the lock shows, or "ad"
    static List<String> rows(ListView lv)
    {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build a fresh, detached row each time, so rows
            // off screen are read too.
            View row = lv.getAdapter().getView(i, null, lv);
            // A row without a title view counts as the ad row.
            rows.add(row.findViewById(R.id.titletext) == null ? "ad" : text(row, R.id.titletext) + " | "
                    + text(row, R.id.ingredientvalue) + " | " + text(row, R.id.mealtypevalue) + " | " + text(row, R.id.foodtypevalue)
                    + " | lock " + (row.findViewById(R.id.lockback).getVisibility() == View.VISIBLE ? "shown" : "none"));
        }
        return rows;
    }

    @Test
    public void start() throws Exception
    {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // getChildAt(0) needs the list already laid out with at least one child.
        ImageView image = page(activity, 0).getChildAt(0).findViewById(R.id.recipieimage);
        // Polls up to 200 times, about 4 seconds of real time and 20 seconds of looper time.
        // Picasso loads off the main thread and posts the image to the main looper.
        for (int i = 0; i < 200 && image.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // Picasso's fade-in
        View decor = activity.getWindow().getDecorView();
        // The decor view needs a size from layout, since a width or height of 0 makes createBitmap
        // throw.
        Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(screen));
        // The target folder must already exist, or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== Appetizer\n" + String.join("\n", rows(page(activity, 0))));
        System.out.println("== Dessert\n" + String.join("\n", rows(page(activity, 1))));
    }
}
