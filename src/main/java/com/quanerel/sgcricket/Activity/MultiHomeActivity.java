/*
 * Runs the app's main screen, built from bottom-navigation tabs, several ad formats and a
 * promoted-app dialog. onCreate makes the window full screen and loads the com.facebook.ads native
 * banner, which falls back to an AdMob native ad on error. It then installs the tab listener with
 * the live-matches tab first and opens any stored footer redirect URL. Each tab tap goes through
 * onNavigationItemSelected to showFragment, which swaps the fragment in main_container. onResume
 * builds a new AdMob interstitial and registers a ConnectivityReceiver that onPause unregisters,
 * so those two lifecycle calls must stay paired. adItems is filled by loadAdData, parseSplashJson
 * or onAdListLoaded and read by the gift animation's click handler.
 */
package com.quanerel.sgcricket.Activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.alnovel.cricketapp.pulselive.android.CipherUtils;
import com.alnovel.cricketapp.pulselive.android.R;
import com.alnovel.cricketapp.pulselive.android.activity.ExitActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdExtendedListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.RewardData;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.quanerel.sgcricket.fragments.BaseFragment;
import com.quanerel.sgcricket.fragments.MoreFragment;
import com.quanerel.sgcricket.fragments.LiveMatchesFragment2;
import com.quanerel.sgcricket.fragments.ResultFragment;
import com.quanerel.sgcricket.fragments.SeriesFragment;
import com.quanerel.sgcricket.fragments.UpcomingFragment;
import com.quanerel.sgcricket.utility.BaseActivity;
import com.quanerel.sgcricket.utility.SGCricket;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.AppUtils;
import com.bumptech.glide.request.RequestOptions;
import model.AppItem;
import com.google.android.gms.ads.formats.NativeAdOptions;
import receiver.ConnectivityReceiver;
import repository.AdRepository;

/**
 * Home screen. It hosts the bottom-navigation tabs in main_container, shows native and
 * interstitial ads, and runs the gift dialog that draws on adItems. As the
 * AdRepository.AdListener, it receives the results of fetchRemoteAds in onAdListLoaded.
 */
public class MultiHomeActivity extends BaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener, AdRepository.AdListener {
    /**
     * Static, so its value outlives this activity instance; onBackPressed sends the user back to
     * the live-matches tab while it is false and then resets it to true.
     */
    public static boolean isOnHomeTab = true;
    /**
     * Assigned in onCreate before openStoredRedirect reads it; null until then, which
     * openStoredRedirect checks for.
     */
    public SharedPreferences prefs;
    LottieAnimationView giftAnimation;
    /**
     * Shuffled copy of the promoted-app list; null until a loader fills it, and the gift click
     * handler treats null the same as empty.
     */
    ArrayList<AppItem> adItems;
    /**
     * A new receiver is created on every onResume, so the instance unregistered in onPause is
     * always the one registered by the latest resume.
     */
    private ConnectivityReceiver networkReceiver;
    /**
     * Assigned only by showInterstitialAd; onBackPressed and onDestroy remove its callbacks inside
     * try blocks, so a call before any showInterstitialAd is swallowed there.
     */
    private Handler handler;
    private ProgressDialog loadingDialog;
    private Runnable adLoadRunnable;
    /**
     * com.facebook.ads interstitial created by showInterstitialAd's delayed runnable; set back to
     * null on load error, on the five-second timeout and in onDestroy.
     */
    private InterstitialAd interstitialAd;
    private AdRepository adDataLoader;
    public com.google.android.gms.ads.InterstitialAd adMobInterstitial;


