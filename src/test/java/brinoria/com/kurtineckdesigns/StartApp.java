/*
 * Drives the launcher screen and, when a category is named, one category screen through
 * Robolectric, waiting after each until its list shows pictures before printing it. The category
 * screen is built from the Intent the launcher recorded during the tap, so the tap must come
 * first.
 */
package brinoria.com.kurtineckdesigns;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import brinoria.com.kurtineckdesigns.Activity.CategoryActivity;
import brinoria.com.kurtineckdesigns.Activity.MainActivity;

/**
 * Starts the app at its launcher in Robolectric, with the picture server stand-in serving every
 * category, and prints what the screen shows. With -Dcategory=NAME it then taps that row and prints
 * the category's grid. Not a test: run it as the README says.
 */
public class StartApp extends AppTestBase {
    @Test
    public void start() throws Exception {
        // Each name gets an icon and three pictures on the server before the launcher starts, so
        // its first requests find them.
        String[] names = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.categories);
        for (String name : names) {
            server.addCategory(name, 3);
        }
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rows = launcher.findViewById(R.id.recyclerView);
        // Loading is asynchronous, so rows are printed only once every shown row's icon holds a
        // bitmap.
        waitFor(() -> allLoaded(rows, R.id.imageright));
        System.out.println("== " + launcher.getTitle());
        for (int i = 0; i < rows.getChildCount(); i++) {
            System.out.println("row " + i + ": " + ((TextView) rows.getChildAt(i).findViewById(R.id.textView)).getText()
                    + " [" + picture(rows.getChildAt(i).findViewById(R.id.imageright)) + "]");
        }
        String category = System.getProperty("category");
        if (category == null) {
            return;
        }
        tap(rows, Arrays.asList(names).indexOf(category));
        // Robolectric does not open the next screen itself; it only records the Intent, which is
        // built into a screen by hand next.
        Intent started = shadowOf(launcher).getNextStartedActivity();
        CategoryActivity screen = Robolectric.buildActivity(CategoryActivity.class, started).setup().get();
        RecyclerView grid = screen.findViewById(R.id.recyclerView);
        // The null check keeps the later getItemCount call from failing.
        waitFor(() -> grid.getAdapter() != null && allLoaded(grid, R.id.image));
        System.out.println("== " + screen.getTitle() + ": " + grid.getAdapter().getItemCount() + " pictures, two to a row");
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            System.out.println("cell " + i + " at (" + cell.getLeft() + "," + cell.getTop() + "): "
                    + picture(cell.findViewById(R.id.image)));
        }
    }

    /**
     * Only attached children are checked, not every adapter item; an empty list gives false, so
     * waiting cannot end before any row is laid out.
     */
    private static boolean allLoaded(RecyclerView list, int image) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (!(((ImageView) list.getChildAt(i).findViewById(image)).getDrawable() instanceof BitmapDrawable)) {
                return false;
            }
        }
        return list.getChildCount() > 0;
    }

    /**
     * Call only after allLoaded, since the cast needs a BitmapDrawable; the drawable's source
     * resource tells the error placeholder apart.
     */
    private static String picture(ImageView image) {
        BitmapDrawable drawable = (BitmapDrawable) image.getDrawable();
        return shadowOf(drawable).getCreatedFromResId() == R.drawable.samlleror ? "error placeholder"
                : "picture " + drawable.getBitmap().getWidth() + "x" + drawable.getBitmap().getHeight();
    }
}
