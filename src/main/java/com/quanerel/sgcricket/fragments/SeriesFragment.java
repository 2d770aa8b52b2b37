/*
 * Lists all series from the API and, on a tap, replaces the main container with a
 * SeriesListFragment for the tapped series. initViews sets up the list, the tap handler and a
 * disabled swipe layout, then calls loadSeries once. A non-empty response is copied into a new
 * seriesList and shown through a new SeriesAdapter, and the tap handler reads that same seriesList
 * by position. The id and title go to the next screen in a Bundle, and the transaction joins the
 * back stack, so Back returns to this list.
 */
package com.quanerel.sgcricket.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.cricket.ui.SeriesAdapter;

import com.alnovel.cricketapp.pulselive.android.R;
import com.quanerel.sgcricket.model.AllSeriesModel;
import com.quanerel.sgcricket.utility.RecyclerItemClickListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

public class SeriesFragment extends BaseFragment {

    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Null until the first non-empty response arrives.
     */
    public ArrayList<AllSeriesModel> seriesList;
    public SeriesAdapter adapter;

    /**
     * Android recreates fragments through a public no-argument constructor, so this one has to
     * stay.
     */
    public SeriesFragment() {
    }

    private void initViews(View root) {
        //Initializing the RecyclerView
        recyclerView = root.findViewById(R.id.recyclerUpcoming);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), recyclerView, new RecyclerItemClickListener.ClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    Fragment fragment = new SeriesListFragment();
                    Bundle bundle = new Bundle();
                    // "SeriesId" and "SeriesTitle" are the keys the next fragment receives; "" +
                    // turns null values into "null".
                    bundle.putString("SeriesId", "" + seriesList.get(position).getSeriesid());
                    bundle.putString("SeriesTitle", "" + seriesList.get(position).getSeriesname());
                    fragment.setArguments(bundle);
                    FragmentTransaction trans = getActivity().getSupportFragmentManager().beginTransaction();
                    // Putting the transaction on the back stack (with no name) lets Back undo the
                    // replace and bring this list back.
                    trans.addToBackStack(null);
                    // The "SeriesDetail" tag lets the new fragment be found again through
                    // findFragmentByTag.
                    trans.replace(R.id.main_container, fragment, "SeriesDetail");
                    trans.commit();
                } catch (Exception e) {
                }
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));

        //Initializing the SwipeRefreshLayout
        swipeRefreshLayout = root.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setRefreshing(false);
        // The swipe gesture is off, so the indicator only marks the initial load.
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimaryDark, R.color.colorPrimary, R.color.colorAccent);

        //Method call to get all series
        loadSeries();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.upcoming_match_fragment, container, false);
        initViews(root);
        return root;
    }

    private void loadSeries() {
        try {
            // When the fragment is detached or offline, nothing is requested and the spinner is
            // left alone.
            if (getActivity() != null) {
                if (isNetworkAvailable()) {
                    startRefreshing(swipeRefreshLayout);
                    // The endpoint returns a bare JSON array, read straight into a list with no
                    // success flag to check.
                    Call<ArrayList<AllSeriesModel>> call = createApiCall(baseURL()).getAllSeries();
                    call.enqueue(new Callback<ArrayList<AllSeriesModel>>() {

                        @Override
                        public void onResponse(Call<ArrayList<AllSeriesModel>> call, Response<ArrayList<AllSeriesModel>> response) {
                            try {
                                // An empty array leaves seriesList and the adapter as they were,
                                // which on the first load means a blank list.
                                if (response.body().size() > 0) {
                                    seriesList = new ArrayList<>();
                                    // Copies each series into the new list, so the list keeps no
                                    // link to the response object.
                                    for (int i = 0; i < response.body().size(); i++) {
                                        seriesList.add(response.body().get(i));
                                    }
                                    adapter = new SeriesAdapter(getActivity(), seriesList);
                                    recyclerView.setAdapter(adapter);
                                    adapter.notifyDataSetChanged();
                                }
                                // Stops the spinner once the adapter is in place; the catch
                                // repeats this for the exception path.
                                stopRefreshing(swipeRefreshLayout);
                            } catch (Exception e) {
                                // If response.body() is null or reading it throws, only the spinner
                                // is stopped.
                                stopRefreshing(swipeRefreshLayout);
                            }
                        }

                        @Override
                        public void onFailure(Call<ArrayList<AllSeriesModel>> call, Throwable t) {
                            // A failed call stops the spinner and keeps the current list.
                            stopRefreshing(swipeRefreshLayout);
                        }
                    });
                }
            }
        } catch (Exception e) {
        }
    }
}
