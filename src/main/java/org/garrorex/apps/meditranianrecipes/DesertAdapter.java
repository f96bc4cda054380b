/*
 * Adapts a shared list of FoodItem objects to a ListView with two row kinds: recipe cards, and
 * separator rows that show a native ad. Callers mark separators through addSeparatorItem, which
 * records the index in a set that getItemViewType consults. getView binds the card text and an
 * asset image, and toggles a lock image from the item's premium state and a BillingProcessor
 * purchase check. It also installs click handlers that save the clicked position in
 * SingeltonPattern before opening either a store page or Main2Activity.
 */
package org.garrorex.apps.meditranianrecipes;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.TreeSet;

public class DesertAdapter extends BaseAdapter implements BillingProcessor.IBillingHandler
{
    BillingProcessor bp;
    Context mContext;
    private ArrayList<FoodItem> listContact;
    private LayoutInflater mInflater;
    /**
     * List indexes of separator rows, held as autoboxed Integers; getItemViewType boxes the int
     * position to look it up.
     */
    private TreeSet mSeparatorsSet = new TreeSet();
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_SEPARATOR = 1;
    private static final int TYPE_MAX_COUNT = TYPE_SEPARATOR + 1;

    //<editor-fold desc="Initializers">
    public DesertAdapter()
    {

    }
    @Override
    public void onBillingInitialized() {

    }

    /**
     * Keeps the caller's list by reference, so items the caller appends directly are shown and
     * separator indexes stay in step with it; the BillingProcessor reports back to this adapter.
     */
    public DesertAdapter(Context context, ArrayList<FoodItem> listitem)
    {
        listContact = listitem;
        mInflater = LayoutInflater.from(context);
        mContext = context;
        bp = new BillingProcessor(mContext, "YOUR_LICENSE_KEY", this);
    }
    //</editor-fold>

    //<editor-fold desc="Custom Methods (AddItem,Add Separotor)">
    public void addItem(final FoodItem item) {
        listContact.add(item);
        notifyDataSetChanged();
    }

    public void addSeparatorItem(final FoodItem item) {
        // The index is taken after the add, so it is size minus one: with two cards already in the
        // list the separator is recorded at index 2.
        listContact.add(item);
        // save separator position
        mSeparatorsSet.add(listContact.size() - 1);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return mSeparatorsSet.contains(position) ? TYPE_SEPARATOR : TYPE_ITEM;
    }
    //</editor-fold>

    //<editor-fold desc="Base Adapter Class Overriden Methods">
    @Override
    public int getViewTypeCount() {
        // Two view types make ListView keep separate recycling pools, so a convertView handed back
        // always has the layout of the row's type and its tag can be reused.
        return TYPE_MAX_COUNT;
    }

    @Override
    public int getCount() {
        return listContact.size();
    }

