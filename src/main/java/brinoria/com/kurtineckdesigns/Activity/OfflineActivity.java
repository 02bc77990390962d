/*
 * Offline mode: puts an OfflineCateFragment, started with the mode "offline" and an empty second
 * argument, into the shared fragment layout.
 */
package brinoria.com.kurtineckdesigns.Activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import brinoria.com.kurtineckdesigns.Fragment.OfflineCateFragment;
import brinoria.com.kurtineckdesigns.R;

/**
 * Offline mode: holds the list of the categories saved on the phone.
 */
public class OfflineActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        // Added only on a fresh start. On re-creation the restored fragment is reused instead of
        // being stacked twice.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, OfflineCateFragment.newInstance("offline", "")).commit();
        }
    }
}
