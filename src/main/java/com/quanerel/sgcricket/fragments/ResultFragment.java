/*
 * Lists finished matches with their results. loadResults runs when the view is created and on each
 * swipe refresh. It checks the network, shows the refresh spinner, requests the finished matches
 * and, on success, sets a new UpcomingMatchesAdapter with result lines shown. Every answer stops
 * the spinner first, then shows either the list or a toast for an API error or a failed
 * connection.
 */
package com.quanerel.sgcricket.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.cricket.ui.UpcomingMatchesAdapter;

import com.alnovel.cricketapp.pulselive.android.R;
import com.quanerel.sgcricket.model.newclasss.GetUpcomingMatchesPojo;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Finished matches with their results, loaded on view creation and on each swipe refresh.
 */
public class ResultFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.upcoming_match_fragment, container, false);
        recyclerView = root.findViewById(R.id.recyclerUpcoming);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipeRefreshLayout = root.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadResults();
            }
        });
        loadResults();
        return root;
    }

    public void loadResults() {
        // Returns before the spinner starts, so this path needs no stop call.
        if (!isNetworkAvailable()) {
            showToast(getActivity(), getString(R.string.no_internet));
            return;
        }
        startRefreshing(swipeRefreshLayout);
        createApiCall(baseURL()).getFinishedMatches().enqueue(new Callback<GetUpcomingMatchesPojo>() {
            @Override
            public void onResponse(Call<GetUpcomingMatchesPojo> call, Response<GetUpcomingMatchesPojo> response) {
                // Stopped before the body is checked, so the spinner ends on both success and
                // error.
                stopRefreshing(swipeRefreshLayout);
                if (response.body() != null && response.body().getSuccess()) {
                    // A new adapter on each load replaces the old list entirely. A null match list
                    // makes the ArrayList copy throw.
                    recyclerView.setAdapter(new UpcomingMatchesAdapter(getActivity(), new ArrayList<>(response.body().getAllMatch()), true));
                } else {
                    showToast(getActivity(), getString(R.string.api_error));
                }
            }

            @Override
            public void onFailure(Call<GetUpcomingMatchesPojo> call, Throwable t) {
                stopRefreshing(swipeRefreshLayout);
                // A different message from the API-error toast, used for transport failures.
                showToast(getActivity(), getString(R.string.inter_conn_weak));
            }
        });
    }
}
