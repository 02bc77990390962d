/*
 * Shows the pictures from the "data" URL list, one per page, opening at the index passed in "key1"
 * as a decimal string. Each page is a bare ImageView that the shared image loader fills in the
 * background. The PagerAdapter uses the view itself as the page key, and removes it when the pager
 * drops that page.
 */
package brinoria.com.kurtineckdesigns.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nostra13.universalimageloader.core.ImageLoader;

import brinoria.com.kurtineckdesigns.R;

import java.util.ArrayList;

/**
 * Pages through the "data" pictures, starting at the "key1" position, titled "title".
 */
public class ViewPagerOnlineAcivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pager);
        // Kept final so the anonymous adapter can read it. The list is fixed for the activity's
        // life, so getCount stays consistent.
        final ArrayList<String> data = getIntent().getStringArrayListExtra("data");
        setTitle(getIntent().getStringExtra("title"));
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return data.size();
            }
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(ViewPagerOnlineAcivity.this);
                // Uses the loader's default display options, so there is no placeholder or error
                // image here, unlike the grid cells.
                ImageLoader.getInstance().displayImage(data.get(position), imageView);
                container.addView(imageView);
                return imageView;
            }
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Pairs with instantiateItem: the object handed back there is the view, so it can
                // be removed directly.
                container.removeView((View) object);
            }
            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Identity works because instantiateItem returns the very view it added to the
                // container.
                return view == object;
            }
        });
        // Runs after the adapter is set so the pager knows its page count. parseInt needs a
        // decimal string such as "3" and throws on null or non-numeric text.
        viewPager.setCurrentItem(Integer.parseInt(getIntent().getStringExtra("key1")));
    }
}
