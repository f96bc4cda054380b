/*
 * Shows recipes whose meal type contains "Snack", with a premium flag for each, from the same
 * bundled JSON resource in a ListView backed by DesertAdapter. onCreateView and refreshAdapter
 * both parse the resource, publish the items through SingeltonPattern and rebuild the adapter
 * list. onResume reruns that rebuild and scrolls to the position the adapter saved on the last
 * click. A BillingProcessor owned by the fragment receives forwarded activity results, and after a
 * purchase the list is rebound so lock images are checked again.
 */
package org.garrorex.apps.meditranianrecipes;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.Constants;
import com.anjlab.android.iab.v3.TransactionDetails;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Dessert extends Fragment implements BillingProcessor.IBillingHandler
{
    BillingProcessor bp;
    ListView lv;
    ArrayList<FoodItem> mixedITems;
    SingeltonPattern sPattern;
    int lv_position;
    int totalinArray, itemIndex;
    public interface YourFragmentInterface {
        void fragmentBecameVisible();
    }
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view= inflater.inflate(R.layout.fragment_one,container,false);
        // This fragment is the handler, so billing callbacks below reach this instance;
        // onActivityResult relies on bp, which exists only after this method has run.
        bp = new BillingProcessor(getActivity(), "YOUR_LICENSE_KEY", this);
        lv = (ListView) view.findViewById(R.id.listView);
        sPattern=SingeltonPattern.getInstance();
        loadJSONFromAsset();
        // The singleton is given the returned list and mixedITems reads it back from there; each
        // load also stores that list as dessert items.
        sPattern.setFoodItems(loadJSONFromAsset());
        mixedITems=sPattern.getFoodItems();
        ArrayList<FoodItem> Adapter_array=new ArrayList<FoodItem>();
        Log.d("foodItemsbreak",Integer.toString(mixedITems.size()));

        // This loop adds no separator rows: multiples of 3 only extend the bound, so every item is
        // still copied. With 4 items the bound grows from 5 to 6 at i=3, and items 0 to 3 are
        // copied at i=1, 2, 4 and 5, so every row is a card and adapter positions equal item
        // indexes.
        totalinArray=1;
        itemIndex=0;
        DesertAdapter adapter = new DesertAdapter(getActivity(), Adapter_array);

        for(int i=0; i<mixedITems.size()+totalinArray; i++) {
            if(i%3==0){
                if(i>0){
                    totalinArray++;

                }
            }
            else{
                Adapter_array.add(mixedITems.get(itemIndex));
                itemIndex++;
            }
        }
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DesertAdapter adapter = new DesertAdapter();
                adapter.notifyDataSetChanged();
            }
        });
        return view;
    }


    public ArrayList<FoodItem> loadJSONFromAsset() {

        String json = null;
        ArrayList<FoodItem> foodItems = new ArrayList<FoodItem>();
        try {
            InputStream is = getResources().openRawResource(R.raw.southeren);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();

            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }

        try {
            sPattern=SingeltonPattern.getInstance();
            JSONObject obj = new JSONObject(json);
            JSONArray m_jArry = obj.getJSONArray("Southern");
            for (int i = 0; i < m_jArry.length(); i++) {
                JSONObject jo_inside = m_jArry.getJSONObject(i);
                String mt=jo_inside.getString("Meal Type");

                // A missing key in any entry throws JSONException, which ends the loop but keeps
                // the items gathered so far.
                if(mt.contains("Snack")) {
                    FoodItem item = new FoodItem();
                    String ingrTxt=jo_inside.getString("Ingredients");
                    String[] lines = ingrTxt.split("\\r?\\n");
                    item.setIngredientsArray(lines);
                    item.setRecipename(jo_inside.getString("Recipe Name"));
                    item.setIngredients(jo_inside.getString("Ingredients"));
                    item.setMethod(jo_inside.getString("Method"));
                    item.setIngredientType(jo_inside.getString("Ingredient Type"));
                    item.setMealType(jo_inside.getString("Meal Type"));
                    item.setFoodType(jo_inside.getString("Food Type"));
                    item.setServings(jo_inside.getString("No. of Servings"));
                    item.setCaloriesBudget(jo_inside.getString("Calorie Budget"));
                    item.setNutriInfo(jo_inside.getString("Nutritional Information"));
                    // The JSON key for the premium flag comes from the premStat string resource;
                    // DesertAdapter compares the stored value with YES and NO.
                    item.setPremState(jo_inside.getString(getResources().getString(R.string.premStat)));
                    foodItems.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sPattern.setDessertItems(foodItems);
        return foodItems;
    }



    @Override
    public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details)
    {
        // A fresh adapter over the field list rebinds every row, so getView checks isPurchased
        // again and updates the lock images.
        DesertAdapter adapter = new DesertAdapter(getActivity(), mixedITems);
        lv.setAdapter(adapter);
        lv.invalidate();
        DesertAdapter adapter_1 = new DesertAdapter();
        adapter_1.notifyDataSetChanged();
    }

    @Override
    public void onPurchaseHistoryRestored() {

    }

    @Override
    public void onBillingError(int errorCode, @Nullable Throwable error)
    {
        Log.d("error code :",String.valueOf(errorCode));
        // For these two error codes a purchase of the same product id that the adapter checks is
        // started again.
        if(errorCode==Constants.BILLING_ERROR_INVALID_SIGNATURE||errorCode==Constants.BILLING_ERROR_LOST_CONTEXT)
        {
            bp.purchase(null, "android.test.purchased");
        }
    }

    @Override
    public void onBillingInitialized()
    {

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // handleActivityResult returns true when the billing library consumed the result; only
        // other results go to the fragment's default handling.
        if (!bp.handleActivityResult(requestCode, resultCode, data))
        {
            super.onActivityResult(requestCode, resultCode, data);

        }
    }
    @Override
    public void onResume()
    {
        SingeltonPattern sPattern= SingeltonPattern.getInstance();
        // Read before refreshAdapter, which scrolls to lv_position after rebuilding the list.
        lv_position=sPattern.getScrollPosition();
        refreshAdapter();
        super.onResume();
    }

    public void refreshAdapter()
    {

        sPattern=SingeltonPattern.getInstance();
        loadJSONFromAsset();
        sPattern.setFoodItems(loadJSONFromAsset());
        // This local hides the field, so the field keeps the list from onCreateView and
        // onProductPurchased still binds that one.
        ArrayList<FoodItem>  mixedITems=sPattern.getFoodItems();
        ArrayList<FoodItem> Adapter_array=new ArrayList<FoodItem>();
        Log.d("foodItemsbreak",Integer.toString(mixedITems.size()));

        totalinArray=1;
        itemIndex=0;
        DesertAdapter adapter = new DesertAdapter(getActivity(), Adapter_array);

        for(int i=0; i<mixedITems.size()+totalinArray; i++) {
            if(i%3==0){
                if(i>0){
                    totalinArray++;

                }
            }
            else{
                Adapter_array.add(mixedITems.get(itemIndex));
                itemIndex++;
            }
        }
        lv.setAdapter(adapter);
        // Valid because rows here map one to one onto items, so the saved click position indexes
        // the new adapter directly.
        lv.setSelection(lv_position);
    }

}
