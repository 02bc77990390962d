/*
 * Lists every name from the categories string array, with an icon fetched from a URL built from
 * that name. A tap on a row starts CategoryActivity for that name. The same list feeds both the
 * adapter and the tap handler, so a row's adapter position indexes straight into it.
 */
package brinoria.com.kurtineckdesigns.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import brinoria.com.kurtineckdesigns.Adapter.RecyclerAdapterImagecate;
import brinoria.com.kurtineckdesigns.BuildConfig;
import brinoria.com.kurtineckdesigns.Model.ModelList;
import brinoria.com.kurtineckdesigns.R;
import brinoria.com.kurtineckdesigns.other.RecyclerTouchListener;

import java.util.ArrayList;

/**
 * The launcher: lists the categories with their icons; a tap opens the category's grid.
 */
public class MainActivity extends Activity {
    /**
     * Filled once in onCreate and never changed afterwards, so positions reported by the touch
     * listener stay valid indexes.
     */
    ArrayList<ModelList> arrayList=new ArrayList<ModelList>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        for (String name : getResources().getStringArray(R.array.categories)) {
            // The id and count are left empty. The icon URL is BuildConfig.pathicon, then the raw
            // name, then ".png". For example, "V Neck" gives pathicon + "V Neck.png", with the
            // space left as is.
            arrayList.add(new ModelList("", name, BuildConfig.pathicon + name + ".png", ""));
        }
        RecyclerView recyclerView= findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new RecyclerAdapterImagecate(this, arrayList, "main"));
        // RecyclerView has no click callback of its own, so taps are turned into positions by
        // RecyclerTouchListener.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                Intent intent = new Intent(MainActivity.this, CategoryActivity.class);
                // Only the category name travels to CategoryActivity; it becomes both its title
                // and its grid's path.
                intent.putExtra("title", arrayList.get(position).getCatname());
                startActivity(intent);
            }
            // Long presses are reported, but nothing is done with them here.
            @Override
            public void onLongClick(View view, int position) {
            }
        }));
    }
}
