/*
 * Drives CategoryActivity against the picture server. It covers the two-column grid, the banner,
 * opening the pager from a tap, a rebuilt view, a fetch held while the activity leaves and
 * returns, an unreachable server with Retry and Offline, and the timed loading toast before the
 * pager. It then checks the pager's page count, start index and title.
 */
package brinoria.com.kurtineckdesigns;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import brinoria.com.kurtineckdesigns.Activity.CategoryActivity;
import brinoria.com.kurtineckdesigns.Activity.OfflineActivity;
import brinoria.com.kurtineckdesigns.Activity.ViewPagerOnlineAcivity;
import brinoria.com.kurtineckdesigns.Fragment.GridViewFragment;
import pictureserver.PictureServer;

/** The category grid from the server, Retry and Offline, opening a picture, the pager. */
public class OnlineTest extends AppTestBase {
    /**
     * The category each test registers and opens. It becomes the title extra and the pager's
     * title.
     */
    static final String NAME = "Boat Neck";
    ActivityController<CategoryActivity> controller;
    CategoryActivity activity;
    GridViewFragment grid;

    /**
     * Starts the activity through resume and keeps the controller, so lifecycle steps can be
     * driven later.
     */
    private void open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryActivity.class).putExtra("title", NAME);
        controller = Robolectric.buildActivity(CategoryActivity.class, intent).setup();
        activity = controller.get();
        grid = (GridViewFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Registers count pictures and blocks until the grid shows them all.
     */
    private void openWithPictures(int count) throws Exception {
        server.addCategory(NAME, count);
        open();
        waitForPictures(count);
    }

    /**
     * Ready means an adapter is set, exactly count rows are attached and the list is visible.
     */
    private void waitForPictures(int count) throws InterruptedException {
        waitFor(() -> grid.recyclerView.getAdapter() != null && grid.recyclerView.getChildCount() == count
                && grid.recyclerView.getVisibility() == View.VISIBLE);
    }

    /**
     * Every pager intent must carry the grid's full URL list and the category name. The caller
     * checks the "key1" index.
     */
    private Intent nextPager() {
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewPagerOnlineAcivity.class.getName(), started.getComponent().getClassName());
        assertEquals(grid.arrayList, started.getStringArrayListExtra("data"));
        assertEquals(NAME, started.getStringExtra("title"));
        return started;
    }

    @Test
    public void showsTheCategoryPicturesTwoToARowAndOpensTheTappedOne() throws Exception {
        // Three pictures: rows 0 and 1 share a row, and row 2 starts the next one.
        openWithPictures(3);
        RecyclerView pictures = grid.recyclerView;
        // The third URL ends in "/design3.png", so names count from 1 while positions count from
        // 0.
        assertTrue(grid.arrayList.get(2).endsWith("/design3.png"));
        assertEquals(pictures.getChildAt(0).getTop(), pictures.getChildAt(1).getTop());
        assertTrue(pictures.getChildAt(1).getLeft() > pictures.getChildAt(0).getLeft());
        assertTrue(pictures.getChildAt(2).getTop() > pictures.getChildAt(0).getTop());
        waitFor(() -> loaded(pictures.getChildAt(2).findViewById(R.id.image)));
        ViewGroup banner = activity.findViewById(R.id.banner_container);
        assertTrue(banner.isShown() && banner.getChildAt(0) instanceof AdView);

        tap(pictures, 0);
        // The tapped position travels as the string "0", which the pager parses.
        assertEquals("0", nextPager().getStringExtra("key1"));

        // After the view is rebuilt, the grid gets an adapter again with the same three items.
        recreateView(grid);
        waitFor(() -> grid.recyclerView.getAdapter() != null);
        assertEquals(3, grid.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void aFetchStoppedByLeavingStartsAgainOnReturn() throws Exception {
        server.addCategory(NAME, 3);
        List<Runnable> held = new ArrayList<>();
        // Background tasks are collected instead of run, so the fetch cannot finish before the
        // activity leaves.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        open();
        // The activity is paused, stopped and brought back before any held task runs.
        controller.pause().stop().restart().start().resume();
        // Running the held tasks only now, the grid is still expected to fill.
        held.forEach(Runnable::run);
        waitForPictures(3);
    }

    @Test
    public void unreachableServerOffersRetryAndOffline() throws Exception {
        // With the server stopped, the fetch fails and the no-internet text appears.
        server.stop();
        open();
        waitFor(() -> grid.nointernet.getVisibility() == View.VISIBLE);
        assertEquals("Too Slow Internet Connectivity", grid.nointernet.getText().toString().trim());
        View retry = activity.findViewById(R.id.retry);
        View offline = activity.findViewById(R.id.offline);
        assertTrue(retry.isShown() && offline.isShown());

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network, so a Retry does not reach the server.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        retry.performClick();
        assertEquals(View.VISIBLE, grid.progressBar.getVisibility());
        assertEquals(View.GONE, offline.getVisibility());
        // After 199 ms of the retry, both buttons are still hidden and the progress bar shows. At
        // 200 ms the no-internet state returns.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(199));
        assertEquals(View.GONE, retry.getVisibility());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(retry.isShown() && offline.isShown() && grid.nointernet.isShown());
        assertEquals(View.GONE, grid.progressBar.getVisibility());

        // Offline starts OfflineActivity and finishes this one.
        offline.performClick();
        assertEquals(OfflineActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void retryWithANetworkFetchesAgain() throws Exception {
        server.stop();
        open();
        waitFor(() -> grid.nointernet.getVisibility() == View.VISIBLE);
        // A fresh server on a new folder replaces the stopped one as the proxy.
        server = new PictureServer(folder.newFolder("again"), 0).useAsProxy();
        server.addCategory(NAME, 2);
        activity.findViewById(R.id.retry).performClick();
        waitForPictures(2);
        assertEquals(View.GONE, grid.nointernet.getVisibility());
    }

    @Test
    public void everyThirdPictureShowsTheLoadedInterstitialFirst() throws Exception {
        // Four pictures, so position 3 exists to be tapped.
        openWithPictures(4);
        tap(grid.recyclerView, 3);
        assertEquals(activity.getString(R.string.loading), ShadowToast.getTextOfLatestToast());
        // The pager must not start before 1200 ms after the tap; the next millisecond starts it.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1199));
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals("3", nextPager().getStringExtra("key1"));

        // A second tap on the same picture shows the loading toast again and starts the pager
        // after another 1200 ms.
        tap(grid.recyclerView, 3);
        assertEquals(2, ShadowToast.shownToastCount());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1200));
        assertEquals("3", nextPager().getStringExtra("key1"));
    }

    @Test
    public void pagerOpensAtTheTappedPictureWithTheTitle() throws Exception {
        // Opens at position 1 of three. With the default offscreen limit of one, pages 0 and 2 are
        // built too, which the final wait expects.
        openWithPictures(3);
        tap(grid.recyclerView, 1);
        ViewPagerOnlineAcivity pager = Robolectric.buildActivity(ViewPagerOnlineAcivity.class, nextPager()).setup().get();
        ViewPager pages = pager.findViewById(R.id.viewPager);
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals(1, pages.getCurrentItem());
        assertEquals(NAME, pager.getTitle().toString());
        // All three page views must exist and hold bitmaps loaded from the server.
        waitFor(() -> pages.getChildCount() == 3 && loaded((ImageView) pages.getChildAt(0))
                && loaded((ImageView) pages.getChildAt(1)) && loaded((ImageView) pages.getChildAt(2)));
    }
}
