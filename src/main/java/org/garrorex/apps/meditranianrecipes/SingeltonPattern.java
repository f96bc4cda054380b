/*
 * Keeps one shared instance holding the recipe lists and a saved scroll position, so screens can
 * reach them. Each list stays null until its setter runs. The tests reset the scroll position and
 * expect Dessert to reselect a tapped row after pause and resume.
 */
package org.garrorex.apps.meditranianrecipes;

import java.util.ArrayList;

public class SingeltonPattern
{
    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static final SingeltonPattern instance = new SingeltonPattern();
    private ArrayList<FoodItem> appetizeItems, foodItems, dessertItems;
    /**
     * Defaults to 0, the first row.
     */
    private int scrollPosition;

    public static SingeltonPattern getInstance() { return instance; }

    public ArrayList<FoodItem> getAppetizeItems() { return appetizeItems; }
    public void setAppetizeItems(ArrayList<FoodItem> appetizeItems) { this.appetizeItems = appetizeItems; }
    public ArrayList<FoodItem> getFoodItems() { return foodItems; }
    public void setFoodItems(ArrayList<FoodItem> foodItems) { this.foodItems = foodItems; }
    public void setDessertItems(ArrayList<FoodItem> dessertItems) { this.dessertItems = dessertItems; }
    public int getScrollPosition() { return scrollPosition; }
    public void setScrollPosition(int scrollPosition) { this.scrollPosition = scrollPosition; }
}
