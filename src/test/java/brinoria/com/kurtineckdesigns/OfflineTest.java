/*
 * Covers offline mode. Categories written to the database are listed in order, and a tap opens
 * OfflineGridviewActivity and marks the row checked with the R.color.checked background. An empty
 * database shows the internetneed toast. Saved image files in a category folder fill a two-column
 * grid, while other files and missing folders are skipped.
 */
package brinoria.com.kurtineckdesigns;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import brinoria.com.kurtineckdesigns.Activity.OfflineActivity;
import brinoria.com.kurtineckdesigns.Activity.OfflineGridviewActivity;
import brinoria.com.kurtineckdesigns.Fragment.OfflineCateFragment;
import brinoria.com.kurtineckdesigns.data.CateDetails;
import brinoria.com.kurtineckdesigns.data.DatabaseHelper;
import pictureserver.PictureServer;

/** The categories saved on the phone, and a saved category's pictures. */
public class OfflineTest extends AppTestBase {
    /**
     * Robolectric's application, whose files folder and database the activities under test use.
     */
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * OfflineActivity places its fragment in R.id.container, so it is fetched from there after
     * setup.
     */
    private OfflineCateFragment openOffline() {
        OfflineActivity activity = Robolectric.buildActivity(OfflineActivity.class).setup().get();
        return (OfflineCateFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void listsSavedCategoriesAndOpensTheTappedOne() throws Exception {
        // Rows are written before the activity starts, so the fragment reads them on its first
        // load.
        DatabaseHelper helper = OpenHelperManager.getHelper(app, DatabaseHelper.class);
        for (String name : new String[] {"Boat Neck", "V Neck"}) {
            CateDetails cate = new CateDetails();
            cate.cate = name;
            helper.getCateDao().create(cate);
        }
        // Drops this test's hold on the shared helper before the fragment takes its own.
        OpenHelperManager.releaseHelper();
        OfflineCateFragment offline = openOffline();
        // The progress bar must be hidden once the list is filled.
        assertEquals(View.GONE, offline.progressBar.getVisibility());
        ListView list = offline.getView().findViewById(R.id.list);
        // Two rows, in insertion order: "Boat Neck" first.
        assertEquals(2, list.getChildCount());
        assertEquals("Boat Neck", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("V Neck", ((TextView) list.getChildAt(1)).getText().toString());

        // Simulates choosing row 1, with id 1, as a finger tap would.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent started = shadowOf(offline.getActivity()).getNextStartedActivity();
        assertEquals(OfflineGridviewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("V Neck", started.getStringExtra("title"));
        // Runs queued main-thread work so the list applies the checked state to its rows.
        shadowOf(getMainLooper()).idle();
        // Only the chosen row is checked and activated.
        assertTrue(list.isItemChecked(1) && list.getChildAt(1).isActivated() && !list.getChildAt(0).isActivated());
        // The row background follows the activated state; getCurrent returns the drawable picked
        // for that state.
        assertEquals(app.getColor(R.color.checked), ((ColorDrawable) list.getChildAt(1).getBackground().getCurrent()).getColor());

        // Detaching and attaching rebuilds the view. The list must still hold both saved
        // categories.
        recreateView(offline);
        assertEquals(2, ((ListView) offline.getView().findViewById(R.id.list)).getCount());
    }

    @Test
    public void noSavedCategoriesAsksForTheInternet() {
        OfflineCateFragment offline = openOffline();
        assertEquals(app.getString(R.string.internetneed), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, offline.progressBar.getVisibility());
    }

    @Test
    public void showsTheSavedPicturesOfTheCategory() throws Exception {
        // The folder name matches the "title" extra, because OfflineGridviewActivity looks in
        // getFilesDir()/title.
        File saved = new File(app.getFilesDir(), "V Neck");
        PictureServer.writePicture(new File(saved, "a.png"), 1);
        PictureServer.writePicture(new File(saved, "b.png"), 2);
        // Not an image, so the extension filter leaves two items.
        new File(saved, "notes.txt").createNewFile();
        Intent intent = new Intent(app, OfflineGridviewActivity.class).putExtra("title", "V Neck");
        OfflineGridviewActivity activity = Robolectric.buildActivity(OfflineGridviewActivity.class, intent).setup().get();
        RecyclerView pictures = activity.findViewById(R.id.recyclerView);
        assertEquals("V Neck", activity.getTitle().toString());
        assertEquals(2, pictures.getAdapter().getItemCount());
        // Equal tops show the two pictures sit on one row.
        assertEquals(pictures.getChildAt(0).getTop(), pictures.getChildAt(1).getTop());
        for (int i = 0; i < 2; i++) {
            ImageView image = pictures.getChildAt(i).findViewById(R.id.image);
            waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
            assertTrue(loaded(image));
        }

        // Same intent with a name that has no folder: listFiles gives null and the grid is empty.
        intent.putExtra("title", "Never Saved");
        activity = Robolectric.buildActivity(OfflineGridviewActivity.class, intent).setup().get();
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
