package brinoria.com.kurtineckdesigns.Activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import brinoria.com.kurtineckdesigns.Adapter.RecyclerAdapterImage;
import brinoria.com.kurtineckdesigns.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Shows the pictures saved for the "title" category: the image files in the folder of that name
 * in the app's files folder, two to a row.
 */
public class OfflineGridviewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        String title = getIntent().getStringExtra("title");
        setTitle(title);
        ArrayList<String> arrayList = new ArrayList<String>();
        // listFiles returns null when the folder does not exist or is not a directory. The grid is
        // then simply empty, as the "Never Saved" case in OfflineTest expects.
        File[] files = new File(getFilesDir(), title).listFiles();
        if (files != null) {
            // File ordering compares path names, so a.png comes before b.png and the grid order is
            // stable between visits.
            Arrays.sort(files);
            for (File file : files) {
                // The whole name must match after lowercasing. "A.PNG" and "x.jpeg" pass, while
                // "notes.txt" and a name ending in "png" with no dot are skipped.
                if (file.getName().toLowerCase().matches(".*\\.(png|jpe?g|gif|webp|bmp)")) {
                    arrayList.add("file://" + file.getAbsolutePath());
                }
            }
        }
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // Two cells per row, so the first two pictures share a top edge.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(new RecyclerAdapterImage(this, arrayList, "offline"));
    }
}