    /**
     * Requests a com.facebook.ads native banner with all media cached. On success it shows
     * cardView and inflates native_banner_ad_unit into adContainer; on error it hides cardView and
     * loads an AdMob native ad into the cv_native_ad_s views instead.
     */
    private void loadBannerAd(final Context context, final CardView cardView, final NativeAdLayout adContainer) {
        final NativeBannerAd nativeBannerAd = new NativeBannerAd(context, getString(R.string.fb_banner_native));
        // One-element array so the anonymous listener can assign the inflated view, since a
        // captured local variable must be effectively final.
        final LinearLayout[] adView = new LinearLayout[1];
        final NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("diversity","onError: "+adError.getErrorMessage());
                // The banner card is hidden before the fallback, so at most the AdMob card
                // (cv_native_ad_s) becomes visible if that load succeeds.
                cardView.setVisibility(View.GONE);
                // Fall back to the AdMob native ad
                loadAdmobNativeAd(findViewById(R.id.cv_native_ad_s), findViewById(R.id.native_ad_container_s));
            }
            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("divrsity","onAdLoaded: "+ad);
                cardView.setVisibility(View.VISIBLE);
                // Ignores callbacks carrying any ad object other than the one this call created.
                if (nativeBannerAd == null || nativeBannerAd != ad) { return; }
                // Unregister last ad
                nativeBannerAd.unregisterView();
                // Add the Ad view into the ad container.
                LayoutInflater inflater = LayoutInflater.from(context);
                // Inflated with attachToRoot false and added by hand after removeAllViews, so the
                // container holds exactly one ad view even if the ad loads again.
                adView[0] = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unit, adContainer, false);
                adContainer.removeAllViews();
                adContainer.addView(adView[0]);

                // Add the AdOptions view.
                RelativeLayout adChoicesContainer = adView[0].findViewById(R.id.ad_choices_container);
                // The options view is inserted at index 0 of a freshly cleared
                // ad_choices_container; 20 is the icon size in dp.
                AdOptionsView adOptionsView = new AdOptionsView(context, nativeBannerAd, adContainer, AdOptionsView.Orientation.HORIZONTAL,20);
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adOptionsView, 0);

                // Create native UI using the ad metadata.
                TextView nativeAdTitle = adView[0].findViewById(R.id.native_ad_title);
                TextView nativeAdSocialContext = adView[0].findViewById(R.id.native_ad_social_context);
                TextView sponsoredLabel = adView[0].findViewById(R.id.native_ad_sponsored_label);
                MediaView nativeAdIconView = adView[0].findViewById(R.id.native_icon_view);
                Button nativeAdCallToAction = adView[0].findViewById(R.id.native_ad_call_to_action);

                // Set the Text.
                nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
                // INVISIBLE rather than GONE keeps the button's space in the row when the ad has
                // no call to action.
                nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction()?View.VISIBLE: View.INVISIBLE);
                nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
                nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
                sponsoredLabel.setText("Sponsored");

                // Register the Call to Action as the clickable view of the ad.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdCallToAction);
                // Only the call-to-action button is registered as clickable; the icon view is
                // passed as the view that shows the ad's icon.
                nativeBannerAd.registerViewForInteraction(adView[0], nativeAdIconView, clickableViews);
            }
            @Override public void onAdClicked(Ad ad) { }

            @Override public void onLoggingImpression(Ad ad) { }

        };

        // load the ad
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL)
                        .withAdListener(nativeAdListener).build());
        

    }

    /**
     * Returns false only for a null fragment and true otherwise. onNavigationItemSelected hands
     * this straight back as the navigation selection result.
     */
    private boolean showFragment(Fragment fragment, String tag) {
        if (fragment == null) return false;

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment sits in main_container; the transaction is not added
        // to the back stack, so returning to the home tab is handled by onBackPressed instead.
        transaction.replace(R.id.main_container, fragment,tag);
        // commit() schedules the change on the main thread rather than running it at once.
        transaction.commit();
        return true;
    }

    /**
     * Opens the URL stored under starMainfooterredirect through openUrl on the UI thread; every
     * exception is swallowed, so a bad stored value leaves the screen unchanged.
     */
    private void openStoredRedirect() {
        try {
            if (prefs != null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // A missing key defaults to an empty string, and an empty value opens
                            // nothing.
                            if (!TextUtils.isEmpty(prefs.getString("starMainfooterredirect", "")))
                                openUrl(prefs.getString("starMainfooterredirect", ""));
                        } catch (Exception e) { }
                    }
                });
            }
        } catch (Exception e) { }
    }

    /**
     * Registers this activity as the tab listener and shows the live-matches fragment directly,
     * without passing through onNavigationItemSelected.
     */
    private void setupBottomNavigation() {
        BottomNavigationView bottomNavigationView = findViewById(R.id.bottom_navigation);
        bottomNavigationView.setOnNavigationItemSelectedListener(this);
        showFragment(new LiveMatchesFragment2(),"MultipleMatchFragment");
    }


    /**
     * Binds each asset of an AdMob UnifiedNativeAd to its view in s_ad_unit_admob_small;
     * setNativeAd runs last, after every asset view is registered and filled.
     */
    private void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        VideoController vc = nativeAd.getVideoController();
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        com.google.android.gms.ads.formats.MediaView mediaView = adView.findViewById(R.id.ad_media);
        ImageView mainImageView = adView.findViewById(R.id.ad_image);

        // Exactly one of mediaView and mainImageView stays visible, chosen by vc.hasVideoContent().
        if (vc.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);
            // Needs at least one element in nativeAd.getImages(). An empty list throws here, and
            // loadAdmobNativeAd's catch then leaves the container as it was.
            mainImageView.setImageDrawable(nativeAd.getImages().get(0).getDrawable());
        }

        // Asset views are registered on adView before setNativeAd so the SDK can attach clicks and
        // impressions to them.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // A missing icon uses GONE and frees its space, while a missing price, store, rating or
        // advertiser uses INVISIBLE and keeps the layout stable.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);
    }

    /**
     * Starts a load with this activity as the AdRepository.AdListener; results come back through
     * onAdListLoaded. Each call replaces adDataLoader with a new repository.
     */
    private void fetchRemoteAds() {
        adDataLoader = new AdRepository();
        adDataLoader.loadApps(MultiHomeActivity.this, CipherUtils.decode("8D34B063B283DC87314095CBEC0D7A364C7D91E27288949E9D8806C4822B4987"), false);
    }

    /**
     * Offline path of loadAdData that rebuilds adItems from the cached splash_json preference.
     * Nothing changes unless status is true. A missing status or data key throws JSONException,
     * which is printed and leaves adItems as it was, although the links may already be updated.
     */
    private void parseSplashJson() {
        String dataStr = AppUtils.getPrefString(this, "splash_json");
        if (!TextUtils.isEmpty(dataStr)) {
            try {
                JSONObject jsonObject = new JSONObject(dataStr);
                if (jsonObject.getBoolean("status")) {
                    // optString gives an empty string for a missing key, so the isEmpty test is
                    // what keeps an absent link from overwriting AppUtils.acLink or
                    // AppUtils.privacyLink.
                    if (jsonObject.optString("ac_link") != null && !TextUtils.isEmpty(jsonObject.optString("ac_link")))
                        AppUtils.acLink = jsonObject.optString("ac_link");

                    if (jsonObject.optString("privacy_link") != null && !TextUtils.isEmpty(jsonObject.optString("privacy_link")))
                        AppUtils.privacyLink = jsonObject.optString("privacy_link");


                    JSONArray array = jsonObject.getJSONArray("data");


                    // An empty data array returns early, so adItems keeps whatever earlier load
                    // filled it with.
                    if (array.length() == 0) {
                        return;
                    }
                    // Reuses the repository from fetchRemoteAds when one exists; otherwise one is
                    // created only to parse the array.
                    if (adDataLoader == null) {
                        adDataLoader = new AdRepository();
                    }
                    ArrayList<AppItem> items = adDataLoader.parseApps(array);
                    // A fresh list each time, shuffled so the gift dialog starts from a random
                    // entry.
                    adItems = new ArrayList<>();
                    adItems.addAll(items);
                    Collections.shuffle(adItems);

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Builds a fresh AdMob interstitial on every onResume. onAdClosed and onAdFailedToLoad set
     * the field to null, after which showInterstitialIfLoaded does nothing until the next
     * onResume.
     */
    public void loadInterstitialAd(Context context) {
        adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(context);
        adMobInterstitial.setAdUnitId(context.getResources().getString(R.string.admob_interstitial));
        adMobInterstitial.loadAd(new AdRequest.Builder().build());
        adMobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Clearing the field turns showInterstitialIfLoaded into a no-op, so a closed ad
                // is not shown again until the next onResume builds another.
                adMobInterstitial = null;
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                adMobInterstitial = null;
                Log.i("dsityadmobintr", "onAdFailedToLoad: " + errorCode);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                Log.i("dsityadmobintr", "onAdLeftApplication: ");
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
     * Opens url with whatever app handles ACTION_VIEW. TextUtils.isEmpty also covers null, so null
     * or empty does nothing, and failures such as no matching app are printed instead of crashing.
     */
    public void openUrl(String url) {
        try {
            if (!TextUtils.isEmpty(url) && url.length() > 0) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Online, adItems is seeded at once from AppUtils.splashApps (when non-empty) so the gift
     * dialog has data before fetchRemoteAds answers; onAdListLoaded then rebuilds it. Offline, the
     * cached splash_json is used instead.
     */
    public void loadAdData() {
        if (AppUtils.isNetworkAvailable(this)) {
            if (AppUtils.splashApps.size() > 0) {
                adItems = new ArrayList<>();
                adItems.addAll(AppUtils.splashApps);
                Collections.shuffle(adItems);
            }
            this.fetchRemoteAds();
        } else {
            this.parseSplashJson();
        }
    }

    public void showInterstitialIfLoaded() {
        // Shows only when an instance exists and isLoaded() is true.
        if (adMobInterstitial != null && adMobInterstitial.isLoaded()) {
            adMobInterstitial.show();
        }
    }

    /**
     * After one second it shows a non-cancelable wait dialog and requests a com.facebook.ads
     * interstitial, showing it from onAdLoaded. A second timer gives up five seconds after the
     * dialog appears. Called at t=0: dialog at 1s, timeout at 6s. If the ad loads at 3s, the
     * dialog is dismissed and shown ad stays; if nothing arrives by 6s, the timeout dismisses the
     * dialog and destroys the request.
     */
    public void showInterstitialAd(final Context context) {
        // A new Handler on each call; only the latest runnable can still be cancelled by
        // onBackPressed or onDestroy.
        handler = new Handler();
        adLoadRunnable = new Runnable() {
            @Override
            public void run() {
                loadingDialog = new ProgressDialog(context, R.style.s_FbAdDialogStyle);
                loadingDialog.setMessage("Please wait ad is loading..");
                loadingDialog.setCancelable(false);
                loadingDialog.show();
                // Give up waiting for the ad after five seconds
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The dialog is already hidden once onAdLoaded or onError has run, so
                            // the ad is destroyed here only when neither answered in time.
                            if (loadingDialog.isShowing() && loadingDialog != null) {
                                loadingDialog.dismiss();
                                interstitialAd.destroy();
                                interstitialAd = null;
                            }
                        } catch (Exception ex) {
                        }
                    }
                }, 5000);
                interstitialAd = new InterstitialAd(context, getString(R.string.fb_interstitial));

                InterstitialAd.InterstitialLoadAdConfig interstitialLoadAdConfig =
                        interstitialAd.buildLoadAdConfig()
                                .withAdListener(new InterstitialAdExtendedListener() {
                                    @Override
                                    public void onInterstitialDisplayed(Ad ad) {

                                    }

                                    @Override
                                    public void onInterstitialDismissed(Ad ad) {

                                    }

                                    @Override
                                    public void onError(Ad ad, AdError adError) {
                                        Log.i("hr", "onError:n " + adError.getErrorCode() + " " + adError.getErrorMessage());
                                        // Destroys the failed request and closes the wait dialog
                                        // so the screen is not left blocked.
                                        ad.destroy();
                                        interstitialAd = null;
                                        try {
                                            if (loadingDialog.isShowing() && loadingDialog != null)
                                                loadingDialog.dismiss();
                                        } catch (Exception e) {  }
                                    }

                                    @Override
                                    public void onAdLoaded(Ad ad) {
                                        // After the timeout the field is null, so an ad that loads
                                        // late is not shown.
                                        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                                            try {
                                                if (loadingDialog.isShowing() && loadingDialog != null)
                                                    loadingDialog.dismiss();
                                            } catch (Exception e) {  }
                                            interstitialAd.show();
                                        }
                                    }

                                    @Override
                                    public void onAdClicked(Ad ad) {

                                    }

                                    @Override
                                    public void onLoggingImpression(Ad ad) {

                                    }

                                    @Override
                                    public void onInterstitialActivityDestroyed() {

                                    }

                                    @Override
                                    public void onRewardedAdCompleted() {

                                    }

                                    @Override
                                    public void onRewardedAdServerSucceeded() {

                                    }

                                    @Override
                                    public void onRewardedAdServerFailed() {

                                    }
                                })
                                .withCacheFlags(EnumSet.of(CacheFlag.VIDEO))
                                .withRewardData(new RewardData("YOUR_USER_ID", "YOUR_REWARD", 10))
                                .build();

                interstitialAd.loadAd(interstitialLoadAdConfig);
            }
        };
        // The one-second delay before the dialog and the request; onBackPressed and onDestroy
        // cancel it if it has not run yet.
        handler.postDelayed(adLoadRunnable, 1000);
    }


    /**
     * Loads an AdMob native ad into frameLayout. onAdLoaded shows cardView and onAdFailedToLoad
     * hides it. Any exception while populating leaves the old contents in place.
     */
    public void loadAdmobNativeAd(LinearLayout cardView, LinearLayout frameLayout) {
        // cardView is the card to show or hide and frameLayout is the container that receives the
        // inflated ad view.
        AdLoader.Builder adLoadBuilder = new AdLoader.Builder(this, getString(R.string.admob_native));
        adLoadBuilder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                try {
                    // Inflated with a null parent, so the layout root's own layout params are
                    // dropped and frameLayout's addView defaults apply.
                    UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.s_ad_unit_admob_small, null);
                    populateNativeAd(unifiedNativeAd, adView);
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                } catch (Exception e) { }
            }
        });

        VideoOptions adOptions = new VideoOptions.Builder().build();
        NativeAdOptions.Builder adBuilder = new NativeAdOptions.Builder();
        adBuilder.setVideoOptions(adOptions);
        adLoadBuilder.withNativeAdOptions(adBuilder.build());

        adLoadBuilder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Hides the card on failure; a later successful load makes it visible again
                // through onAdLoaded.
                cardView.setVisibility(View.GONE);
                Log.i("dsityadmobnative", "onAdFailedToLoad: " + errorCode);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                cardView.setVisibility(View.VISIBLE);
            }
        });
        AdLoader adLoader = adLoadBuilder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }


    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Creates a new fragment instance on each tap. navigation_upcoming and navigation_more
        // both keep the initial tag UpcomingMatchFragment. An unknown id leaves fragment null, so
        // showFragment returns false and the tab is not marked selected.
        BaseFragment fragment = null;
        String activeTAG = "UpcomingMatchFragment";

        switch (item.getItemId()) {
            case R.id.navigation_home:
                fragment = new LiveMatchesFragment2();
                activeTAG = "MultipleMatchFragment";
                break;
                case R.id.navigation_result:
                fragment = new ResultFragment();
                activeTAG = "ResultsFragment";
                break;
            case R.id.navigation_upcoming:
                fragment = new UpcomingFragment();
                break;
                case R.id.navigation_series:
                fragment = new SeriesFragment();
                activeTAG = "SeriesFragment";
                break;



            case R.id.navigation_more:
                fragment = new MoreFragment();
                break;
            default:
                activeTAG = null;
                break;
        }

        return showFragment(fragment, activeTAG);
    }

    /**
     * Primary results replace AppUtils.splashApps, with null or empty becoming a new empty list.
     * adItems is rebuilt as a separate shuffled copy, so later shuffles never reorder splashApps.
     * Secondary results only update AppUtils.exitApps.
     */
    @Override
    public void onAdListLoaded(ArrayList<AppItem> items, boolean secondary) {
        // Primary results feed splashApps and the gift dialog list; secondary ones feed exitApps
        // only.
        if (!secondary) {
            if (items == null || items.size() <= 0) {
                AppUtils.splashApps = new ArrayList<>();
            } else {
                AppUtils.splashApps = items;
            }
            adItems = new ArrayList<>();
            adItems.addAll(AppUtils.splashApps);
            Collections.shuffle(adItems);
        } else {
            if (items == null || items.size() <= 0) {
                AppUtils.exitApps = new ArrayList<>();
            } else {
                AppUtils.exitApps = items;
            }
        }

    }

    @Override
    public void onBackPressed() {
        // Checked in order: away from the home tab the press returns to live matches and is
        // consumed; with back-stack entries it pops normally; otherwise ExitActivity is started
        // and the pending delayed interstitial request is cancelled, without finishing this
        // activity.
        if(!isOnHomeTab){
            isOnHomeTab = true;
            showFragment(new LiveMatchesFragment2(),"MultipleMatchFragment");
        }
        else if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
        }
        else {
            startActivity(new Intent(this, ExitActivity.class));
            try {
                handler.removeCallbacks(adLoadRunnable);
            } catch (Exception e) {  }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before setContentView, or Android throws because content
        // was already added.
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // prefs must be set before openStoredRedirect below, which skips its work when prefs is
        // null.
        prefs = SGCricket.getInstance().getPreferences();
        setContentView(R.layout.activity_main_ly);

        // Runs after setContentView so the banner card and container exist to be found.
        loadBannerAd(this, findViewById(R.id.cv_native_ad), findViewById(R.id.native_banner_ad_container));

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        setupBottomNavigation();

        openStoredRedirect();
        giftAnimation = findViewById(R.id.gift);

        giftAnimation.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Needs a network connection; with adItems null or empty a toast replaces the
                // dialog.
                if (AppUtils.isNetworkAvailable(MultiHomeActivity.this)) {
                    final Dialog dialog = new Dialog(MultiHomeActivity.this);
                    // Not cancelable, so only the dismiss or download button closes it.
                    dialog.setCancelable(false);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.ad_dialog_ad);
                    Button dialogDismiss = dialog.findViewById(R.id.dialog_dismiss);
                    Button dialogDownload = dialog.findViewById(R.id.dialog_download);

                    TextView adText = dialog.findViewById(R.id.dialog_ad_text);
                    TextView adTitle = dialog.findViewById(R.id.dialog_ad_title);
                    ImageView adIcon = dialog.findViewById(R.id.dialog_ad_icon);

                    if (adItems != null && adItems.size() > 0) {
                        // Shuffled before each show, so index 0 picks a random app for the title,
                        // the icon and the download link.
                        Collections.shuffle(adItems);
                        adTitle.setText(adItems.get(0).getTitle());
                        Glide.with(MultiHomeActivity.this).load(adItems.get(0).getIconUrl()).apply(RequestOptions.placeholderOf(R.mipmap.ic_launcher)).into(adIcon);
                        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.ad_shake);
                        // The shake on adText repeats until the dialog closes.
                        animation.setRepeatCount(Animation.INFINITE);
                        dialogDownload.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(adItems.get(0).getLink()));
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        });

                        adText.startAnimation(animation);
                        dialogDismiss.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    } else {
                        Toast.makeText(MultiHomeActivity.this, "No Data Found!!!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(MultiHomeActivity.this, "Check Your Internet Conncetion!!!", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Cancels a pending delayed interstitial request and destroys any com.facebook.ads
            // interstitial; if showInterstitialAd never ran, the failing removeCallbacks is
            // swallowed and the destroy step is skipped.
            handler.removeCallbacks(adLoadRunnable);
            if (interstitialAd != null) {
                interstitialAd.destroy();
                interstitialAd = null;
            }
        } catch (Exception e) {  }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with registerReceiver in onResume; unregistering a receiver that was never
        // registered would throw.
        this.unregisterReceiver(this.networkReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so each return to this screen requests a new AdMob interstitial.
        this.loadInterstitialAd(this);
        this.networkReceiver = new ConnectivityReceiver(this);
        this.registerReceiver(this.networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
