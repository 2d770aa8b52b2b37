/*
 * Shows a list of news items fetched from the news endpoint, loaded when the view is created and
 * again on each pull-to-refresh. onCreateView inflates the layout, initViews wires up the list,
 * its dividers, the refresh listener and the tap handler, and loadNews sends an asynchronous
 * Retrofit call. On a successful response the callback replaces newsList and binds a new
 * NewsAdapter built on that same list. The tap handler reads newsList by adapter position, so the
 * list and the adapter's data have to stay in step; the success branch sets both together. Network
 * checks, spinner control and API creation come from BaseFragment.
 */
package com.quanerel.sgcricket.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.cricket.ui.NewsAdapter;

import com.alnovel.cricketapp.pulselive.android.R;
import com.quanerel.sgcricket.Activity.NewsDetailView;
import com.quanerel.sgcricket.model.NewsModel;
import com.quanerel.sgcricket.utility.RecyclerItemClickListener;

import helpers.ItemDividerDecoration;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsFragment extends BaseFragment {


    public RecyclerView recyclerView;
    public NewsAdapter adapter;
    /**
     * Null until the first successful response. Each success assigns a new list instead of editing
     * this one, and the click handler indexes it by adapter position.
     */
    public ArrayList<NewsModel.NewsList> newsList;
    public SwipeRefreshLayout swipeRefreshLayout;
    public NewsFragment() {




    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {



        View rootView = inflater.inflate(R.layout.fragment_news, container, false);


        initViews(rootView);

        // The fetch starts right away so the list fills on first display; the refresh listener
        // repeats the same call.
        loadNews();

        return rootView;

    }

    private void initViews(View view) {

        recyclerView = view.findViewById(R.id.recyclerUpcoming);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.addItemDecoration(new ItemDividerDecoration(getActivity()));

        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                loadNews();
            }
        });
        // Configure the refreshing colors
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent,
                R.color.colorPrimaryDark,
                R.color.colorPrimary,
                R.color.colorAccent);


        // The position passed in is the adapter position, and it matches newsList because the
        // adapter is built from that list.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), recyclerView, new RecyclerItemClickListener.ClickListener() {
            @Override
            public void onItemClick(View view, int position) {


                Intent i = new Intent(getActivity(), NewsDetailView.class);
                // Prefixing with "" turns each value into a String, so a null getter result
                // becomes the text "null" rather than a null extra.
                i.putExtra("newsTitle", ""+newsList.get(position).getTitle());
                i.putExtra("newsDesc", ""+newsList.get(position).getContent());
                i.putExtra("newsImage", ""+newsList.get(position).getURLToImage());
                startActivity(i);
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));
    }
    /**
     * Does nothing when the fragment is detached (getActivity() is null) or offline; in those
     * cases the spinner is never started. Any exception while building or enqueuing the call is
     * swallowed.
     */
    public void loadNews() {
        try {
            if (getActivity() != null) {
                if (isNetworkAvailable()) {

                    // Every path that reaches the callback stops this spinner.
                    startRefreshing(swipeRefreshLayout);

                    // The service is created on newsURL() rather than baseURL(). enqueue sends the
                    // request off the main thread, and Retrofit on Android delivers the callbacks
                    // back on the main thread, which is why they can touch views directly.
                    Call<NewsModel> call = createApiCall(newsURL()).getNews();
                    call.enqueue(new Callback<NewsModel>() {
                        @Override
                        public void onResponse(Call<NewsModel> call, Response<NewsModel> response) {
                            try {
                                // A null body throws here and the empty catch swallows it, leaving
                                // the old list unchanged.
                                if (response.body().getSuccess()) {

                                    newsList = new ArrayList<>();
                                    // An empty result gets its adapter too, so the screen shows
                                    // the list that taps read.
                                    if (response.body().getNewsList().size() > 0) {

                                        newsList.addAll(response.body().getNewsList());
                                    }

                                    // Setting a new adapter rebinds the RecyclerView to the fresh
                                    // list, so the notifyDataSetChanged that follows only forces a
                                    // redraw.
                                    adapter = new NewsAdapter(getActivity(), newsList, 0);
                                    recyclerView.setAdapter(adapter);

                                    adapter.notifyDataSetChanged();
                                }
                            } catch (Exception e) {

                            }
                            stopRefreshing(swipeRefreshLayout);
                        }

                        @Override
                        public void onFailure(Call<NewsModel> call, Throwable t) {
                            // A failed request leaves the current list on screen and only stops
                            // the spinner.
                            stopRefreshing(swipeRefreshLayout);
                        }
                    });
                }
            }
        } catch (Exception e) {

        }
    }
}
