/*
 * Shows the players of both sides for the match in HomeActivity.matchId, split across two tabs
 * that page between a TeamAFragment and a TeamBFragment. initViews enqueues loadPlayers and then
 * builds the pager over those two child pages. The getAllPlayers callback sorts each player by
 * team side into teamAPlayers or teamBPlayers, titles the tabs with team name and runs, and pushes
 * each list into its page. Visibility switches between the data view (mainLayout and
 * swipeRefreshLayout) and noDataLayout depending on the response.
 */
package com.quanerel.sgcricket.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alnovel.cricketapp.pulselive.android.R;
import com.google.android.material.tabs.TabLayout;
import com.quanerel.sgcricket.Activity.HomeActivity;
import com.quanerel.sgcricket.model.newclasss.GetAllPlayersPojo;
import com.quanerel.sgcricket.utility.NonSwipeableViewPager;
import com.quanerel.sgcricket.utility.SGCricket;

import helpers.TabPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlayingXiFragment extends BaseFragment {

    public NonSwipeableViewPager viewPager;
    private TabLayout tabLayout;
    public TabPagerAdapter pagerAdapter;
    /**
     * The order is fixed: index 0 is TeamAFragment and index 1 is TeamBFragment. The callback
     * depends on this when it casts pagerAdapter.getItem(0) and getItem(1).
     */
    public List<Fragment> fragments = new Vector<Fragment>();
    public LinearLayout noDataLayout, mainLayout;
    /**
     * Rebuilt on every successful non-empty response. Any player whose side is not "Team A"
     * (ignoring case) goes into teamBPlayers.
     */
    public ArrayList<GetAllPlayersPojo.Playerslist> teamAPlayers, teamBPlayers;
    public Context context;
    public SwipeRefreshLayout swipeRefreshLayout;

    public PlayingXiFragment() {


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.playing_xi_fragment, container, false);
        SGCricket.getInstance().init();


        initViews(rootView);

        return rootView;

    }

    private void initViews(View rootView) {
        context = getActivity();
        mainLayout = rootView.findViewById(R.id.mainLL);
        noDataLayout = rootView.findViewById(R.id.noDataLy);

        tabLayout = rootView.findViewById(R.id.tabLayout);

        viewPager = rootView.findViewById(R.id.pager);

        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Do work to refresh the list here.

                loadPlayers();
            }
        });
        // Configure the refreshing colors
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent,
                R.color.colorPrimaryDark,
                R.color.colorPrimary,
                R.color.colorAccent);
        // The request is enqueued before the pager exists. Its callback runs later on the main
        // thread, after this method has set pagerAdapter, so the casts there find both pages.
        loadPlayers();

        // Cleared first because this field outlives the view. Without the clear, a recreated view
        // would add a second pair of team pages.
        fragments.clear();

        fragments.add(new TeamAFragment());

        fragments.add(new TeamBFragment());

        // The tab count passed here is whatever the layout holds at this point; setTabTitles adds
        // or relabels tabs later, when data arrives.
        pagerAdapter = new TabPagerAdapter(getActivity().getSupportFragmentManager(),
                tabLayout.getTabCount(), fragments);
        viewPager.setAdapter(pagerAdapter);




        // Only tab selection moves the pager here; no listener moves the tabs when the pager
        // changes.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }



    /**
     * Sends the match id in a request map. When offline it shows a toast and leaves the current
     * view; when detached it does nothing.
     */
    public void loadPlayers() {
        try {
            if (getActivity() != null) {
                if (isNetworkAvailable()) {

                    startRefreshing(swipeRefreshLayout);

                    Map<String, String> map = new HashMap<>();
                    // Appending "" turns the id into its string form, so a null id is sent as
                    // "null".
                    map.put("MatchId", HomeActivity.matchId + "");
                    Call<GetAllPlayersPojo> call = createApiCall(baseURL()).getAllPlayers(map);
                    call.enqueue(new Callback<GetAllPlayersPojo>() {
                        @SuppressLint("WrongConstant")
                        @Override
                        public void onResponse(Call<GetAllPlayersPojo> call, Response<GetAllPlayersPojo> response) {
                            try {
                                if (response.body().getSuccess()) {
                                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                                    mainLayout.setVisibility(View.VISIBLE);
                                    noDataLayout.setVisibility(View.GONE);

                                    teamAPlayers  = new ArrayList<>();
                                    teamBPlayers  = new ArrayList<>();

                                    int size = response.body().getPlayerslist().size();


                                    // Each title is overwritten by every player on that side, so
                                    // it ends with the last such player's team name and runs. For
                                    // example, team name "Lions" with runs "245" gives "Lions
                                    // (245) ". A title stays null if its side has no players.
                                    String teamA = null, teamB = null;
                                    if (size > 0) {
                                        for (int i = 0; i < size; i++) {

                                            // A null team side throws here. The catch below then
                                            // only stops the spinner and leaves visibility as it
                                            // was.
                                            if (response.body().getPlayerslist().get(i).getTeamSide().equalsIgnoreCase("Team A")) {
                                                teamA = response.body().getPlayerslist().get(i).getTeamName() + " ("
                                                        + response.body().getPlayerslist().get(i).getTeamRuns() + ") ";
                                                teamAPlayers.add(response.body().getPlayerslist().get(i));

                                            } else {
                                                teamB = response.body().getPlayerslist().get(i).getTeamName() + " ("
                                                        +response.body().getPlayerslist().get(i).getTeamRuns() + ") ";
                                                teamBPlayers.add(response.body().getPlayerslist().get(i));
                                            }


                                        }

                                        // The titles are set first, then each page receives its
                                        // list; the casts match the order of the fragments list.
                                        setTabTitles(teamA, teamB);

                                        ((TeamAFragment) pagerAdapter.getItem(0)).showPlayers(teamAPlayers);
                                        ((TeamBFragment) pagerAdapter.getItem(1)).showPlayers(teamBPlayers);

                                        stopRefreshing(swipeRefreshLayout);
                                    } else {
                                        // A successful response with no players hides the refresh
                                        // layout as well. Pull-to-refresh is then unavailable, and
                                        // only a later successful load from this class makes it
                                        // visible again.
                                        stopRefreshing(swipeRefreshLayout);
                                        noDataLayout.setVisibility(View.VISIBLE);
                                        mainLayout.setVisibility(View.GONE);
                                        swipeRefreshLayout.setVisibility(View.GONE);
                                    }
                                } else {
                                    stopRefreshing(swipeRefreshLayout);
                                    noDataLayout.setVisibility(View.VISIBLE);
                                    mainLayout.setVisibility(View.GONE);
                                    swipeRefreshLayout.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                // A parse or cast error keeps whatever was already shown and only
                                // stops the spinner.
                                stopRefreshing(swipeRefreshLayout);
                            }
                        }

                        @Override
                        public void onFailure(Call<GetAllPlayersPojo> call, Throwable t) {
                            stopRefreshing(swipeRefreshLayout);
                            // context is the activity captured in initViews.
                            showToast(context, getString(R.string.inter_conn_weak));
                        }
                    });
                } else {
                    showToast(context, getString(R.string.no_internet));
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * The first call creates exactly two tabs. Later calls relabel tabs 0 and 1 in place and skip
     * any that is missing. Tab gravity is set to fill after every call, even when the update
     * throws.
     */
    public void setTabTitles(String teamA, String teamB) {
        try {
            if (tabLayout.getTabCount() == 0) {
                TabLayout.Tab tab = tabLayout.newTab();
                tab.setText(teamA);
                tabLayout.addTab(tab);
                TabLayout.Tab tab2 = tabLayout.newTab();
                tab2.setText(teamB);
                tabLayout.addTab(tab2);


            } else if (tabLayout.getTabCount() >=  0){
                // This branch runs whenever at least one tab already exists.
                TabLayout.Tab tab = tabLayout.getTabAt(0);
                if (tab != null)
                    tab.setText(teamA);
                TabLayout.Tab tab2 = tabLayout.getTabAt(1);
                if (tab2 != null)
                    tab2.setText(teamB);
            }
        } catch (Exception e) {

        }
        // Set gravity for tab bar
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
    }
}
