/*
 * Builds a list screen of recipes whose food type contains "Jelly", taken from a bundled JSON
 * resource. loadJSONFromAsset parses the resource, stores the matches in the shared
 * SingeltonPattern instance and returns them. onCreateView reads them back from that instance and
 * fills a DesertAdapter, placing a separator row after every two recipes.
 */
package org.garrorex.apps.meditranianrecipes;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Appetizer extends Fragment
{
    SingeltonPattern sPattern;
    int totalinArray, itemIndex;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view= inflater.inflate(R.layout.fragment_one,container,false);

        // Must run before getAppetizeItems, because this call is what stores the parsed list in
        // the singleton; on a read failure it returns null without storing, so the singleton keeps
        // its earlier contents.
        loadJSONFromAsset();
        sPattern= SingeltonPattern.getInstance();
        ArrayList<FoodItem>  mixedITems=sPattern.getAppetizeItems();

        Log.d("foodItems",Integer.toString(mixedITems.size()));
        ArrayList<FoodItem> Adapter_array=new ArrayList<FoodItem>();

        ListView lv = (ListView) view.findViewById(R.id.listView);

        // totalinArray raises the loop bound by one for each separator slot, since those
        // iterations take no item. With 4 items the bound starts at 5; i=0 adds nothing, i=1 and 2
        // add items 0 and 1, i=3 adds a separator and raises the bound to 6, i=4 and 5 add items 2
        // and 3, and the loop stops at 6. Separators therefore land at list indexes 2, 5, 8 and so
        // on.
        totalinArray=1;
        itemIndex=0;
        // The adapter keeps Adapter_array by reference, so the direct adds below and
        // addSeparatorItem append to one list, and the separator indexes it records match real
        // positions.
        DesertAdapter adapter = new DesertAdapter(getActivity(), Adapter_array);

        // every third slot becomes a separator row, the others take the next item
        for(int i=0; i<mixedITems.size()+totalinArray; i++) {
            if(i%3==0){
               if(i>0){
                   totalinArray++;
                   adapter.addSeparatorItem(mixedITems.get(0));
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


    private ArrayList<FoodItem> GetFoodItems()
    {
        ArrayList<FoodItem> foodItems = new ArrayList<FoodItem>();
        return foodItems;
    }
    public ArrayList<FoodItem> loadJSONFromAsset() {
        String json = null;
        ArrayList<FoodItem> foodItems = new ArrayList<FoodItem>();
        sPattern=SingeltonPattern.getInstance();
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

        // getString throws JSONException when a key is missing, which ends the whole loop; items
        // parsed before that point are still stored and returned.
        try {
            JSONObject obj = new JSONObject(json);
            JSONArray m_jArry = obj.getJSONArray("Southern");
            for (int i = 0; i < m_jArry.length(); i++) {
                JSONObject jo_inside = m_jArry.getJSONObject(i);
                String ft=jo_inside.getString("Food Type");
                if(ft.contains("Jelly")) {
                    FoodItem item = new FoodItem();
                    String ingrTxt=jo_inside.getString("Ingredients");
                    // One array entry per ingredient line, accepting both \n and \r\n endings; the
                    // unsplit text is stored as well.
                    String[] lines = ingrTxt.split("\\r?\\n");
                    item.setRecipename(jo_inside.getString("Recipe Name"));
                    item.setIngredients(jo_inside.getString("Ingredients"));
                    item.setIngredientsArray(lines);
                    item.setMethod(jo_inside.getString("Method"));
                    item.setIngredientType(jo_inside.getString("Ingredient Type"));
                    item.setMealType(jo_inside.getString("Meal Type"));
                    item.setFoodType(jo_inside.getString("Food Type"));
                    item.setServings(jo_inside.getString("No. of Servings"));
                    item.setCaloriesBudget(jo_inside.getString("Calorie Budget"));
                    item.setNutriInfo(jo_inside.getString("Nutritional Information"));
                    foodItems.add(item);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sPattern.setAppetizeItems(foodItems);
        return foodItems;
    }
}
