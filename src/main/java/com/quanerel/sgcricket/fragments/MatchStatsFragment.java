/*
 * Loads the stats for HomeActivity.matchId with one request when the view is created. It sets a
 * match-name header from the first returned entry and builds at most three HTML tabs in the
 * ViewPager. setupViews links the tab strip to the pager, then calls refresh, which loads only
 * while the fragment is attached. The progress dialog shown before the request is hidden on
 * success, on an unsuccessful reply, on a parse exception and on failure.
 */
package com.quanerel.sgcricket.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.cricket.ui.FragmentTabAdapter;

import com.alnovel.cricketapp.pulselive.android.R;
import com.google.android.material.tabs.TabLayout;
import com.quanerel.sgcricket.Activity.HomeActivity;
import com.quanerel.sgcricket.model.MatchStatsModel;

import java.util.ArrayList;
import java.util.HashMap;

public class MatchStatsFragment extends BaseFragment {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    public Context context;
    public TextView matchDetailView;
    public ArrayList<MatchStatsModel.Entry> matchStats;

    public MatchStatsFragment() {
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {

    }


    private void setupViews(View view) {

        context = getActivity();
        tabLayout = view.findViewById(R.id.sliding_tabs);
        viewPager = view.findViewById(R.id.viewPager);
        // Linked before any adapter exists; the tab strip fills its tabs from the page titles once
        // addStatTabs sets the pager's adapter.
        tabLayout.setupWithViewPager(viewPager);
        matchDetailView = view.findViewById(R.id.matchDetail);

        refresh();

    }

    private void loadMatchStats() {

        if (isNetworkAvailable()) {

            showProgress("Loading..");
            HashMap<String, String> params = new HashMap<>();
            params.put("MatchId", HomeActivity.matchId + "");
            retrofit2.Call<MatchStatsModel> call = createApiCall(baseURL()).getMatchStats(params);
            call.enqueue(new retrofit2.Callback<MatchStatsModel>() {
                @Override
                public void onResponse(retrofit2.Call<MatchStatsModel> call, retrofit2.Response<MatchStatsModel> response) {

                    try {

                        if (response.body().getSuccess()) {

                            matchStats = new ArrayList<>();


                            // Only the first entry is used; an empty list leaves the header and
                            // the pager unchanged.
                            if (response.body().getMatchst().size() > 0) {

                                matchDetailView.setText(response.body().getMatchst().get(0).getMatchname());
                                matchStats.add(response.body().getMatchst().get(0));
                                addStatTabs();

                            }

                            hideProgress();
                        } else {

                            hideProgress();

                        }

                    } catch (Exception ex) {
                        hideProgress();
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<MatchStatsModel> call, Throwable t) {
                    hideProgress();
                    // Runs when the request fails, such as a lost connection, and shows the same
                    // text as the no-network branch.
                    showToast(context, getString(R.string.no_internet));
                }
            });

        } else {
            showToast(context, getString(R.string.no_internet));
        }


    }

    public void refresh() {

        if (getActivity() != null) {
            loadMatchStats();
        }

    }

    /**
     * Each of the three stat slots becomes a tab only when its name is non-null and non-empty;
     * names "Batting", "" and null give one tab. The description goes into the HtmlFragment's
     * "webViewData" argument and is also passed to the adapter.
     */
    public void addStatTabs() {

        FragmentTabAdapter adapter = new FragmentTabAdapter(getActivity().getSupportFragmentManager());

        if (matchStats.get(0).getStat1name() != null && matchStats.get(0).getStat1name().length() > 0) {
            Fragment fragment = new HtmlFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("webViewData", matchStats.get(0).getStat1descr());
            fragment.setArguments(bundle);
            adapter.addFragment(fragment, matchStats.get(0).getStat1name(), matchStats.get(0).getStat1descr());
        }

        if (matchStats.get(0).getStat2name() != null && matchStats.get(0).getStat2name().length() > 0) {
            Fragment fragment = new HtmlFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("webViewData", matchStats.get(0).getStat2descr());
            fragment.setArguments(bundle);
            adapter.addFragment(fragment, matchStats.get(0).getStat2name(), matchStats.get(0).getStat2descr());
        }

        if (matchStats.get(0).getStat3name() != null && matchStats.get(0).getStat3name().length() > 0) {
            Fragment fragment = new HtmlFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("webViewData", matchStats.get(0).getStat3descr());
            fragment.setArguments(bundle);
            adapter.addFragment(fragment, matchStats.get(0).getStat3name(), matchStats.get(0).getStat3descr());
        }

        viewPager.setAdapter(adapter);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_match_stats, container, false);
        setupViews(view);
        return view;
    }

}
