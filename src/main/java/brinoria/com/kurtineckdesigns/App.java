package brinoria.com.kurtineckdesigns;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Initialises the shared Universal Image Loader once, when the app starts.
 */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // This must run before any displayImage call, because the adapters and the pager all use
        // this shared instance.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }
}
