/*
 * Shows a three-column grid of apps when the user is leaving, plus a one-time prompt to rate the
 * app. The list comes from AdRepository when online, or from the JSON cached under "exit_json"
 * when offline. Fetched lists come back through onAdListLoaded, which stores them in
 * AppUtils.exitApps and switches between the data and empty layouts. The exit button leads to
 * ThankYouActivity, and an OK result from it closes this screen too. A connectivity receiver is
 * registered in onResume and removed in onPause, so it only runs while the screen is in front.
 */
package com.alnovel.cricketapp.pulselive.android.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.AppAdapter;
import model.AppItem;
import receiver.ConnectivityReceiver;
import repository.AdRepository;
import utils.AppUtils;

import com.alnovel.cricketapp.pulselive.android.CipherUtils;
import com.alnovel.cricketapp.pulselive.android.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements AdListener so AdRepository can hand fetched lists back through onAdListLoaded.
 */
public class ExitActivity extends AppCompatActivity implements AdRepository.AdListener {
    private ImageView exitButton,retryButton;
    private LinearLayout dataLayout,emptyLayout;
    private ConnectivityReceiver connectivityReceiver;
    private RecyclerView appList;
    private AppAdapter appAdapter;
    private GridLayoutManager gridLayoutManager;

    /**
     * Holds the last value read from the "Rate_Dialog" preference; it is refreshed in the delayed
     * check in onCreate.
     */
    private boolean rateDialogShown =false;

    private AdRepository adRepository;


