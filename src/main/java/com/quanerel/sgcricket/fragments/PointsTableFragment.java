/*
 * Fetches the points table for the series id held in SeriesListFragment.seriesId and shows it as a
 * list, or shows a no-data layout when the table is empty. onCreateView only inflates and calls
 * initViews, which finds the views, turns off the swipe gesture and starts the single load itself.
 * The response callback appends the rows to pointsList, then sets the visibility of the list
 * container and noDataLayout as a pair. There is no refresh path, so each view creation makes
 * exactly one request.
 */
package com.quanerel.sgcricket.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.cricket.ui.PointsTableAdapter;

import com.alnovel.cricketapp.pulselive.android.R;
import com.quanerel.sgcricket.model.PointsTableModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class PointsTableFragment extends BaseFragment {

    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Created fresh in initViews for each view, and rows are appended rather than replaced; with
     * one request per view, each row appears once.
     */
    public ArrayList<PointsTableModel.Pointsst> pointsList;
    public PointsTableAdapter adapter;
    public LinearLayout noDataLayout;

    private void initViews(View root) {
        noDataLayout = root.findViewById(R.id.noDataLy);
        pointsList = new ArrayList<>();
        //Initializing the RecyclerView
        recyclerView = root.findViewById(R.id.recyclerMatches);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        //Initializing the SwipeRefreshLayout
        swipeRefreshLayout = root.findViewById(R.id.swipeRefreshLayout);
        // The gesture is turned off, so the indicator only marks the one load started below.
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimaryDark, R.color.colorPrimary, R.color.colorAccent);

        // Called last, after every field the callback touches (noDataLayout, recyclerView,
        // swipeRefreshLayout) has been assigned.
        loadPointsTable();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_points_table, container, false);
        initViews(root);
        return root;
    }

    private void loadPointsTable() {
        try {
            // Offline, no request is made and neither layout changes visibility.
            if (isNetworkAvailable()) {
                startRefreshing(swipeRefreshLayout);
                HashMap<String, String> params = new HashMap<>();
                // The series id is read from the static field at the moment the request is built;
                // "" + turns it into text, so a null value would be sent as "null".
                params.put("seriesid", "" + SeriesListFragment.seriesId);
                Call<PointsTableModel> call = createApiCall(baseURL()).getPointstable(params);
                call.enqueue(new Callback<PointsTableModel>() {
                    @Override
                    public void onResponse(Call<PointsTableModel> call, Response<PointsTableModel> response) {
                        try {
                            // If response.body() or getPointsst() is null, the catch only stops the
                            // spinner and both layouts keep their visibility.
                            if (response.body().getPointsst().size() > 0) {
                                Log.e(" Size ", "" + response.body().getPointsst().size());
                                // Copies each row in order; for example, a table of 8 rows leaves
                                // pointsList with 8 entries.
                                for (int i = 0; i < response.body().getPointsst().size(); i++) {
                                    pointsList.add(response.body().getPointsst().get(i));
                                }

                                if (pointsList.size() > 0) {
                                    adapter = new PointsTableAdapter(getActivity(), pointsList, imageURL());
                                    recyclerView.setAdapter(adapter);
                                    adapter.notifyDataSetChanged();
                                    // Each branch sets both visibilities, so exactly one of the
                                    // list container and the no-data layout is shown.
                                    noDataLayout.setVisibility(View.GONE);
                                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                                } else {
                                    noDataLayout.setVisibility(View.VISIBLE);
                                    swipeRefreshLayout.setVisibility(View.GONE);
                                }
                            } else {
                                // An empty table from the server shows the no-data layout.
                                noDataLayout.setVisibility(View.VISIBLE);
                                swipeRefreshLayout.setVisibility(View.GONE);
                            }
                            // Stops the spinner on both branches; the catch repeats it because an
                            // exception skips this line.
                            stopRefreshing(swipeRefreshLayout);
                        } catch (Exception e) {
                            stopRefreshing(swipeRefreshLayout);
                        }
                    }

                    @Override
                    public void onFailure(Call<PointsTableModel> call, Throwable t) {
                        // A failed call leaves both layouts as they were.
                        stopRefreshing(swipeRefreshLayout);
                    }
                });
            }
        } catch (Exception e) {
        }
    }
}
