/*
 * A splash screen that starts loading an interstitial ad, requests the non-exit app list and
 * reports the app install once. After four seconds the skip button appears; tapping it opens
 * SecondSplashActivity, showing the interstitial over it if the ad has loaded by then. Install
 * reporting is tracked by the "gm" preference, so it happens once per install, on the first launch
 * that has a network connection.
 */
package com.alnovel.cricketapp.pulselive.android.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import model.AppItem;
import repository.AdRepository;
import task.InstallRecordTask;
import utils.AppUtils;

import com.alnovel.cricketapp.pulselive.android.CipherUtils;
import com.alnovel.cricketapp.pulselive.android.R;
import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

/**
 * The listener exists only so this activity can be passed to loadApps; onAdListLoaded ignores what
 * arrives.
 */
public class FirstSplashActivity extends AppCompatActivity  implements AdRepository.AdListener{
    private ImageView skipButton;
    private LinearLayout transLayout;
    private InterstitialAd interstitialAd;
    private TextView titleText, subtitleText;
    /**
     * These static preference fields are shared by all instances and are assigned in
     * registerInstall.
     */
    static SharedPreferences prefs;
    static SharedPreferences.Editor prefsEditor;
    private int launchCount;
    String gmStatus;
    private AdRepository adRepository;



    /**
     * The ad unit id comes from a string resource. The listener adds nothing beyond super except
     * logging the error code under "d_ad_intr" when loading fails.
     */
    private void initInterstitial(Context context) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getResources().getString(R.string.admob_interstitial));
        interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                Log.d("d_ad_intr", "onAdFailedToLoad: " + errorCode);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();

            }
        });
    }

    /**
     * Loading runs in the background; openSecondSplash later checks isLoaded to decide whether to
     * show the ad.
     */
    private void loadInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Requests the non-exit list (flag false). The reply reaches this activity's empty
     * onAdListLoaded.
     */
    private void fetchSplashData() {

        adRepository = new AdRepository();
        adRepository.loadApps(this, CipherUtils.decode("8D34B063B283DC87314095CBEC0D7A364C7D91E27288949E9D8806C4822B4987"), false);
    }

    /**
     * Each call creates a new Typeface from the bundled asset.
     */
    public static Typeface getBoldTypeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "Roboto-Bold.ttf");
    }

    // Reports the install once: "gm" goes from "" to "0" on first launch, then to "1" once reported
    private void registerInstall(String packageName) {
        prefs = this.getSharedPreferences(getPackageName(), MODE_PRIVATE);
        gmStatus = prefs.getString("gm", "");
        if (launchCount == 0 && gmStatus.equals("")) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("gm", "0");
            editor.commit();
            // Reread so that gmStatus reflects the committed "0".
            gmStatus = prefs.getString("gm", "");
        }
        // Offline launches leave "gm" at "0". For example, a first launch offline goes from "" to
        // "0" with no report; the next launch online runs the task and stores "1".
        if (AppUtils.isNetworkAvailable(FirstSplashActivity.this)) {
            try {
                if (gmStatus.equals("0")) {
                    // "gm" is set to "1" right after the task starts, without waiting for it to
                    // finish, so the report is not retried.
                    new InstallRecordTask(getApplicationContext()).execute(packageName);
                    prefsEditor = prefs.edit();
                    prefsEditor.putString("gm", "1");
                    prefsEditor.commit();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * The next activity is started before the ad is shown, so the interstitial appears over it. If
     * no ad has loaded, the reference is dropped. Either way the splash finishes and leaves the
     * back stack.
     */
    private void openSecondSplash() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            startActivity(new Intent(FirstSplashActivity.this, SecondSplashActivity.class));
            interstitialAd.show();
        } else {
            startActivity(new Intent(FirstSplashActivity.this, SecondSplashActivity.class));
            interstitialAd = null;
        }

        finish();
    }

    @Override
    public void onAdListLoaded(ArrayList<AppItem> listApps, boolean isExitList) {

    }

    /**
     * No call to super, so the back key does nothing; skip is the way forward.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         // Must come before setContentView, which the framework requires for window features.
         requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ad_activity_first_splash);


        // Registers a fixed device id as a test device with the ad SDK's settings.
        AdSettings.addTestDevice("aa9b24ba-9713-4a1e-91a5-55c68acf0013");

        initInterstitial(FirstSplashActivity.this);
        loadInterstitialAd();

        skipButton = findViewById(R.id.btnSkip);
        transLayout = findViewById(R.id.llTrans);

        titleText = findViewById(R.id.textView1);
        subtitleText = findViewById(R.id.textView3);

        titleText.setTypeface(getBoldTypeface(this));
        subtitleText.setTypeface(getBoldTypeface(this));

        // The blink starts now. After 4000 ms the skip button is made visible and transLayout is
        // hidden.
        Animation blink = AnimationUtils.loadAnimation(this, R.anim.ad_blink);
        findViewById(R.id.btnSkip).startAnimation(blink);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                skipButton.setVisibility(View.VISIBLE);
                transLayout.setVisibility(View.GONE);
            }
        }, 4000);


        // Both run once per creation. The install report needs the package name, which is passed
        // through to InstallRecordTask.
        fetchSplashData();

        registerInstall(getPackageName());

        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSecondSplash();
            }
        });
    }
}
