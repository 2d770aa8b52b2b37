/*
 * Builds the "More" menu, where each card opens another screen. The news and series cards replace
 * main_container with a fragment. The share card writes the banner image to external cache and
 * offers it with a store link through a chooser. The rate card opens the store listing, the
 * privacy card opens WebActivity, and the team and venue cards start their activities.
 */
package com.quanerel.sgcricket.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import utils.AppUtils;

import com.alnovel.cricketapp.pulselive.android.R;
import com.alnovel.cricketapp.pulselive.android.activity.WebActivity;
import com.quanerel.sgcricket.Activity.Captionlist;
import com.quanerel.sgcricket.Activity.Venues;

import java.io.File;
import java.io.FileOutputStream;

public class MoreFragment extends BaseFragment {

    private LinearLayout shareCardLayout, newsCardLayout;
    private LinearLayout browseSeriesLayout,venueLayout;
    private LinearLayout privacyPolicyLayout, rateUsLayout, teamDetailLayout;
    Fragment currentFragment = null;
    String currentFragmentTag = null;
    /**
     * Static, so it holds the URI of the last shared file for the whole process, across instances
     * of this fragment.
     */
    public static Uri shareUri = null;

    /**
     * Returns false for a null fragment without touching the fragment manager. It uses the
     * activity's manager, while the series card uses the parent fragment manager.
     */
    public boolean replaceFragment(Fragment fragment, String fragmentTag) {
        if (fragment == null) {
            return false;
        }
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.main_container, fragment, fragmentTag);
        transaction.commit();
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_more, container, false);

        shareCardLayout = view.findViewById(R.id.cardShare);
        newsCardLayout = view.findViewById(R.id.cardNews);
        browseSeriesLayout = view.findViewById(R.id.browsseries);
        teamDetailLayout = view.findViewById(R.id.iplteamdetail);
        venueLayout= view.findViewById(R.id.iplvenue);
        rateUsLayout= view.findViewById(R.id.rateus);
        privacyPolicyLayout= view.findViewById(R.id.privacypolicy);

        newsCardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                currentFragment=new NewsFragment();
                currentFragmentTag="NewsFragment";
                replaceFragment(currentFragment, currentFragmentTag);

            }
        });

        shareCardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each tap overwrites the same image.png in external cache. PNG is lossless, so
                // the quality 100 has no effect, and any write failure is rethrown unchecked.
                Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.banner);
                File file = new File(getActivity().getExternalCacheDir() + "/image.png");
                try {
                    FileOutputStream os = new FileOutputStream(file);
                    icon.compress(Bitmap.CompressFormat.PNG, 100, os);
                    os.flush();
                    os.close();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName());
                // From API 23 the file is shared through FileProvider under the authority
                // packageName + ".provider", which needs a provider registered with that
                // authority; older versions use a plain file URI.
                shareUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", file) : Uri.fromFile(file);
                intent.putExtra(Intent.EXTRA_STREAM, shareUri);
                startActivity(Intent.createChooser(intent, "Share Image using"));
            }
        });

        browseSeriesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

               FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
                transaction.replace(R.id.main_container, new SeriesFragment(), "Series");
                transaction.commit();

            }
        });

        rateUsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before the launch, so it stays set even when no store app
                // handles the market URI.
                AppUtils.setPrefBoolean(getActivity(), "Rate_Dialog", true);
                Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getActivity(), "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });

        privacyPolicyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Needs both a network and a privacy link; either missing shows the same
                // no-connection toast.
                if (AppUtils.isNetworkAvailable(getActivity()) && AppUtils.privacyLink != null) {

                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    startActivity(intent);

                } else {
                    Toast.makeText(getActivity(), "No Internet Connection..", Toast.LENGTH_SHORT).show();
                }
            }
        });

        teamDetailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent( getActivity(), Captionlist.class);
                startActivity(intent);
            }
        });

        venueLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent( getActivity(), Venues.class);
                startActivity(intent);
            }
        });

        return view;
    }

}
