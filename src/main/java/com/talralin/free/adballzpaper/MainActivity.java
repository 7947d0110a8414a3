/*
 * Hosts the app's fragments in one container and manages its ads. onCreate shows the menu,
 * overlays the loading screen, sets up the interstitial and preloads a hidden banner that
 * ExitFragment later displays; onPostCreate starts the first interstitial load. The interstitial
 * is shown from LoadingFragment and from a timer two seconds after the soundboard opens, but only
 * while the activity is between onResume and onPause or onStop. Back from the visible menu opens
 * an exit overlay instead of leaving.
 */
package com.talralin.free.adballzpaper;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import funny.vn.iamsurethiswillwork.GetMoreAppsFragment;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends FragmentActivity {

    private InterstitialAd interstitial;
    private Timer timer;
    private boolean mIsVisible = false;
    AdRequest adRequest;
    public AdView bannerAd;

    /**
     * Built on the thread that creates the activity, so when Timer tasks post here,
     * displayInterstitial runs on that thread rather than on the timer's.
     */
    final Handler adHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            displayInterstitial();
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        if (savedInstanceState == null) {
            // After a restore the fragment manager brings back the menu itself, so it is added
            // only on a fresh start; the loading overlay below is added each time.
            getFragmentManager().beginTransaction().add(R.id.container, new MenuFragment(), "MainFragment").commit();
        }

        getFragmentManager().beginTransaction().add(R.id.container, new LoadingFragment(), "LoadingFragment").commit();
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getResources().getString(R.string.ad_interstitial_id));
        adRequest = new AdRequest.Builder().addTestDevice("34E1C9372CC1A73A667B21C58890FC8A").build();
        interstitial.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // A shown interstitial cannot be shown again, so a new one is requested each time
                // it closes.
                adRequest = new AdRequest.Builder().addTestDevice("34E1C9372CC1A73A667B21C58890FC8A").build();
                interstitial.loadAd(adRequest);
            }
        });

        // Loaded now but kept GONE until ExitFragment attaches it.
        bannerAd = preloadAdView();
    }

    public AdView preloadAdView()
    {
        AdView adView = new AdView(this);
        adView.setVisibility(View.GONE);
        adView.setAdUnitId(getString(R.string.ad_banner_id));
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        AdRequest bannerRequest = new AdRequest.Builder().addTestDevice("34E1C9372CC1A73A667B21C58890FC8A").build();
        adView.loadAd(bannerRequest);

        return adView;
    }

    @Override
    public void onStart() {
        super.onStart();
        SharedPreferences sp = getSharedPreferences("localPreferences",MODE_PRIVATE);
        boolean isFirstRun = sp.getBoolean("isFirstRun", true);
        if (isFirstRun){
            new AlertDialog.Builder(this)
                    .setTitle("Cookies")
                    .setMessage("This app is using cookies to ensure the best " +
                            "experience for our users ")
                    .setNeutralButton("Got it", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            // The flag is cleared only when the button is pressed, so a notice
                            // dismissed any other way appears again on the next start.
                            sp.edit().putBoolean("isFirstRun", false).commit();
                        }
                    })
                    .show();
        }

    }

    public void changeScreen(View v) {
        getFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.container, new FartFragment()).commit();
        DisplayAdTask adTask = new DisplayAdTask();
        // One Timer is reused for all tasks and cancelled in onDestroy.
        if (timer == null)
            timer = new Timer();
        timer.schedule(adTask,2000);
    }

    public void showMoreApps(View v) {
        getFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.container, new GetMoreAppsFragment()).commit();
    }
    class DisplayAdTask extends TimerTask
    {
        @Override
        public void run() {
            adHandler.sendEmptyMessage(0);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        mIsVisible = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsVisible = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsVisible = false;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Uses the request built in onCreate; later loads use the one rebuilt on close.
        interstitial.loadAd(adRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }

    private Fragment findFragmentByTag(String tag) {
        return getFragmentManager().findFragmentByTag(tag);
    }

    @Override
    public void onBackPressed() {

        // Once another screen has replaced the menu, the menu is not visible, so back then pops
        // the back stack through the default handling.
        if (findFragmentByTag("MainFragment") != null &&
                findFragmentByTag("MainFragment").isVisible()
                && findFragmentByTag("exitFrag") == null) {
                getFragmentManager().beginTransaction().add(R.id.container, new ExitFragment(),"exitFrag").commit();
        } else
            super.onBackPressed();
    }

    public void displayInterstitial() {
        // Skipped silently when the ad is not ready or the activity is not in the foreground.
        if (interstitial.isLoaded() && mIsVisible) {
            interstitial.show();
        }
    }
}