    /**
     * Uses findViewById, so it must run after setContentView, as onCreate does.
     */
    private void initViews() {
        exitButton =  findViewById(R.id.exitBtn);
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1001 must match the check in onActivityResult for the result to be
                // passed on.
                Intent intent = new Intent(ExitActivity.this, ThankYouActivity.class);
                startActivityForResult(intent, 1001);
                finish();
            }
        });

        appList = findViewById(R.id.rvAppList);
        dataLayout = findViewById(R.id.ll_data);
        emptyLayout = findViewById(R.id.iv_nodata);
        retryButton = findViewById(R.id.btntryAgain);
        // The retry button warns when offline; while connected it loads the app list again.
        retryButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!AppUtils.isNetworkAvailable(ExitActivity.this)) {
                    Toast.makeText(ExitActivity.this, "No Internet Connection..", Toast.LENGTH_SHORT).show();
                } else {
                    loadAppList();
                }
            }
        });
    }

    /**
     * The dialog is not cancelable, so only the close image or a tap on the animated image
     * dismisses it.
     */
    private void showRateDialog() {
        final Dialog dialog =new Dialog(ExitActivity.this, android.R.style.Theme_Translucent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.ad_layout_rate);
        dialog.setCancelable(false);

        AlphaAnimation inAnim = new AlphaAnimation(0, 10);
        inAnim.setDuration(2000);
        inAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

                AppUtils.setPrefBoolean(ExitActivity.this, "Rate_Dialog", true);

                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(myAppLinkToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        ImageView closeImg = dialog.findViewById(R.id.ic_close);
        ImageView gifImg = dialog.findViewById(R.id.gifImg);

        // If Glide throws, the image stays empty and the dialog still shows.
        try{
            com.bumptech.glide.Glide.with(this).asGif().load(R.drawable.ad_ty_gif).into(gifImg);
        }catch (Exception e)
        {

        }



        gifImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                    // The flag is set before the store launch, so the delayed check in onCreate
                    // skips the dialog next time even if the store cannot be opened.
                    AppUtils.setPrefBoolean(ExitActivity.this, "Rate_Dialog", true);

                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(myAppLinkToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });

        closeImg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Any exception from show is swallowed, so a dialog that cannot be shown just does not
        // appear.
        try{
            dialog.show();
        }
        catch (Exception e)
        {

        }
    }

    /**
     * Chooses one of two encoded addresses by the flag and decodes it with CipherUtils before the
     * request. The same flag is passed through so onAdListLoaded can tell which list arrived.
     */
    private void fetchAppList(boolean isExitList) {
        String apiUrl = isExitList
                ? "8D34B063B283DC87314095CBEC0D7A36EBF7A934FC0F70757BBEBDB7EF7D2634"
                : "8D34B063B283DC87314095CBEC0D7A364C7D91E27288949E9D8806C4822B4987";
        adRepository.loadApps(this, CipherUtils.decode(apiUrl), isExitList);
    }

    /**
     * The first call creates the adapter and attaches gridLayoutManager; later calls reuse the
     * adapter through updateList. gridLayoutManager is set in onCreate, so this must not run
     * before that.
     */
    private void showAppList(final ArrayList<AppItem> listApps) {
        if (appAdapter == null) {
            appAdapter = new AppAdapter(this, listApps);
            appList.setLayoutManager(gridLayoutManager);
            appList.setAdapter(appAdapter);
        } else {
            appAdapter.updateList(listApps);
        }
    }

    /**
     * Offline fallback. An empty cache shows the empty layout. A cache without a "data" array
     * throws JSONException, which is printed and leaves the views as they were.
     */
    private void loadCachedAppList() {
        String jsonString = AppUtils.getPrefString(this, "exit_json");
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                JSONObject object = new JSONObject(jsonString);
                // The shared links are only overwritten by non-empty cached values, so earlier
                // values survive a blank field.
                if (object.optString("ac_link") != null && !TextUtils.isEmpty(object.optString("ac_link"))) {
                    AppUtils.acLink = object.optString("ac_link");
                }
                if (object.optString("privacy_link") != null && !TextUtils.isEmpty(object.optString("privacy_link"))) {
                    AppUtils.privacyLink = object.optString("privacy_link");
                }
                JSONArray array = object.getJSONArray("data");
                final ArrayList<AppItem> listApps;
                // An empty "data" array still replaces exitApps, with an empty list, and is passed
                // to the adapter.
                if (array.length() != 0) {
                    listApps = adRepository.parseApps(array);
                    AppUtils.exitApps = listApps;
                } else {
                    listApps = new ArrayList<>();
                    AppUtils.exitApps = listApps;
                }
                showAppList(listApps);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            dataLayout.setVisibility(View.GONE);
        }
    }

    /**
     * When online, any list already in AppUtils.exitApps is shown at once and then refreshed by
     * the fetch, whose result arrives in onAdListLoaded. When offline, the cached JSON is used
     * instead.
     */
    public void loadAppList() {
        if (AppUtils.isNetworkAvailable(this)) {
            if (AppUtils.exitApps.size() > 0) {
                showAppList(AppUtils.exitApps);
            }
            fetchAppList(true);
        } else {
            loadCachedAppList();
        }
    }

    /**
     * Only exit lists replace exitApps, and a null list becomes an empty one. The visibility check
     * below reads exitApps whatever the flag, so a non-exit reply still toggles the layouts from
     * the current list. For example, an empty exit reply shows emptyLayout.
     */
    @Override
    public void onAdListLoaded(ArrayList<AppItem> listApps, boolean isExitList) {
        if (isExitList) {
            AppUtils.exitApps = (listApps != null) ? listApps : new ArrayList<AppItem>();
            showAppList(AppUtils.exitApps);
        }
        if (!(AppUtils.exitApps.size() > 0)) {
            emptyLayout.setVisibility(View.VISIBLE);
            dataLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            dataLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes ThankYouActivity's OK result on to this activity's caller and closes this screen
        // as well.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * No call to super, so the back key does nothing; the exit button is the way out.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ad_activity_exit);

        adRepository = new AdRepository();

        initViews();
        // A vertical grid with 3 columns. It is built after initViews but before any list can
        // reach showAppList.
        gridLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);

        // Offer the rate dialog once, until the user has been sent to the store
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // The preference is read one second after creation. On a first visit it is false
                // and the dialog shows; once the user has tapped through to the store, it is true
                // and the dialog is skipped.
                rateDialogShown = AppUtils.getPrefBoolean(ExitActivity.this, "Rate_Dialog");
                if (!rateDialogShown) {
                    showRateDialog();
                }
            }
        }, 1000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with onResume; each resume registers a new receiver, so each pause must remove it.
        unregisterReceiver(connectivityReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver is given this activity.
        connectivityReceiver = new ConnectivityReceiver(this);
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
