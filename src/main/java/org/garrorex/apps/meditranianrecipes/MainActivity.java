/*
 * Sets up the start screen as a two-page ViewPager. Page 0 is an Appetizer fragment titled
 * "Appetizer" and page 1 is a Dessert fragment titled "Dessert".
 */
package org.garrorex.apps.meditranianrecipes;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

public class MainActivity extends FragmentActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Every position other than 0 gives a Dessert, so getCount has to stay in step
                // with this.
                return position == 0 ? new Appetizer() : new Dessert();
            }

            @Override
            public int getCount() {
                // With positions only 0 and 1, the two ternaries cover every page.
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "Appetizer" : "Dessert";
            }
        });
    }
}
