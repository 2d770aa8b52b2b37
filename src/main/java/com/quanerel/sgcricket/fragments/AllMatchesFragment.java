/*
 * Shows a pull-to-refresh list of news items and opens a detail screen when a row is tapped.
 * onCreateView inflates the layout, initViews wires the list, the swipe listener and the tap
 * handler, and loadNews then makes the first request; each later swipe calls loadNews again. A
 * successful response builds a fresh newsList and a new NewsAdapter over it. The tap handler reads
 * the same newsList field by position, so a tap always resolves against the list the last success
 * stored.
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
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

public class AllMatchesFragment extends BaseFragment {

    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Null until the first successful response; until then no adapter is set, so there are no rows
     * to tap.
     */
    public ArrayList<NewsModel.NewsList> newsList ;
    public NewsAdapter adapter;

    private void initViews(View root) {
        //Initializing the RecyclerView
        recyclerView = root.findViewById(R.id.recyclerUpcoming);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new ItemDividerDecoration(getActivity()));
        //Initializing the SwipeRefreshLayout
        swipeRefreshLayout = root.findViewById(R.id.swipeRefreshLayout);
        // A swipe repeats the same request that onCreateView makes, so a refresh reloads the whole
        // list.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadNews();
            }
        });
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimaryDark, R.color.colorPrimary, R.color.colorAccent);

        // The position handed to onItemClick indexes newsList, which lines up with the rows
        // because the adapter is built from that same list.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), recyclerView, new RecyclerItemClickListener.ClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent i = new Intent(getActivity(), NewsDetailView.class);
                // The "" + prefix turns a null field into the text "null" instead of a null extra;
                // these three keys are the contract with NewsDetailView, so renaming one here
                // means renaming it where the extras are read.
                i.putExtra("newsTitle", "" + newsList.get(position).getTitle());
                i.putExtra("newsDesc", "" + newsList.get(position).getContent());
                i.putExtra("newsImage", "" + newsList.get(position).getURLToImage());
                startActivity(i);
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_viewnews, container, false);
        initViews(root);
        // Must follow initViews, since the request path uses the swipeRefreshLayout and
        // recyclerView fields assigned there.
        loadNews();
        return root;
    }

    public void loadNews() {
        try {

            // When the fragment is detached or the device is offline, the method returns without a
            // request, a message or a spinner change.
            if (getActivity() != null) {
                if (isNetworkAvailable()) {
                    startRefreshing(swipeRefreshLayout);
                    Call<NewsModel> call = createApiCall(newsURL()).getNews();
                    call.enqueue(new Callback<NewsModel>() {
                        @Override
                        public void onResponse(Call<NewsModel> call, Response<NewsModel> response) {
                            try {
                                // A false success flag leaves the list and adapter as they were; a
                                // null body throws, and the empty catch swallows it.
                                if (response.body().getSuccess()) {
                                    // Replaced on every success, so refreshes do not duplicate
                                    // rows; an empty result empties the list on screen too.
                                    newsList = new ArrayList<>();
                                    if (response.body().getNewsList().size() > 0) {
                                        newsList.addAll(response.body().getNewsList());
                                    }
                                    // A new adapter replaces the old one on every success instead
                                    // of updating it in place.
                                    adapter = new NewsAdapter(getActivity(), newsList, 0);
                                    recyclerView.setAdapter(adapter);
                                    adapter.notifyDataSetChanged();
                                }
                            } catch (Exception e) {
                            }
                            // Sits after the try/catch, so the spinner stops on success, on a
                            // false flag and on an exception alike.
                            stopRefreshing(swipeRefreshLayout);
                        }

                        @Override
                        public void onFailure(Call<NewsModel> call, Throwable t) {
                            // A failed call stops the spinner and keeps whatever list is already
                            // shown.
                            stopRefreshing(swipeRefreshLayout);
                        }
                    });
                }
            }
        } catch (Exception e) {
        }
    }
}
