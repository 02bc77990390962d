/*
 * Shows the grid of one category, whose name comes in the "title" extra and also becomes the
 * screen title. The grid itself is a GridViewFragment placed in the container.
 */
package brinoria.com.kurtineckdesigns.Activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import brinoria.com.kurtineckdesigns.Fragment.GridViewFragment;
import brinoria.com.kurtineckdesigns.R;

/**
 * Holds the online grid of the category named by the "title" extra.
 */
public class CategoryActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        String title = getIntent().getStringExtra("title");
        setTitle(title);
        // After a re-creation, the fragment manager restores the fragment that was already added,
        // so adding it again would put a second grid on top of the first.
        if (savedInstanceState == null) {
            // The first argument is the name with a leading slash, e.g. "Boat Neck" gives "/Boat
            // Neck". The third argument is the fixed mode "online".
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, GridViewFragment.newInstance("/" + title, title, "online")).commit();
        }
    }
}
