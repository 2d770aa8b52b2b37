/*
 * Shows the live matches list and keeps it current by polling the server once a second. A
 * single-thread scheduled executor calls fetchLiveMatches; it is started on view creation or
 * resume and torn down on pause. The Retrofit callbacks come back on the main looper, where the
 * shared matches list is rebuilt and the adapter and the empty-state image are refreshed. Tapping
 * a row parses its embedded JSON to open HomeActivity with a match id, a display name and a type.
 * Replies that carry an ad image also store footer ad values in shared preferences.
 */
package com.quanerel.sgcricket.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cricket.ui.LiveMatchesAdapter;

import com.alnovel.cricketapp.pulselive.android.R;
import com.quanerel.sgcricket.Activity.HomeActivity;
import com.quanerel.sgcricket.Activity.MultiHomeActivity;
import com.quanerel.sgcricket.model.Jsondata;
import com.quanerel.sgcricket.model.MainJsonData;
import com.quanerel.sgcricket.model.MainJsonRuns;
import com.quanerel.sgcricket.model.newclasss.MultimatchPojo;
import com.quanerel.sgcricket.utility.RecyclerItemClickListener;
import com.quanerel.sgcricket.utility.SGCricket;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import com.google.gson.Gson;

/**
 * Fragment class to show live matches.
 * polls the live matches service every second
 * and shows the matches in a {@link RecyclerView}.
 **/
