/*
 * Shows upcoming matches in a pull-to-refresh list. onCreateView first asks the hosting
 * MultiHomeActivity to show an interstitial ad, then initViews sets up the list and swipe
 * listener, and loadUpcomingMatches makes the first request; each swipe repeats it. A successful
 * response is copied field by field into a new matchList and shown through a new
 * UpcomingMatchesAdapter. A failed call, a false success flag or no network stops the spinner and
 * shows a toast.
 */
package com.quanerel.sgcricket.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.cricket.ui.UpcomingMatchesAdapter;

import com.alnovel.cricketapp.pulselive.android.R;
import com.quanerel.sgcricket.Activity.MultiHomeActivity;
import com.quanerel.sgcricket.model.newclasss.GetUpcomingMatchesPojo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

public class UpcomingFragment extends BaseFragment {

    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public UpcomingMatchesAdapter adapter;
    /**
     * Set to the activity in initViews and used for the toasts in the request callbacks.
     */
    public Context context;
    /**
     * Replaced with a new list on every successful response, never appended to.
     */
    public ArrayList<GetUpcomingMatchesPojo.AllMatch> matchList;

    private void initViews(View root) {
        context = getActivity();
        //Initializing the RecyclerView
        recyclerView = root.findViewById(R.id.recyclerUpcoming);
        // The layout manager gets the application context rather than the activity.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        //Initializing the SwipeRefreshLayout
        swipeRefreshLayout = root.findViewById(R.id.swipeRefreshLayout);
        // A swipe reloads the whole list by repeating the initial request.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadUpcomingMatches();
            }
        });

        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimaryDark, R.color.colorPrimary, R.color.colorAccent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.upcoming_match_fragment, container, false);
        ((MultiHomeActivity) getActivity()).showInterstitialAd(getActivity());
        // The host activity must be a MultiHomeActivity: the cast above sits outside any try, so
        // any other host makes onCreateView throw a ClassCastException.
        initViews(root);
        // Follows initViews, since the request uses recyclerView, swipeRefreshLayout and context,
        // all assigned there.
        loadUpcomingMatches();
        return root;
    }

    public void loadUpcomingMatches() {
        try {
            if (getActivity() != null) {
                // When the fragment is detached, nothing happens; offline, the spinner stops and a
                // no-internet toast is shown.
                if (isNetworkAvailable()) {
                    startRefreshing(swipeRefreshLayout);
                    Call<GetUpcomingMatchesPojo> call = createApiCall(baseURL()).getUpcomingMatches();
                    call.enqueue(new Callback<GetUpcomingMatchesPojo>() {
                        @Override
                        public void onFailure(Call<GetUpcomingMatchesPojo> call, Throwable t) {
                            stopRefreshing(swipeRefreshLayout);
                            showToast(context, getString(R.string.inter_conn_weak));
                        }

                        @Override
                        public void onResponse(Call<GetUpcomingMatchesPojo> call, Response<GetUpcomingMatchesPojo> response) {
                            try {
                                // A null body throws here, so the catch stops the spinner and no
                                // toast is shown.
                                if (response.body().getSuccess()) {
                                    matchList = new ArrayList<GetUpcomingMatchesPojo.AllMatch>();
                                    // The size is read once; the list itself is fetched again from
                                    // the body for every field copied below.
                                    int size = response.body().getAllMatch().size();
                                    // With zero matches the new list stays empty, and so does the
                                    // screen.
                                    if (size > 0) {
                                        for (int i = 0; i < size; i++) {
                                            // Each match is copied into a fresh AllMatch with nine
                                            // fields (title, time, venue, result, both teams, both
                                            // team images and the image URL); any other field
                                            // keeps its default. For example, 3 matches in the
                                            // response give 3 new objects in matchList.
                                            GetUpcomingMatchesPojo.AllMatch allMatch = new GetUpcomingMatchesPojo.AllMatch();
                                            allMatch.setTitle(response.body().getAllMatch().get(i).getTitle());
                                            allMatch.setMatchtime(response.body().getAllMatch().get(i).getMatchtime());
                                            allMatch.setVenue(response.body().getAllMatch().get(i).getVenue());
                                            allMatch.setResult(response.body().getAllMatch().get(i).getResult());
                                            allMatch.setTeamA(response.body().getAllMatch().get(i).getTeamA());
                                            allMatch.setTeamB(response.body().getAllMatch().get(i).getTeamB());
                                            allMatch.setTeamAImage(response.body().getAllMatch().get(i).getTeamAImage());
                                            allMatch.setTeamBImage(response.body().getAllMatch().get(i).getTeamBImage());
                                            allMatch.setImageUrl(response.body().getAllMatch().get(i).getImageUrl());
                                            matchList.add(allMatch);
                                        }
                                    }
                                    // The adapter is rebuilt over the new list on each success;
                                    // the third argument is passed as false here.
                                    adapter = new UpcomingMatchesAdapter(getActivity(), matchList, false);
                                    recyclerView.setAdapter(adapter);
                                    adapter.notifyDataSetChanged();
                                    // The spinner stops only after the new adapter is in place.
                                    stopRefreshing(swipeRefreshLayout);
                                } else {
                                    stopRefreshing(swipeRefreshLayout);
                                    showToast(context, getString(R.string.api_error));
                                }
                            } catch (Exception e) {
                                // If copying throws partway, matchList already points at the
                                // partly filled list, but the screen keeps the previous adapter
                                // and its rows.
                                stopRefreshing(swipeRefreshLayout);
                            }
                        }
                    });

                } else {
                    stopRefreshing(swipeRefreshLayout);
                    showToast(context, getString(R.string.no_internet));
                }
            }
        } catch (Exception e) {
        }
    }
}
