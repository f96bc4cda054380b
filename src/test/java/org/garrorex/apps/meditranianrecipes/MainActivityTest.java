package org.garrorex.apps.meditranianrecipes;

import static org.junit.Assert.assertEquals;
import static org.garrorex.apps.meditranianrecipes.Launcher.page;
import static org.garrorex.apps.meditranianrecipes.Launcher.rows;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    MainActivity activity = Robolectric.setupActivity(MainActivity.class);

    @Test
    public void startListsBothPagesFromTheData()
    {
        assertEquals(Arrays.asList("Lemon Jelly | Fruit | Dessert | Jelly | lock none",
                "Orange Jelly | Fruit | Dessert | Jelly | lock none", "ad",
                "Fig Jelly | Fruit | Breakfast | Fig Jelly | lock none",
                "Honey Yogurt Jelly | Dairy | Dessert | Jelly | lock none"), rows(page(activity, 0)));
        assertEquals(Arrays.asList("Hummus | Legume | Snack | Dip | lock none",
                "Stuffed Grape Leaves | Rice | Snack | Finger Food | lock shown",
                "Olive Tapenade | Vegetable | Evening Snack | Spread | lock shown"), rows(page(activity, 1)));
    }
}
