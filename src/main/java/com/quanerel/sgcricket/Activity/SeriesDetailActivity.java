/*
 * Shows a series screen: a toolbar whose back arrow finishes the activity, a title taken from the
 * SeriesTitle extra, and tabs linked to a NonSwipeableViewPager whose pages come from
 * SeriesPagerAdapter.
 */
package com.quanerel.sgcricket.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alnovel.cricketapp.pulselive.android.R;
import com.google.android.material.tabs.TabLayout;
import com.quanerel.sgcricket.utility.BaseActivity;
import com.quanerel.sgcricket.utility.NonSwipeableViewPager;

import app.cricket.ui.SeriesPagerAdapter;

public class SeriesDetailActivity extends BaseActivity {
    private String seriesTitle;
    private TabLayout seriesTabLayout;
    private NonSwipeableViewPager seriesPager;

    private void setupViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });

        TextView title = findViewById(R.id.title);
        title.setText(seriesTitle);


        seriesTabLayout = findViewById(R.id.tabLayout);
        seriesPager = findViewById(R.id.pager);
        SeriesPagerAdapter adapter = new SeriesPagerAdapter(getSupportFragmentManager());
        seriesPager.setAdapter(adapter);
        // setupWithViewPager builds the tabs from the adapter's pages and keeps the selected tab
        // and page in step.
        seriesTabLayout.setupWithViewPager(seriesPager);


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_series_list);

        // Read before setupViews, which puts it in the title view; a missing extra gives null,
        // which TextView shows as empty text.
        seriesTitle = getIntent().getStringExtra("SeriesTitle");


        setupViews();
    }

}
