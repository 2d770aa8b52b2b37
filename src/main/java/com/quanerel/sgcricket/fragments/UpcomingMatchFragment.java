/*
 * Lists the matches of the series whose id is in SeriesListFragment.seriesId. initViews sets up
 * the list and a refresh layout that is disabled for gestures and used only as a loading spinner,
 * then calls loadMatches. loadMatches posts the id to getSeriesMatch. A non-empty response is
 * copied into matches and bound to a new MatchAdapter, while an empty or unreadable response shows
 * noDataLayout instead.
 */
package com.quanerel.sgcricket.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.cricket.ui.MatchAdapter;

import com.alnovel.cricketapp.pulselive.android.R;
import com.quanerel.sgcricket.model.SeriesMatchModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpcomingMatchFragment extends BaseFragment {

    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public MatchAdapter adapter;
    /**
     * Holds SeriesMatchModel items under an Object element type. It is one instance that is
     * cleared and refilled, never replaced.
     */
    public ArrayList<Object> matches = new ArrayList<>();

    public LinearLayout noDataLayout;

    public UpcomingMatchFragment() {


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {


        View rootView = inflater.inflate(R.layout.upcoming_match_fragment, container, false);

        initViews(rootView);

        return rootView;
    }

    private void initViews(View rootView) {
        noDataLayout = rootView.findViewById(R.id.noDataLy);
        recyclerView = rootView.findViewById(R.id.recyclerUpcoming);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());


        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        // With setEnabled(false) the pull gesture is blocked and no refresh listener is set, so
        // the layout serves only as a spinner driven by startRefreshing and stopRefreshing.
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent,
                R.color.colorPrimaryDark,
                R.color.colorPrimary,
                R.color.colorAccent);
        // Called from initViews, so every new view of this fragment fetches again.
        loadMatches();
    }
    /**
     * When offline nothing is requested, and the views keep their layout defaults with no spinner
     * shown.
     */
    private void loadMatches() {
        try {
            if (isNetworkAvailable()) {

                startRefreshing(swipeRefreshLayout);
                Map<String, String> map = new HashMap<>();
                // The id is read when the request is built, so it reflects the series screen
                // created most recently; a null id is sent as the text "null".
                map.put("seriesid", SeriesListFragment.seriesId + "");
                Call<ArrayList<SeriesMatchModel>> call = createApiCall(baseURL()).getSeriesMatch(map);
                call.enqueue(new Callback<ArrayList<SeriesMatchModel> >() {
                    @Override
                    public void onResponse(Call<ArrayList<SeriesMatchModel>> call, Response<ArrayList<SeriesMatchModel> > response) {
                        try {

                            // A null body throws here; the catch shows the no-data view.
                            if (response.body().size() > 0) {
                                // The list is only cleared once a non-empty body arrives, so an
                                // empty response leaves the old items in it while the no-data view
                                // is shown.
                                matches.clear();
                                for (int i = 0; i < response.body().size(); i++) {
                                    matches.add(response.body().get(i));
                                }


                                if (matches.size() > 0) {
                                    // teamURL() is handed to the adapter. Creating a new adapter
                                    // per response rebinds the list, and notifyDataSetChanged then
                                    // only redraws it.
                                    adapter = new MatchAdapter(getActivity(), matches, teamURL());
                                    recyclerView.setAdapter(adapter);
                                    adapter.notifyDataSetChanged();

                                    noDataLayout.setVisibility(View.GONE);
                                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                                } else {
                                    noDataLayout.setVisibility(View.VISIBLE);
                                    swipeRefreshLayout.setVisibility(View.GONE);
                                }

                            } else {
                                noDataLayout.setVisibility(View.VISIBLE);
                                swipeRefreshLayout.setVisibility(View.GONE);
                            }

                            stopRefreshing(swipeRefreshLayout);
                        } catch (Exception e) {
                            noDataLayout.setVisibility(View.VISIBLE);
                            swipeRefreshLayout.setVisibility(View.GONE);
                            stopRefreshing(swipeRefreshLayout);
                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<SeriesMatchModel>> call, Throwable t) {
                        // On failure only the spinner stops. The no-data view is not shown, so the
                        // previous content or an empty list stays visible.
                        stopRefreshing(swipeRefreshLayout);
                    }
                });
            }

        } catch (Exception e) {

        }
    }
}
