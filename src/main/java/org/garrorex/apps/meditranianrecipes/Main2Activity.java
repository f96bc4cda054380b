/*
 * Shows one recipe passed in through the Intent and keeps its ingredients and method behind a lock
 * until an in-app purchase goes through. onCreate reads the FoodItem from the "recipie" extra and
 * the "prim" flag. It fills the title, servings, calories and nutrition, loads the asset image
 * named after the recipe, and wires Unlock to a BillingProcessor purchase. The billing library
 * reports back through onActivityResult and the IBillingHandler callbacks. Only onProductPurchased
 * acts, by showing the recipe unlocked.
 */
package org.garrorex.apps.meditranianrecipes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.squareup.picasso.Picasso;

public class Main2Activity extends Activity implements BillingProcessor.IBillingHandler
{
    BillingProcessor bp;
    FoodItem item;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        bp = new BillingProcessor(this, "YOUR_LICENSE_KEY", this);
        // The extra must be present, because every later line dereferences item.
        item = (FoodItem) getIntent().getSerializableExtra("recipie");
        ((TextView) findViewById(R.id.titletext)).setText(item.getRecipename());
        ((TextView) findViewById(R.id.servings)).setText(item.getServings());
        ((TextView) findViewById(R.id.calories)).setText(item.getCaloriesBudget());
        ((TextView) findViewById(R.id.nutrition)).setText(item.getNutriInfo());
        Picasso.with(this).load("file:///android_asset/southeren/" + item.getRecipename() + ".jpg").into((ImageView) findViewById(R.id.recipieimage));
        findViewById(R.id.unlock).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result returns through onActivityResult, and only a success reaches
                // onProductPurchased.
                bp.purchase(Main2Activity.this, "android.test.purchased");
            }
        });
        // The "prim" extra must be set, or equals throws. Any value other than exactly YES opens
        // the recipe unlocked.
        showRecipe(getIntent().getStringExtra("prim").equals("YES"));
    }

    // a locked recipe shows the lock and Unlock in place of its ingredients and method
    void showRecipe(boolean locked)
    {
        // GONE rather than INVISIBLE, so the lock and button take no space once unlocked.
        int lockState = locked ? View.VISIBLE : View.GONE;
        findViewById(R.id.lockback).setVisibility(lockState);
        findViewById(R.id.unlock).setVisibility(lockState);
        ((TextView) findViewById(R.id.ingredientvalue)).setText(locked ? "" : TextUtils.join("\n", item.getIngredientsArray()));
        ((TextView) findViewById(R.id.method)).setText(locked ? "" : item.getMethod());
    }

    @Override
    public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details)
    {
        // Any product ID unlocks, because productId is not checked.
        showRecipe(false);
    }

    @Override
    public void onPurchaseHistoryRestored() {

    }

    @Override
    public void onBillingError(int errorCode, @Nullable Throwable error)
    {

    }

    @Override
    public void onBillingInitialized()
    {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Lets the billing library claim its own purchase results first. Any other result goes to
        // the normal handling.
        if (!bp.handleActivityResult(requestCode, resultCode, data))
        {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
