/*
 * Checks the start screen and the recipe screen, reading pages as row strings through Launcher's
 * helpers. tap builds a row's view, clicks it and returns the Intent the click started. recipe
 * then opens Main2Activity with that Intent. The expected rows pin down the data: an ad after two
 * appetizer recipes, and locked premium dessert recipes.
 */
package org.garrorex.apps.meditranianrecipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.garrorex.apps.meditranianrecipes.Launcher.fragment;
import static org.garrorex.apps.meditranianrecipes.Launcher.page;
import static org.garrorex.apps.meditranianrecipes.Launcher.rows;
import static org.garrorex.apps.meditranianrecipes.Launcher.text;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    /**
     * JUnit makes a new instance per test, so each test gets its own created, started and resumed
     * activity.
     */
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    MainActivity activity = controller.get();

    // taps the list's row at that position; returns the Intent it started
    Intent tap(int page, int position)
    {
        ListView lv = page(activity, page);
        // This clicks a freshly built row, not one on screen, so it relies on the adapter setting
        // the click listener in getView.
        lv.getAdapter().getView(position, null, lv).performClick();
        // Gives null if the click started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    Main2Activity recipe(Intent intent)
    {
        // Fails at once if the tap led elsewhere, such as to the ad row's market link.
        assertEquals(Main2Activity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(Main2Activity.class, intent).setup().get();
    }

    @Test
    public void appetizerPageListsTheJellyRecipesWithAnAdAtEveryThirdSlot()
    {
        // Position 2 is the ad, so the recipes sit at positions 0, 1, 3 and 4.
        assertEquals(Arrays.asList("Lemon Jelly | Fruit | Dessert | Jelly | lock none",
                "Orange Jelly | Fruit | Dessert | Jelly | lock none", "ad",
                "Fig Jelly | Fruit | Breakfast | Fig Jelly | lock none",
                "Honey Yogurt Jelly | Dairy | Dessert | Jelly | lock none"), rows(page(activity, 0)));
    }

    @Test
    public void dessertPageListsTheSnacksLockingPremiumOnesWhileUnpaid()
    {
        // Hummus is free, and the other two show their lock because nothing has been bought.
        assertEquals(Arrays.asList("Hummus | Legume | Snack | Dip | lock none",
                "Stuffed Grape Leaves | Rice | Snack | Finger Food | lock shown",
                "Olive Tapenade | Vegetable | Evening Snack | Spread | lock shown"), rows(page(activity, 1)));
    }

    @Test
    public void tappingAFreeCardShowsTheWholeRecipe()
    {
        Intent intent = tap(1, 0);
        // A free card passes NO, so Main2Activity opens unlocked.
        assertEquals("NO", intent.getStringExtra("prim"));
        View recipe = recipe(intent).getWindow().getDecorView();
        assertEquals("Hummus", text(recipe, R.id.titletext));
        assertEquals("400 g chickpeas\n2 tbsp tahini\n1 lemon", text(recipe, R.id.ingredientvalue));
        assertEquals("Blend everything smooth with a little water.", text(recipe, R.id.method));
        assertEquals(View.GONE, recipe.findViewById(R.id.lockback).getVisibility());
    }

    @Test
    public void tappingAPremiumCardShowsItLockedUntilTheStoreSaysPurchased()
    {
        Intent intent = tap(1, 1);
        assertEquals("YES", intent.getStringExtra("prim"));
        Main2Activity activity = recipe(intent);
        View recipe = activity.getWindow().getDecorView();
        // Clicking Unlock alone leaves the recipe locked. The test then calls onProductPurchased
        // by hand, as the billing library would on success.
        recipe.findViewById(R.id.unlock).performClick();
        assertEquals(View.VISIBLE, recipe.findViewById(R.id.lockback).getVisibility());
        assertEquals("", text(recipe, R.id.ingredientvalue) + text(recipe, R.id.method));
        activity.onProductPurchased("android.test.purchased", null);
        // The ingredients are the array joined with newlines.
        assertEquals("20 grape leaves\n200 g rice\n1 onion", text(recipe, R.id.ingredientvalue));
        assertEquals(View.GONE, recipe.findViewById(R.id.unlock).getVisibility());
    }

    @Test
    public void tappingTheAdRowOpensTheMarket()
    {
        Intent intent = tap(0, 2);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=org.garrorex.apps.airfryer", intent.getDataString());
    }

    @Test
    public void dessertResumesAtTheTappedPosition()
    {
        // The position lives in the shared singleton, so it is reset first and no earlier value
        // carries in.
        SingeltonPattern.getInstance().setScrollPosition(0);
        // Tapping the third dessert row should store 2 as the position.
        tap(1, 2);
        ListView lv = page(activity, 1);
        ListAdapter before = lv.getAdapter();
        // Resuming should build a new adapter and select the stored row.
        controller.pause().resume();
        assertNotSame(before, lv.getAdapter());
        assertEquals(2, lv.getSelectedItemPosition());
    }

    @Test
    public void dessertPurchaseSetsTheListAgain()
    {
        Dessert dessert = (Dessert) fragment(activity, 1);
        ListAdapter before = dessert.lv.getAdapter();
        List<String> rows = rows(dessert.lv);
        // The purchase must replace the adapter while the rows, locks included, read the same as
        // before.
        dessert.onProductPurchased("android.test.purchased", null);
        assertNotSame(before, dessert.lv.getAdapter());
        assertEquals(rows, rows(dessert.lv));
    }
}
