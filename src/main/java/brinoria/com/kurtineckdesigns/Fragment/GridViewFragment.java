/*
 * Shows one category's images in a two-column grid fetched from the server, alongside an adaptive
 * banner ad and an interstitial ad. onCreateView sets up the ads, honouring a non-personalized
 * consent status, then starts GetImages. GetImages posts the category path, fills arrayList with
 * the returned image paths, and then either installs a RecyclerAdapterImage or shows the retry and
 * offline buttons. Taps on nonzero multiples of 3 show a loaded interstitial first, whose close
 * handler opens the viewer. onStop cancels a running fetch and onStart restarts a cancelled one.
 */
package brinoria.com.kurtineckdesigns.Fragment;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import brinoria.com.kurtineckdesigns.Activity.OfflineActivity;
import brinoria.com.kurtineckdesigns.Activity.ViewPagerOnlineAcivity;
import brinoria.com.kurtineckdesigns.Adapter.RecyclerAdapterImage;
import brinoria.com.kurtineckdesigns.BuildConfig;
import brinoria.com.kurtineckdesigns.R;
import brinoria.com.kurtineckdesigns.json.ServiceHandler;
import brinoria.com.kurtineckdesigns.other.RecyclerTouchListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class GridViewFragment extends Fragment {
    /**
     * param is the category name appended to BuildConfig.path1 in the request; title goes to the
     * viewer intent and check goes to the grid adapter.
     */
    public String param;
    public RecyclerView recyclerView;
    public TextView nointernet;
    public ProgressBar progressBar;
   public String title;
   /**
    * Image paths from the latest fetch, shared by the grid adapter and every viewer intent; its
    * indexes match grid positions, so key1 indexes into it.
    */
   public  ArrayList<String> arrayList =new ArrayList<String>();
  public   String check;
  String  json;
  InterstitialAd mInterstitialAd;
  /**
   * Carries the tapped position from the click handler to the interstitial close handler, which
   * runs later.
   */
  int pos;
  AsyncTask task;
  Button offline,retry;
  AdView mAdView;
  LinearLayout adContainer;
    /**
     * Arguments are stored under msg, title and check and read back in onCreate, so they survive
     * the system recreating the fragment.
     */
    public static GridViewFragment newInstance(String param1, String param2,String param3) {
        GridViewFragment fragment = new GridViewFragment();
        Bundle args = new Bundle();
        args.putString("msg", param1);
        args.putString("title", param2);
        args.putString("check", param3);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            param = getArguments().getString("msg");
            title= getArguments().getString("title");
            check= getArguments().getString("check");
        }
    }

    public GridViewFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_three,container,false);
        recyclerView= view.findViewById(R.id.recyclerView);
        progressBar= view.findViewById(R.id.progressBar1);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),2));
        nointernet= view.findViewById(R.id.nointernet);
        nointernet.setVisibility(View.GONE);
        adContainer = view.findViewById(R.id.banner_container);
        mAdView = new AdView(getActivity());
        AdSize adSize = getAdSize();
        mAdView.setAdSize(adSize);
        mAdView.setAdUnitId(BuildConfig.cate_Activity_banner_ad_unit_id);
        if (adContainer.getChildCount() > 0) {
            adContainer.removeAllViews();
        }
        adContainer.addView(mAdView);
        mInterstitialAd = new InterstitialAd(getContext());
        mInterstitialAd.setAdUnitId(BuildConfig.load_interstitial);
        // extras is also captured by the interstitial close handler, so later reloads keep the
        // same npa setting. In the personalized branch it stays empty, and those reloads carry no
        // npa flag.
        Bundle extras = new Bundle();
        ConsentInformation consentInformation=ConsentInformation.getInstance(getActivity());
        // Only NON_PERSONALIZED sets npa to 1; every other status, including unknown, sends plain
        // requests for both the banner and the interstitial.
        if (consentInformation.getConsentStatus().equals(ConsentStatus.NON_PERSONALIZED)){
            extras.putString("npa", "1");
            Log.d("eucon","Nop");
            AdRequest adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
            mAdView.loadAd(adRequest);

            AdRequest adRequest1 = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();

            mInterstitialAd.loadAd(adRequest1);

        }else{
            Log.d("eucon","Pp");
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            mAdView.loadAd(adRequest);
            AdRequest adRequest1 = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest1);

        }
        offline= view.findViewById(R.id.offline);
        retry= view.findViewById(R.id.retry);
        offline.setVisibility(View.GONE);
        retry.setVisibility(View.GONE);
        Log.d("check451",""+param);
        Log.d("check451",""+title);
        Log.d("check451","yes");
         // The task reference is kept so onStop can cancel it and onStart can run it again. Each
         // fetch clears arrayList before adding its paths.
         task= new GetImages().execute();
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                pos=position;
                // Worked example: positions 3, 6 and 9 take the interstitial path, while 0, 1, 2,
                // 4 and 5 open the viewer at once; 0 is excluded even though 0 % 3 is 0.
                if(position%3==0&& position!=0){
                    Log.d("check","yes");
                        if (mInterstitialAd.isLoaded()) {
                            Toast.makeText(getActivity(),R.string.loading,Toast.LENGTH_SHORT).show();
                            Log.d("check","yes2");
                            // The ad is shown 1200 ms after the toast. The viewer then opens from
                            // onAdClosed, not here.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mInterstitialAd.show();
                                }
                            }, 1200);
                    }else {
                            // If no interstitial has loaded yet, the tap falls through to the same
                            // direct viewer launch as other positions.
                            Intent intent = new Intent(getActivity(), ViewPagerOnlineAcivity.class);
                            intent.putStringArrayListExtra("data", arrayList);
                            Log.d("check4512",""+title);
                            // Position and title are stored as strings through "" + value, so the
                            // viewer must read key1 as a String extra and parse it.
                            intent.putExtra("key1",""+position);
                            intent.putExtra("title",""+title);
                            startActivity(intent);
                        }
                }else {
                    Intent intent = new Intent(getActivity(), ViewPagerOnlineAcivity.class);
                    intent.putStringArrayListExtra("data", arrayList);
                    Log.d("check4512",""+title);
                    intent.putExtra("key1",""+position);
                    intent.putExtra("title",""+title);
                    startActivity(intent);
                }
            }
            @Override
            public void onLongClick(View view, int position) {
            }
        }));
        // The close handler is the only route from a shown interstitial to the viewer; without the
        // launch below, those taps would open nothing.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Log.d("check4","yes");
                // A shown interstitial is used up, so the next one is loaded with the same extras.
                mInterstitialAd.loadAd(new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build());

                Intent intent = new Intent(getActivity(), ViewPagerOnlineAcivity.class);
                intent.putStringArrayListExtra("data", arrayList);
                Log.d("check4512",""+title);
                intent.putExtra("key1",""+pos);
                intent.putExtra("title",""+title);
                startActivity(intent);

            }
        });
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressBar.setVisibility(View.VISIBLE);
                nointernet.setVisibility(View.GONE);
                retry.setVisibility(View.GONE);
                offline.setVisibility(View.GONE);
                // A new fetch starts only when the active network is connected or connecting. With
                // no network, the spinner shows for 200 ms and then the message, retry and offline
                // buttons return.
                ConnectivityManager connMgr = (ConnectivityManager) getActivity()
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
                boolean isConnected = false;

                if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                    isConnected = true;
                }

                if (isConnected){
                    // The spinner is hidden here because GetImages.onPreExecute shows it again.
                    progressBar.setVisibility(View.GONE);
                  task= new GetImages().execute();
                }else{
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setVisibility(View.GONE);
                            nointernet.setVisibility(View.VISIBLE);
                            retry.setVisibility(View.VISIBLE);
                            offline.setVisibility(View.VISIBLE);
                        }
                    },200);
                }

            }
        });
        offline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(), OfflineActivity.class);
                startActivity(intent);
                getActivity().finish();
            }
        });

        return view;
    }
    /**
     * Converts the screen width from pixels to dp for the adaptive banner; for example, 1080 px at
     * density 3.0 gives a 360 dp wide banner.
     */
    private AdSize getAdSize() {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getActivity(), adWidth);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A fetch that onStop cancelled starts again when the fragment is seen again.
        if (task != null && task.isCancelled()) {
            task = new GetImages().execute();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only a RUNNING task is cancelled; a pending or finished one is left alone, so onStart
        // restarts only a fetch that was interrupted.
        if(task!=null) {
            if (task.getStatus() == AsyncTask.Status.RUNNING) {
                Log.d("check78", "stop");
                // cancel(true) interrupts the background thread, and a cancelled AsyncTask calls
                // onCancelled instead of onPostExecute, so the grid is not filled from an
                // interrupted fetch.
                task.cancel(true);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser) {
            arrayList.size();
        }
    }

    /**
     * onPreExecute and onPostExecute run on the main thread and touch the views. doInBackground
     * runs off it and only makes the network call and fills arrayList.
     */
    private class GetImages extends AsyncTask<String,Void,Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.d("check451","yes");
            Log.d("check451",""+recyclerView);
            Log.d("check451",""+progressBar);
            if(recyclerView!=null||progressBar!=null) {
                Log.d("check451","yes1");
            recyclerView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
            nointernet.setVisibility(View.GONE);}
        }

        @Override
        protected Void doInBackground(String... strings) {
            ServiceHandler serviceHandler = new ServiceHandler();
            List<NameValuePair> list = new ArrayList<>();
            // Sends fname (path1 followed by the category name) and pass as POST form fields to
            // baseUrl.
            list.add(new BasicNameValuePair("fname", BuildConfig.path1+param));
            list.add(new BasicNameValuePair("pass", BuildConfig.pass));
            try {

                json = serviceHandler.makeServiceCall(BuildConfig.baseUrl, ServiceHandler.POST, list);
                Log.d("check451","yes"+json);
                // Any parse or network exception is logged and counts as a failure, like a null
                // response.
                JSONObject jsonObject = new JSONObject(json);
                // The response must be an object with an images array, and each entry needs both
                // name and path. getString throws on a missing key and sends the fetch to the
                // failure branch, but paths added before that entry stay in arrayList.
                JSONArray jsonArray = jsonObject.getJSONArray("images");
                // Cleared only after the response parses, so a request that fails before this
                // point leaves the earlier paths in place.
                arrayList.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    Log.d("check451",""+i);
                    object.getString("name");
                    String path=object.getString("path");
                     arrayList.add(path);
                }
            } catch (Exception c) {
                Log.d("check451",""+c.getMessage());
                c.printStackTrace();
                // onPostExecute tests json, so setting it to null here makes a parse error after a
                // non-null response show the failure screen too.
                json = null;
            }
            return null;
        }
        @RequiresApi(api = Build.VERSION_CODES.O)
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Log.d("check451","yes");
            Log.d("check451",""+recyclerView);
            Log.d("check451",""+progressBar);
            Log.e("CheckArray3",""+arrayList.size());
            // A null response, or one that could not be read, counts as failure.
            if (json==null){
                progressBar.setVisibility(View.GONE);
                nointernet.setVisibility(View.VISIBLE);
                // The same fixed text appears whether the request failed, the server answered
                // badly or the JSON lacked images.
                nointernet.setText("Too Slow Internet Connectivity ");
                retry.setVisibility(View.VISIBLE);
                offline.setVisibility(View.VISIBLE);
            }
            else {
                if (recyclerView != null || progressBar != null) {
                    Log.d("check451","yes1");
                    progressBar.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    RecyclerAdapterImage recyclerAdapterImage = new RecyclerAdapterImage(getContext(), arrayList, check);
                    recyclerView.setAdapter(recyclerAdapterImage);
                }
            }
        }
    }
}
