/*
 * Requests the player list for the match in HomeActivity.matchId and reports the outcome through
 * the refresh spinner and toasts. onCreateView initialises SGCricket, keeps the activity as
 * context, wires the swipe listener and makes the first request; each swipe repeats it. The
 * response handler checks only the success flag: it stops the spinner in every branch and shows an
 * error toast when the flag is false.
 */
package com.quanerel.sgcricket.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alnovel.cricketapp.pulselive.android.R;
import com.quanerel.sgcricket.Activity.HomeActivity;
import com.quanerel.sgcricket.model.newclasss.GetAllPlayersPojo;
import com.quanerel.sgcricket.utility.SGCricket;
import com.mindorks.placeholderview.ExpandablePlaceHolderView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.HashMap;

public class TestPlayingXiFragment extends BaseFragment {

    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Set in onCreateView, before any request, and used for every toast in this fragment.
     */
    Context context;

    private void loadPlayingXi() {
        try {
            if (getActivity() != null) {
                if (isNetworkAvailable()) {
                    // When the fragment is detached, nothing happens at all, including the
                    // spinner.
                    startRefreshing(swipeRefreshLayout);
                    HashMap<String, String> map = new HashMap<>();
                    // The match id is read from the static field each time a request is built, so
                    // a swipe picks up its current value; "" + turns null into "null".
                    map.put("MatchId", "" + HomeActivity.matchId);
                    Call<GetAllPlayersPojo> call = createApiCall(baseURL()).getAllPlayers(map);
                    call.enqueue(new Callback<GetAllPlayersPojo>() {
                        @Override
                        public void onFailure(Call<GetAllPlayersPojo> call, Throwable t) {
                            stopRefreshing(swipeRefreshLayout);
                            // A failed call shows a weak-connection toast, while a false success
                            // flag shows an API error toast.
                            showToast(context, getString(R.string.inter_conn_weak));
                        }

                        @Override
                        public void onResponse(Call<GetAllPlayersPojo> call, Response<GetAllPlayersPojo> response) {
                            try {
                                // A null response body throws here; the exception is printed
                                // and the spinner stopped.
                                if (response.body().getSuccess()) {
                                    stopRefreshing(swipeRefreshLayout);
                                } else {
                                    stopRefreshing(swipeRefreshLayout);
                                    showToast(context, getString(R.string.api_error));
                                }
                            } catch (Exception e) {
                                stopRefreshing(swipeRefreshLayout);
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    // Without a network, the spinner stops, a toast is shown and no request is made.
                    stopRefreshing(swipeRefreshLayout);
                    showToast(context, getString(R.string.no_internet));
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.test_playing_xi, container, false);
        // Runs on every view creation and before the first request.
        SGCricket.getInstance().init();
        context = getActivity();
        ExpandablePlaceHolderView recyclerXi = root.findViewById(R.id.expandableVieww);

        //Initializing the SwipeRefreshLayout
        swipeRefreshLayout = root.findViewById(R.id.swipeRefreshLayout);
        // A swipe repeats the request using the same listener path as the first load.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadPlayingXi();
            }
        });
        // Comes after context and swipeRefreshLayout are set, since loadPlayingXi uses both.
        loadPlayingXi();
        return root;
    }
}
