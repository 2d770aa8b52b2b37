/*
 * Shows a series title above a tabbed pager whose pages come from SeriesPagerAdapter. The
 * "SeriesId" and "SeriesTitle" arguments are read when the view is created. The id goes into the
 * static seriesId so the pages can read it without their own arguments, and the title line is
 * hidden when the title is empty or absent.
 */
package com.quanerel.sgcricket.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnovel.cricketapp.pulselive.android.R;
import com.google.android.material.tabs.TabLayout;
import com.quanerel.sgcricket.utility.NonSwipeableViewPager;

import app.cricket.ui.SeriesPagerAdapter;

public class SeriesListFragment extends BaseFragment {

    private String seriesTitle;
    private TextView titleView;
    private TabLayout tabLayout;

    private NonSwipeableViewPager viewPager;
    // Read by UpcomingMatchFragment when it requests the series matches
    public static String seriesId;

    public SeriesListFragment() {


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {


        View rootView = inflater.inflate(R.layout.activity_series_list, container, false);
        // Without arguments, the static seriesId keeps whatever value an earlier series screen
        // stored.
        if (getArguments() != null) {
            // Because seriesId is static, it holds only the id from the most recently created
            // series screen, and it outlives this fragment.
            seriesId = getArguments().getString("SeriesId");
            seriesTitle = getArguments().getString("SeriesTitle");
        }

        initViews(rootView);

        return rootView;
    }

    private void initViews(View rootView) {
        titleView = rootView.findViewById(R.id.searTitle);
        if (!TextUtils.isEmpty(seriesTitle)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(seriesTitle);
        } else {
            titleView.setVisibility(View.GONE);
        }

        tabLayout = rootView.findViewById(R.id.tabLayout);


        viewPager = rootView.findViewById(R.id.pager);
        // The adapter uses the parent fragment manager, not this fragment's child manager.
        SeriesPagerAdapter seriesPagerAdapter = new SeriesPagerAdapter(getParentFragmentManager());

        viewPager.setAdapter(seriesPagerAdapter);

        // setupWithViewPager builds the tabs from the adapter's page titles and keeps tabs and
        // pages in sync both ways.
        tabLayout.setupWithViewPager(viewPager);
    }
}
