/*
 * A main screen where tapping a gift animation opens a dialog promoting one app from a shuffled
 * list. The list, adItems, is filled from AppUtils.splashApps, from a network reply through
 * onAdListLoaded, or from the JSON cached under "splash_json" when offline. Replies for the exit
 * list are stored in AppUtils.exitApps. A connectivity receiver is registered in onResume and
 * removed in onPause.
 */
package com.alnovel.cricketapp.pulselive.android.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import model.AppItem;
import receiver.ConnectivityReceiver;
import repository.AdRepository;
import utils.AppUtils;

import com.alnovel.cricketapp.pulselive.android.CipherUtils;
import com.alnovel.cricketapp.pulselive.android.R;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.bumptech.glide.request.RequestOptions;

public class MainActivity extends AppCompatActivity implements AdRepository.AdListener {

    LottieAnimationView giftAnimation;
    private ConnectivityReceiver connectivityReceiver;
    /**
     * A shuffled copy of the splash list; index 0 is the item the dialog shows.
     */
    ArrayList<AppItem> adItems;

    private AdRepository adRepository;


    /**
     * Creates a new repository on each call and requests the non-exit list (flag false); the reply
     * arrives in onAdListLoaded.
     */
    private void fetchAdData() {
        adRepository = new AdRepository();
        adRepository.loadApps(this, CipherUtils.decode("8D34B063B283DC87314095CBEC0D7A364C7D91E27288949E9D8806C4822B4987"), false);
    }

    /**
     * Returns early when "status" is false. A missing "status" or "data" throws JSONException,
     * which is printed. An empty "data" array leaves adItems unchanged.
     */
    private void loadCachedAdData() {
        String jsonString = AppUtils.getPrefString(this, "splash_json");
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                JSONObject object = new JSONObject(jsonString);
                if (!object.getBoolean("status")) {
                    return;
                }
                if (object.optString("ac_link") != null && !TextUtils.isEmpty(object.optString("ac_link"))) {
                    AppUtils.acLink = object.optString("ac_link");
                }
                if (object.optString("privacy_link") != null && !TextUtils.isEmpty(object.optString("privacy_link"))) {
                    AppUtils.privacyLink = object.optString("privacy_link");
                }
                JSONArray array = object.getJSONArray("data");
                if (array.length() != 0) {
                    // The repository is created here only so parseApps can be used, in case no
                    // fetch has happened yet.
                    if (adRepository == null) {
                        adRepository = new AdRepository();
                    }
                    ArrayList<AppItem> listApps = adRepository.parseApps(array);
                    // Copies the parsed list before shuffling, so the parsed list keeps its order.
                    adItems = new ArrayList<>();
                    adItems.addAll(listApps);
                    Collections.shuffle(adItems);
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * When online, the cached splash list fills adItems at once and the network reply replaces it
     * later. ConnectivityReceiver calls it; until it has, adItems may still be null on a click.
     */
    public void loadAdItems() {
        if (AppUtils.isNetworkAvailable(MainActivity.this)) {
            if (AppUtils.splashApps.size() > 0) {
                adItems = new ArrayList<>();
                adItems.addAll(AppUtils.splashApps);
                Collections.shuffle(adItems);
            }
            fetchAdData();
        } else {
            loadCachedAdData();
        }
    }


    /**
     * A non-exit reply replaces splashApps, with null or empty becoming a new empty list, and
     * rebuilds adItems as a shuffled copy. An empty reply therefore leads to "No Data Found!!!" on
     * the next tap. An exit reply is only stored, where ExitActivity.loadAppList can show it at
     * once.
     */
    @Override
    public void onAdListLoaded(ArrayList<AppItem> listApps, boolean isExitList) {
        if (!isExitList) {
            AppUtils.splashApps = (listApps != null && listApps.size() > 0) ? listApps : new ArrayList<AppItem>();
            adItems = new ArrayList<>();
            adItems.addAll(AppUtils.splashApps);
            Collections.shuffle(adItems);
        } else {
            AppUtils.exitApps = (listApps != null && listApps.size() > 0) ? listApps : new ArrayList<AppItem>();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_activity_main);

        giftAnimation = findViewById(R.id.gift);


        giftAnimation.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Network is checked at tap time; when offline, no dialog is built.
                if(AppUtils.isNetworkAvailable(MainActivity.this)){
                    final Dialog adDialog = new Dialog(MainActivity.this);
                    // Not cancelable, so only the dismiss or download button closes the dialog.
                    adDialog.setCancelable(false);
                    adDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    adDialog.setContentView(R.layout.ad_dialog_ad);
                    final Button btnDismiss = adDialog.findViewById(R.id.dialog_dismiss);
                    final Button btnDownload = adDialog.findViewById(R.id.dialog_download);
                    TextView txtTitle = adDialog.findViewById(R.id.dialog_ad_text);
                    TextView txtAdTitle = adDialog.findViewById(R.id.dialog_ad_title);
                    ImageView imageView = adDialog.findViewById(R.id.dialog_ad_icon);

                    if (adItems.size() > 0) {
                        // Shuffling again on each tap moves a different random app into index 0,
                        // which the title, icon and download link all read.
                        Collections.shuffle(adItems);
                        txtAdTitle.setText(adItems.get(0).getTitle());

                        // The launcher icon is shown as a placeholder while Glide loads the app
                        // icon.
                        com.bumptech.glide.Glide.with(MainActivity.this).load(adItems.get(0).getIconUrl()).apply(RequestOptions.placeholderOf(R.mipmap.ic_launcher)).into(imageView);
                        Animation shake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.ad_shake);
                        // Repeats forever, so the title keeps shaking as long as the dialog is
                        // open.
                        shake.setRepeatCount(Animation.INFINITE);

                        btnDownload.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View view) {
                                // Opens the app's link with ACTION_VIEW, then closes the dialog.
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(adItems.get(0).getLink()));
                                startActivity(intent);
                                adDialog.dismiss();
                            }
                        });
                        txtTitle.startAnimation(shake);
                        btnDismiss.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View view) {
                                adDialog.dismiss();
                            }
                        });
                        adDialog.show();
                    } else {
                        Toast.makeText(MainActivity.this, "No Data Found!!!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(MainActivity.this, "Check Your Internet Conncetion!!!", Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with onResume, which registers a new receiver on each resume.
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