public class LiveMatchesFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private LiveMatchesAdapter adapter;
    private ArrayList<MultimatchPojo> matches;
    ImageView nolive;
    private View rootView;
    private SharedPreferences sharedPreferences;
    private ScheduledExecutorService executorService;
    private ScheduledFuture<?> scheduledFuture;
    /**
     * Compared against 3 before the footer redirect link is opened.
     */
    private int companionCount = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_alllivematch, container, false);
        sharedPreferences = SGCricket.getInstance().getPreferences();
        ((MultiHomeActivity) getActivity()).showInterstitialAd(getActivity());
        setupRecyclerView();
        // Polling starts from view creation and again in onResume; startPolling ignores the second call
        // while an executor already exists.
        startPolling();
        // Dismisses any progress dialog that BaseFragment.showProgress left showing.
        hideProgress();
        return rootView;
    }

    @Override
    public void onResume() {
        startPolling();
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops requests while the fragment is hidden; the next onResume starts a fresh poll.
        stopPolling();
    }

    private void setupRecyclerView() {
        matches = new ArrayList<>();
        nolive = rootView.findViewById(R.id.nolive);
        recyclerView = rootView.findViewById(R.id.recyclerMatches);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        // The adapter holds this same matches list, so rows change by clearing and refilling it in
        // onResponse and then calling notifyDataSetChanged.
        adapter = new LiveMatchesAdapter(getActivity(), matches, teamURL());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), recyclerView, new RecyclerItemClickListener.ClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), HomeActivity.class);
                // Prefixing with "" turns the match id into a String extra whatever its type.
                intent.putExtra("MatchId", "" + matches.get(position).getMatchid());
                MultimatchPojo multimatchPojo = matches.get(position);
                MainJsonData fullJsonData;
                // An empty jsondata, or one that Gson parses to null, goes to the else branch and
                // opens the match as a result. If it parses but has no inner jsondata, neither
                // Match nor MatchType is set.
                if (multimatchPojo.getJsondata().length() > 0
                        && (fullJsonData = new Gson().fromJson(multimatchPojo.getJsondata(), MainJsonData.class)) != null) {
                    Jsondata jsondata = fullJsonData.getJsondata();
                    if (jsondata != null) {
                        // Name taken from the title: the text before "Match" if present; otherwise
                        // the text before "|" (the whole title without one), and if that contains
                        // "C.RR", the part before it minus its last character. For example
                        // "India 120/3 C.RR|..." gives "India 120/3", and an empty part gives "".
                        String beforeBar = jsondata.getTitle().split("\\|", 2)[0];
                        String[] rateParts = beforeBar.split("C.RR");
                        // For the "Match" branch, "India vs Pakistan 3rd Match, Live" gives "India
                        // vs Pakistan 3rd " with the trailing space kept.
                        intent.putExtra("Match", jsondata.getTitle().contains("Match") ? jsondata.getTitle().substring(0, jsondata.getTitle().indexOf("Match")) :
                                beforeBar.contains("C.RR") ?
                                        rateParts[0].isEmpty() ? "" : rateParts[0].substring(0, rateParts[0].length() - 1)
                                        : beforeBar);
                        intent.putExtra("MatchType", "Live");
                    }

                } else {
                    intent.putExtra("MatchType", "Result");
                    intent.putExtra("Match", matches.get(position).getTitle());
                }

                // Put on every path, unlike Match and MatchType.
                intent.putExtra("MatchT", "" + matches.get(position).getMatchtype());
                getActivity().startActivity(intent);
            }

            @Override
            public void onLongItemClick(View view, int position) {
            }
        }));

        // Shown while the list is empty; each reply sets it again.
        nolive.setVisibility(matches.size() == 0 ? View.VISIBLE : View.GONE);
    }

    private void fetchLiveMatches() {

        // Every exception is kept inside this method, because an exception escaping a
        // scheduleAtFixedRate task would cancel all later runs.
        try {
            // With no network the tick does nothing, and the list stays as last shown.
            if (isNetworkAvailable()) {
                // Runs on the polling thread every second; the callback updates matches and the
                // adapter.
                createApiCall(baseURL()).getAllLiveMatchs().enqueue(new retrofit2.Callback<ArrayList<MultimatchPojo>>() {
                    @Override
                    public void onResponse(retrofit2.Call<ArrayList<MultimatchPojo>> call, retrofit2.Response<ArrayList<MultimatchPojo>> response) {
                        try {
                            // Any other status leaves matches and the views untouched until the
                            // next tick.
                            if (response.code() == 200) {
                                // Clearing first makes each reply replace the list rather than
                                // extend it.
                                matches.clear();
                                for (int i = 0; i < response.body().size(); i++) {
                                    MainJsonData fullJsonData = null;
                                    if (response.body().get(i).getJsondata().length() > 0) {
                                        fullJsonData = new Gson().fromJson(response.body().get(i).getJsondata(), MainJsonData.class);
                                    }
                                    // Rows whose jsondata is empty or lacks the inner jsondata
                                    // object are left out of the list.
                                    if (fullJsonData != null && fullJsonData.getJsondata() != null) {
                                        Jsondata jsondata = fullJsonData.getJsondata();
                                        // Empty jsonruns parses to null and is let through; only
                                        // a malformed one throws, and the catch below ends the
                                        // update.
                                        MainJsonRuns runs = new Gson().fromJson(response.body().get(i).getJsonruns(), MainJsonRuns.class);
                                        // Only rows whose bowler is not "0" (case ignored) are
                                        // kept; for example, a bowler of "0" hides the match.
                                        if (!jsondata.getBowler().equalsIgnoreCase("0")) {
                                            // Only rows that carry an ad image update the stored
                                            // footer image and redirect values; when several rows
                                            // do, the last row written wins.
                                            if(response.body().get(i).getJsondata().length()>0 && response.body().get(i).getAdimage()!=null){
                                                putPreference("starMainfooterurl", response.body().get(i).getAdimage());
                                                if(companionCount==3){
                                                    openFooterRedirect();
                                                }
                                                putPreference("starMainfooterredirect", response.body().get(i).getAdphone());
                                            }
                                            matches.add(response.body().get(i));
                                        }
                                    }
                                }
                                adapter.notifyDataSetChanged();
                                nolive.setVisibility(matches.size() == 0 ? View.VISIBLE : View.GONE);
                            }
                        } catch (Exception e) {
                            // The list was cleared, so the rows shown follow what was added.
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(retrofit2.Call<ArrayList<MultimatchPojo>> call, Throwable t) {

                        // A failure is only logged, and the next tick tries again.
                        Log.e("onFailure ", "" + t.getMessage());
                    }
                });
            }
        } catch (Exception e) {

        }
    }

    private void startPolling() {

        try {
            if (executorService == null) {
                executorService = Executors.newSingleThreadScheduledExecutor();
                // The initial delay is 0 and the period 1 second, so the first fetch runs at once.
                // With one thread, a slow tick delays the next one instead of overlapping it.
                scheduledFuture = executorService.scheduleAtFixedRate
                        (new Runnable() {
                             public void run() {
                                 fetchLiveMatches();
                             }
                         }, 0, 1, TimeUnit.SECONDS
                        );
            }
        } catch (Exception ioe) {
            ioe.printStackTrace();
        }
    }

    private void stopPolling() {
        if (executorService != null) {
            // cancel(true) may interrupt a fetch in progress, and shutdownNow stops the thread.
            // Nulling executorService lets startPolling create a new one.
            scheduledFuture.cancel(true);
            executorService.shutdownNow();
            executorService = null;
        }
    }
    /**
     * Posts a runnable to the UI thread. If a footer image URL is stored, the runnable opens the
     * stored redirect value through openUrl when that value is not empty; otherwise an empty
     * runnable is posted. The image is checked before posting, and the redirect is read when the
     * runnable runs.
     */
    private void openFooterRedirect(){
        try {
            if(sharedPreferences!=null){
                getActivity().runOnUiThread(!TextUtils.isEmpty(sharedPreferences.getString("starMainfooterurl",""))? new Runnable() {
                    @SuppressLint("WrongConstant")
                    @Override
                    public void run() {
                        try{
                            if(!TextUtils.isEmpty(sharedPreferences.getString("starMainfooterredirect",""))) {
                                openUrl(sharedPreferences.getString("starMainfooterredirect",""));
                            }
                        } catch (Exception e) {

                        }
                    }
                } : new Runnable() {
                    @SuppressLint("WrongConstant")
                    @Override
                    public void run() {

                    }
                });
            }
        } catch (Exception e) {

        }
    }
    /**
     * Writes only when the stored value is empty or different, so a value repeated every second
     * causes no write. For example, stored "a" with val "a" is skipped and val "b" is written.
     * apply() saves asynchronously.
     */
    private void putPreference(String key, String val) {
        if(sharedPreferences!=null && (TextUtils.isEmpty(sharedPreferences.getString(key,"")) || !sharedPreferences.getString(key,"").equals(val))) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(key, val);
            editor.apply();
        }
    }

}
