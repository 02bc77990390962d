package brinoria.com.kurtineckdesigns;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pictureserver.PictureServer;

/** Starts the picture server stand-in as the app's proxy for each test, and cleans up after it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    protected PictureServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port. The folder is new for each test.
        server = new PictureServer(folder.newFolder("server"), 0).useAsProxy();
    }

    @After
    public void cleanUp() {
        server.stop();
        // The loader is process-wide and outlives each test's Application. Destroying it lets the
        // next test start with an uninitialised one.
        ImageLoader.getInstance().destroy();
        // Releases the ORMLite helper taken during the test, so the next test opens the database
        // afresh.
        OpenHelperManager.releaseHelper();
    }

    /** Runs the main looper until the condition holds, while background work goes on. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Ten seconds in 20 ms steps, about 500 checks. The sleep lets background loads move on
        // between looper idles.
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(getMainLooper()).idle();
        }
    }

    /** The picture was loaded into the view: a bitmap, not a resource such as the error placeholder. */
    protected static boolean loaded(ImageView image) {
        // getCreatedFromResId is -1 for a drawable not made from a resource, so placeholders like
        // samlleror fail this check.
        return image.getDrawable() instanceof BitmapDrawable && shadowOf(image.getDrawable()).getCreatedFromResId() == -1;
    }

    /** Detaches and attaches the fragment, as a pager does when it is swiped away and back: its view is made again. */
    protected static void recreateView(Fragment fragment) {
        fragment.getParentFragmentManager().beginTransaction().detach(fragment).commitNow();
        fragment.getParentFragmentManager().beginTransaction().attach(fragment).commitNow();
    }

    /** A finger tap on the row at the given adapter position. */
    protected static void tap(RecyclerView recyclerView, int position) {
        // The row must be laid out; findViewByPosition gives null for an offscreen position.
        View row = recyclerView.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down and up at the row's centre, 50 ms apart, far short of a long press, so the detector
        // sees a single tap.
        recyclerView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        recyclerView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
