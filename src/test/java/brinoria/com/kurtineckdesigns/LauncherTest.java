/*
 * Starts the launcher with only the first category registered on the picture server. It checks the
 * row count, the names, a loaded icon for the first row and the samlleror drawable for the second.
 * It then taps the second row and expects a CategoryActivity intent carrying that name.
 */
package brinoria.com.kurtineckdesigns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import brinoria.com.kurtineckdesigns.Activity.CategoryActivity;
import brinoria.com.kurtineckdesigns.Activity.MainActivity;

/**
 * Gets the proxy server, the temporary folder and the waitFor, loaded and tap helpers from
 * AppTestBase.
 */
public class LauncherTest extends AppTestBase {
    @Test
    public void listsCategoriesWithIconsAndOpensTheTappedOne() throws Exception {
        String[] names = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.categories);
        // Registered with zero pictures; only its icon matters here.
        server.addCategory(names[0], 0);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(names.length, list.getAdapter().getItemCount());
        ImageView icon = list.getChildAt(0).findViewById(R.id.imageright);
        ImageView missing = list.getChildAt(1).findViewById(R.id.imageright);
        // Both a loaded picture and the samlleror error drawable are BitmapDrawables. So the wait
        // is for both to settle, then loaded and the resource id tell them apart.
        waitFor(() -> icon.getDrawable() instanceof BitmapDrawable && missing.getDrawable() instanceof BitmapDrawable);
        assertTrue(loaded(icon));
        assertEquals(R.drawable.samlleror, shadowOf(missing.getDrawable()).getCreatedFromResId());
        // Only the rows currently attached are checked, against the same string array in order.
        for (int i = 0; i < list.getChildCount(); i++) {
            assertEquals(names[i], ((TextView) list.getChildAt(i).findViewById(R.id.textView)).getText().toString());
        }

        // tap sends a down and up in the middle of row 1. RecyclerTouchListener turns this into
        // onClick at position 1.
        tap(list, 1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CategoryActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(names[1], started.getStringExtra("title"));
    }
}
