/*
 * Holds one recipe as plain strings. Main2Activity receives it whole as a Serializable Intent
 * extra, and SingeltonPattern keeps lists of these items. Every value, even servings and calories,
 * is text that the screens set straight into TextViews.
 */
package org.garrorex.apps.meditranianrecipes;

import java.io.Serializable;

public class FoodItem implements Serializable
{
    private String recipename, ingredients, method, ingredientType, mealType, foodType, servings, caloriesBudget, nutriInfo;
    /**
     * Starts as an empty string, not null, so getPremState gives "" until a setter runs.
     */
    private String premState = "";
    /**
     * The recipe screen shows the ingredients by joining this array with newlines. It must
     * therefore be set before an unlocked recipe is shown, since TextUtils.join fails on null.
     * setIngredients fills a separate field.
     */
    private String[] ingredientsArray;

    public String getRecipename() { return recipename; }
    public void setRecipename(String recipename) { this.recipename = recipename; }
    public void setIngredients(String ingredients) { this.ingredients = ingredients; }
    public String[] getIngredientsArray() { return ingredientsArray; }
    public void setIngredientsArray(String[] ingredientsArray) { this.ingredientsArray = ingredientsArray; }
    public String getMethod() { return method; }
    public void setMethod(String method) { this.method = method; }
    public String getIngredientType() { return ingredientType; }
    public void setIngredientType(String ingredientType) { this.ingredientType = ingredientType; }
    public String getMealType() { return mealType; }
    public void setMealType(String mealType) { this.mealType = mealType; }
    public String getFoodType() { return foodType; }
    public void setFoodType(String foodType) { this.foodType = foodType; }
    public String getServings() { return servings; }
    public void setServings(String servings) { this.servings = servings; }
    public String getCaloriesBudget() { return caloriesBudget; }
    public void setCaloriesBudget(String caloriesBudget) { this.caloriesBudget = caloriesBudget; }
    public String getNutriInfo() { return nutriInfo; }
    public void setNutriInfo(String nutriInfo) { this.nutriInfo = nutriInfo; }
    public String getPremState() { return premState; }
    public void setPremState(String premState) { this.premState = premState; }
}
