/*
 * Shows a horizontal, snapping strip of at most three live matches above a news list, with links
 * to other match screens. onCreateView inflates the layout, wires the views in setupViews, then
 * starts a once-a-second poll and a single news request. onResume restarts the poll and onPause
 * stops it; the executor null check in startPolling keeps only one schedule alive. Each poll reply
 * refills the shared matches list the adapter was built over, recounts the live matches and saves
 * footer ad fields to shared preferences. Tapping a match opens a detail screen with a title cut
 * from that match's JSON data.
 */
package com.quanerel.sgcricket.fragments;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.cricket.ui.LiveMatchesAdapter;
import app.cricket.ui.NewsAdapter;

import com.alnovel.cricketapp.pulselive.android.R;
import com.quanerel.sgcricket.Activity.HomeActivity;
import com.quanerel.sgcricket.Activity.MultiHomeActivity;
import com.quanerel.sgcricket.Activity.NewsDetailView;
import com.quanerel.sgcricket.model.Jsondata;
import com.quanerel.sgcricket.model.MainJsonData;
import com.quanerel.sgcricket.model.MainJsonRuns;
import com.quanerel.sgcricket.model.NewsModel;
import com.quanerel.sgcricket.model.newclasss.MultimatchPojo;
import com.quanerel.sgcricket.utility.RecyclerItemClickListener;
import com.quanerel.sgcricket.utility.SGCricket;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class LiveMatchesFragment2 extends BaseFragment {

    private View rootView;
    private RecyclerView matchesRecycler;
    private RecyclerView newsRecycler;
    private SwipeRefreshLayout swipeRefresh;
    RelativeLayout liveLineLayout;
    LinearLayout recentMatchLayout, scheduleLayout;
    TextView viewAllView;

    /**
     * Created once in setupViews and handed to the adapter, then cleared and refilled in place by
     * each poll reply, so the adapter sees new rows after notifyDataSetChanged without being
     * rebuilt.
     */
    private ArrayList<MultimatchPojo> matches;
    private LiveMatchesAdapter matchAdapter;
    private SharedPreferences prefs;
    /**
     * Set together with refreshExecutor in startPolling, so it is non-null whenever the executor
     * is; stopPolling cancels it through this handle.
     */
    private ScheduledFuture<?> refreshTask;
    /**
     * Non-null only while polling; stopPolling sets it back to null so the next startPolling
     * builds a fresh executor.
     */
    private ScheduledExecutorService refreshExecutor;
    public ArrayList<NewsModel.NewsList> newsList;
    public NewsAdapter newsAdapter;

    /**
     * Reset to zero at the start of every successful reply, so the label shows the count for that
     * reply alone and never a running total.
     */
    int liveCount = 0;
    TextView liveCountLabel;
    /**
     * A reply calls showFooterAd only when this equals 3.
     */
    private int footerAdCount = 0;

    /**
     * Called on the poll executor's thread, but it only enqueues the request; Retrofit on Android
     * delivers the callback on the main thread by default, where the view updates below run.
     */
    private void fetchLiveMatches() {
        try {
            // With no network the tick does nothing and the next tick, a second later, tries
            // again.
            if (isNetworkAvailable()) {
                retrofit2.Call<ArrayList<MultimatchPojo>> call = createApiCall(baseURL()).getAllLiveMatchs();
                call.enqueue(new retrofit2.Callback<ArrayList<MultimatchPojo>>() {
                    @Override
                    public void onResponse(retrofit2.Call<ArrayList<MultimatchPojo>> call, retrofit2.Response<ArrayList<MultimatchPojo>> response) {
                        // A reply with any status other than 200 leaves the list, the count and
                        // the refresh spinner as they were.
                        if (response.code() == HttpURLConnection.HTTP_OK) {
                            try {
                                // The list is cleared before the loop, so an exception partway
                                // leaves only the matches added so far.
                                matches.clear();
                                liveCount = 0;
                                // Only the first three matches of the response are shown
                                for (int i = 0; i < 3 && i < response.body().size(); i++) {
                                    MainJsonData mainJsonData = null;
                                    // A match with JSON data and an ad image stores its image and
                                    // redirect under the footer keys; when several matches
                                    // qualify, the last one in the loop wins. savePref skips the
                                    // write when the value has not changed.
                                    if (response.body().get(i).getJsondata().length() > 0 && response.body().get(i).getAdimage()!=null) {
                                        savePref("starMainfooterurl", response.body().get(i).getAdimage());
                                        if(footerAdCount==3) {
                                            showFooterAd();
                                        }
                                        savePref("starMainfooterredirect", response.body().get(i).getAdphone());
                                    }
                                    matches.add(response.body().get(i));
                                    // An empty JSON string is not parsed, so mainJsonData stays
                                    // null; the match is still listed but cannot add to the live
                                    // count.
                                    if (response.body().get(i).getJsondata().length() > 0) {
                                        mainJsonData = new com.google.gson.Gson().fromJson(response.body().get(i).getJsondata(), MainJsonData.class);
                                    }

                                    if (mainJsonData != null) {
                                        Jsondata jsonData = mainJsonData.getJsondata();
                                        MainJsonRuns mainJsonRuns = new com.google.gson.Gson().fromJson(response.body().get(i).getJsonruns(), MainJsonRuns.class);
                                        // Empty runs parse to null; the match still counts.
                                        if (!jsonData.getBowler().equalsIgnoreCase("0")) {
                                            liveCount = liveCount + 1;
                                        }
                                    }
                                }
                            } catch (Exception e) {
                            }
                            // Run once per reply, whatever it held, so the count, the rows and
                            // the refresh animation always follow it.
                            liveCountLabel.setText("Live " + liveCount);
                            matchAdapter.notifyDataSetChanged();
                            stopRefreshing(swipeRefresh);
                        }

                    }

                    @Override
                    public void onFailure(retrofit2.Call<ArrayList<MultimatchPojo>> call, Throwable t) {
                       Log.e("onFailure ", ""+t.getMessage());
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    /**
     * Initial delay 0, so the first fetch runs at once, then every second. Each tick only
     * enqueues, so several requests can be in flight, and each reply rebuilds the list when it
     * arrives.
     */
    private void startPolling() {
        try {

            // onCreateView and onResume both call this; the check means only the first call
            // schedules anything until stopPolling clears the executor.
            if (refreshExecutor == null) {
                refreshExecutor = Executors.newSingleThreadScheduledExecutor();
                // Reloads the live matches once a second
                refreshTask = refreshExecutor.scheduleAtFixedRate(new Runnable() {

                    @Override
                    public void run() {
                        fetchLiveMatches();
                    }
                }, 0, 1, TimeUnit.SECONDS);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the runnable before posting it: with a saved footer image URL, the posted runnable
     * opens the saved redirect through openUrl when the redirect is non-empty; otherwise an empty
     * runnable is posted. If the fragment is detached, getActivity() is null and the catch
     * swallows the exception.
     */
    private void showFooterAd() {
        try {
            if (prefs != null) {
                getActivity().runOnUiThread(!TextUtils.isEmpty(prefs.getString("starMainfooterurl", "")) ? new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (!TextUtils.isEmpty(prefs.getString("starMainfooterredirect", ""))) {
                                openUrl(prefs.getString("starMainfooterredirect", ""));
                            }
                        } catch (Exception e) {

                        }
                    }
                } : new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        } catch (Exception e) {

        }
    }

    /**
     * Needs rootView inflated. It creates the matches list before the adapter, because the adapter
     * keeps that list and fetchLiveMatches writes into it.
     */
    private void setupViews() {

        matches = new ArrayList<MultimatchPojo>();
        matchesRecycler = rootView.findViewById(R.id.recyclerMatches);
        matchesRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        matchAdapter = new LiveMatchesAdapter(getActivity(), matches, teamURL());
        // Makes the horizontal strip settle on one match card at a time after a fling.
        androidx.recyclerview.widget.PagerSnapHelper snapHelper = new androidx.recyclerview.widget.PagerSnapHelper();
        snapHelper.attachToRecyclerView(matchesRecycler);
        matchesRecycler.setAdapter(matchAdapter);
        liveCountLabel = rootView.findViewById(R.id.livematchcount);
        newsRecycler = rootView.findViewById(R.id.recycleNews);
        scheduleLayout = rootView.findViewById(R.id.scheduleMatch);
        recentMatchLayout = rootView.findViewById(R.id.recentMatch);
        newsRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        newsRecycler.setItemAnimator(new DefaultItemAnimator());

        // Reads newsList, which is set only when fetchNews gets a successful reply. The + "" turns
        // a null field into the text "null" rather than passing null.
        newsRecycler.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(),
                newsRecycler,
                new RecyclerItemClickListener.ClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {


                        Intent intent = new Intent(getActivity(), NewsDetailView.class);
                        intent.putExtra("newsTitle", newsList.get(position).getTitle() + "");
                        intent.putExtra("newsDesc", newsList.get(position).getContent() + "");
                        intent.putExtra("newsImage", newsList.get(position).getURLToImage() + "");
                        startActivity(intent);

                    }

                    @Override
                    public void onLongItemClick(View view, int position) {

                    }
                }));
        viewAllView = rootView.findViewById(R.id.viewAll);
        liveLineLayout = rootView.findViewById(R.id.liveLine);

        viewAllView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each navigation link clears the home-tab flag, then swaps main_container to its
                // screen; no back-stack entry is added, so Back does not return here through this
                // transaction.
                MultiHomeActivity.isOnHomeTab = false;
                FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
                transaction.replace(R.id.main_container, new AllMatchesFragment(), "NewFragmentTag");
                transaction.commit();

            }
        });

        scheduleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                MultiHomeActivity.isOnHomeTab = false;
                FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
                transaction.replace(R.id.main_container, new UpcomingFragment(), "Upcoming");
                transaction.commit();
            }
        });

        recentMatchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                MultiHomeActivity.isOnHomeTab = false;
                FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
                transaction.replace(R.id.main_container, new ResultFragment(), "Result");
                transaction.commit();

            }
        });

        liveLineLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                MultiHomeActivity.isOnHomeTab = false;
                FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
                transaction.replace(R.id.main_container, new LiveMatchesFragment(), "NewFragmentTag");
                transaction.commit();
            }
        });

        // Builds the detail intent: the match id always, then "Match" and "MatchType" chosen from
        // the parsed JSON. Parsed data gives "Live" with a title cut from it, and missing or empty
        // data gives "Result" with the plain title.
        matchesRecycler.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(),
                matchesRecycler,
                new RecyclerItemClickListener.ClickListener() {
                    @Override

                    public void onItemClick(View view, int position) {
                        try {

                            Intent intent = new Intent(getActivity(), HomeActivity.class);
                            intent.putExtra("MatchId", "" + matches.get(position).getMatchid());

                            MultimatchPojo data = matches.get(position);

                            if (data.getJsondata().length() > 0) {

                                MainJsonData mainJsonData=new com.google.gson.Gson().fromJson(data.getJsondata(), MainJsonData.class);

                                if (mainJsonData != null) {

                                    Jsondata jsondata=mainJsonData.getJsondata();

                                    if(jsondata!=null) {
                                        // Split with limit 2 keeps only the text before the first
                                        // "|"; for "Team A 120/3 C.RR 6.5 | note" it is "Team A
                                        // 120/3 C.RR 6.5 ".
                                        String beforeBar = jsondata.getTitle().split("\\|", 2)[0];
                                        // Cuts the full title just before the first "Match"; "Team
                                        // A vs Team B 3rd Match, Group 1" becomes "Team A vs Team
                                        // B 3rd ".
                                        if (jsondata.getTitle().contains("Match")) {
                                            String title = jsondata.getTitle().substring(0,
                                                jsondata.getTitle().indexOf("Match"));
                                            intent.putExtra("Match", title);
                                        } else if (beforeBar.contains("C.RR")) {

                                            // split takes a regex, so the '.' matches any
                                            // character. "Team A 120/3 C.RR 6.5 " gives title[0]
                                            // "Team A 120/3 ", and dropping the last character
                                            // leaves "Team A 120/3". A title starting with the
                                            // marker gives an empty title[0], so shortTitle stays
                                            // "".
                                            String[] title= beforeBar.split("C.RR");
                                            String shortTitle="";

                                            if(!title[0].isEmpty()){
                                                shortTitle=title[0].substring(0,title[0].length()-1);
                                            }

                                            intent.putExtra("Match", shortTitle);

                                        } else {
                                            // Without a "|", the whole title.
                                            intent.putExtra("Match", beforeBar);
                                        }
                                        intent.putExtra("MatchType", "Live");
                                    }

                                } else {

                                    // Gson returned null for non-empty data, so the match is
                                    // treated as finished and shown under its plain title.
                                    intent.putExtra("MatchType", "Result");
                                    intent.putExtra("Match", matches.get(position).getTitle());

                                }

                            } else {
                                intent.putExtra("MatchType", "Result");
                                intent.putExtra("Match", matches.get(position).getTitle());
                            }

                            intent.putExtra("MatchT", "" + matches.get(position).getMatchtype());
                            // The detail screen starts first, then the host is cast to
                            // MultiHomeActivity to show an interstitial; any exception here,
                            // including a failed cast, is swallowed by the catch.
                            getActivity().startActivity(intent);
                            ((MultiHomeActivity) getActivity()).showInterstitialIfLoaded();

                        } catch (Exception e) {

                        }


                    }

                    @Override
                    public void onLongItemClick(View view, int position) {

                    }
                }));

        swipeRefresh = rootView.findViewById(R.id.swipeRefreshLayout);
        swipeRefresh.setRefreshing(false);
        // Pull-to-refresh is disabled, so the spinner changes only through the startRefreshing
        // call in onCreateView and the stopRefreshing call after each successful poll reply.
        swipeRefresh.setEnabled(false);
        swipeRefresh.setColorSchemeResources(
                R.color.colorAccent,
                R.color.colorPrimaryDark,
                R.color.colorPrimary,
                R.color.colorAccent
        );



    }

    /**
     * Writes only when the stored value is empty or differs: stored "a" with value "a" skips the
     * write, and "a" with "b" writes. A null value differs from any stored string, and putString
     * with null removes the key. apply() saves in the background.
     */
    private void savePref(String key, String value) {
        if (prefs != null && (TextUtils.isEmpty(prefs.getString(key, "")) || !prefs.getString(key, "").equals(value))) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(key, value);
            editor.apply();
        }
    }

    /**
     * cancel(true) interrupts a tick that is running, and shutdownNow stops the executor. Clearing
     * the field lets startPolling schedule again on the next resume.
     */
    private void stopPolling() {

        if (refreshExecutor != null) {
            refreshTask.cancel(true);
            refreshExecutor.shutdownNow();
            refreshExecutor = null;
        }
    }

    @Override
    public void onResume() {

        // Pairs with onPause, so the poll runs only while the fragment is resumed.
        startPolling();
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopPolling();
    }

    /**
     * Runs once from onCreateView, not on the poll. A successful, non-empty reply replaces
     * newsList and installs a new adapter limited by the argument 3; an empty list replaces
     * newsList but leaves the recycler's adapter as it was.
     */
    public void fetchNews() {

        try {
            if (getActivity() != null) {

                if (isNetworkAvailable()) {

                    retrofit2.Call<NewsModel> call = createApiCall(newsURL()).getNews();
                    call.enqueue(new retrofit2.Callback<NewsModel>() {
                        @Override
                        public void onResponse(retrofit2.Call<NewsModel> call, retrofit2.Response<NewsModel> response) {

                            try {

                                if (response.body().getSuccess()) {

                                    newsList = new ArrayList<>();

                                    if (response.body().getNewsList().size() > 0) {
                                        newsList.addAll(response.body().getNewsList());
                                        newsAdapter = new NewsAdapter(getActivity(), newsList, 3);
                                        newsRecycler.setAdapter(newsAdapter);
                                        newsAdapter.notifyDataSetChanged();
                                    }

                                }

                            } catch (Exception ex) {

                            }

                        }

                        @Override
                        public void onFailure(retrofit2.Call<NewsModel> call, Throwable t) {
                        }
                    });
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_multiple_match, container, false);
        // prefs must be set before polling starts, because savePref and showFooterAd do nothing
        // while it is null.
        prefs = SGCricket.getInstance().getPreferences();
        setupViews();
        // Comes after setupViews, which assigns swipeRefresh.
        startRefreshing(swipeRefresh);
        startPolling();
        fetchNews();
        hideProgress();
        return rootView;
    }

}