    @Override
    public Object getItem(int position) {
        return listContact.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        // A separator row gets a ViewHolder whose fields stay null, and it loads its ad only here,
        // at creation; recycled separator views skip this branch.
        if (convertView == null) {
            holder = new ViewHolder();
            int type = getItemViewType(position);
            System.out.println("getView " + position + " " + convertView + " type = " + type);

            switch (type) {
                case TYPE_ITEM:
                    convertView = mInflater.inflate(R.layout.cardview, null);
                    holder.ingredient = (TextView) convertView.findViewById(R.id.ingredientvalue);
                    holder.mealtype = (TextView) convertView.findViewById(R.id.mealtypevalue);
                    holder.foodtype = (TextView) convertView.findViewById(R.id.foodtypevalue);
                    holder.recipeImage = (ImageView) convertView.findViewById(R.id.recipieimage);
                    holder.recipiename = (TextView) convertView.findViewById(R.id.titletext);
                    holder.lock_layout = (FrameLayout) convertView.findViewById(R.id.lock_layout);
                    holder.loackback = (ImageView) convertView.findViewById(R.id.lockback);


                    break;
                case TYPE_SEPARATOR:
                    convertView = mInflater.inflate(R.layout.list_fruit, null);
                    NativeExpressAdView adView = (NativeExpressAdView) convertView.findViewById(R.id.adView);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    adView.loadAd(adRequest);
                    break;
            }
            // Set for both types so the recycling branch can always read a holder back.
            convertView.setTag(holder);
        }

        else {
            holder = (ViewHolder) convertView.getTag();
        }
        if(getItemViewType(position)==TYPE_ITEM) {
            holder.ingredient.setText(listContact.get(position).getIngredientType());
            holder.mealtype.setText(listContact.get(position).getMealType());
            holder.foodtype.setText(listContact.get(position).getFoodType());
            holder.recipiename.setText(listContact.get(position).getRecipename());
            holder.recipeImage.setScaleType(ImageView.ScaleType.FIT_XY);

            // The image is looked up under the southeren asset folder by the exact recipe name
            // plus .jpg, so renaming a recipe in the JSON needs a matching file.
            Picasso.with(mContext).load("file:///android_asset/southeren/" + listContact.get(position).getRecipename() + ".jpg").into(holder.recipeImage);
        }

        // Lock image rules: hidden for premium items once the product is purchased, shown for
        // premium items not yet bought, and hidden for non-premium ones. Any other state value
        // leaves whatever visibility a recycled view already had.
        if(listContact.get(position).getPremState().toString().contentEquals("YES")&&bp.isPurchased("android.test.purchased"))
        {
            holder.loackback.setVisibility(View.INVISIBLE);

        }
        if (listContact.get(position).getPremState().toString().contentEquals("YES")&&!bp.isPurchased("android.test.purchased")) {
            holder.loackback.setVisibility(View.VISIBLE);
        }
        if (listContact.get(position).getPremState().toString().contentEquals("NO"))
        {
            holder.loackback.setVisibility(View.INVISIBLE);
            Log.d("purchase Status","failed");

        }
        if(getItemViewType(position)==TYPE_SEPARATOR){

            // Listeners are reset on every bind because recycled views move between positions, and
            // each one captures the current position. Saving it in the singleton lets
            // Dessert.onResume scroll back to this row.
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    SingeltonPattern sPattern= SingeltonPattern.getInstance();
                    sPattern.setScrollPosition(position);
                    mContext.startActivity(new Intent(android.content.Intent.ACTION_VIEW,
                                Uri.parse("market://details?id="+"org.garrorex.apps.airfryer" )));

                }
            });
        }
        else {
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    SingeltonPattern sPattern= SingeltonPattern.getInstance();
                    sPattern.setScrollPosition(position);
                    // Both branches open Main2Activity with the item. The "prim" extra is YES only
                    // for premium items not yet purchased, and NO otherwise, including for any
                    // unrecognised state.
                    if(listContact.get(position).getPremState().toString().equals("YES")&&!bp.isPurchased("android.test.purchased"))
                    {
                        FoodItem tempItem = listContact.get(position);
                        Intent myIntent = new Intent(mContext, Main2Activity.class);
                        myIntent.putExtra("recipie", tempItem);
                        myIntent.putExtra("prim", "YES");
                        mContext.startActivity(myIntent);
                    }
                    else
                        {
                        FoodItem tempItem = listContact.get(position);
                        Intent myIntent = new Intent(mContext, Main2Activity.class);
                        myIntent.putExtra("recipie", tempItem);
                        myIntent.putExtra("prim", "NO");
                        mContext.startActivity(myIntent);
                    }
                }
            });
        }
        return convertView;
    }
    //</editor-fold>

    public void updateList()
    {
        notifyDataSetChanged();
    }

    /**
     * Caches a card's child views in the row tag so rebinding skips findViewById.
     */
    private class ViewHolder {
        TextView ingredient;
        TextView mealtype;
        TextView foodtype;
        ImageView foodName;
        TextView recipiename;
        ImageView recipeImage;
        FrameLayout lock_layout;
        ImageView loackback;
    }

    @Override
    public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details)
    {

    }

    @Override
    public void onPurchaseHistoryRestored() {

    }

    @Override
    public void onBillingError(int errorCode, @Nullable Throwable error)
    {

    }
}
