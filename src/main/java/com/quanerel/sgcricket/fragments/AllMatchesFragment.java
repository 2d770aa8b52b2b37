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

import decoration.ItemDividerDecoration;
import ea.d;
import ea.f;
import ea.t_2;

import java.util.ArrayList;

/**
 * Lists news items from newsURL(); tapping a row opens NewsDetailView with that item's title,
 * content and image.
 */
public class AllMatchesFragment extends BaseFragment {

    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public ArrayList<NewsModel.NewsList> newsList ;
    public NewsAdapter adapter;

    private void initViews(View root) {
        //Initializing the RecyclerView
        recyclerView = root.findViewById(R.id.recyclerUpcoming);
        LinearLayoutManager layoutManager = new LinearLayoutManager(g());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.h(new ItemDividerDecoration(g()));
        //Initializing the SwipeRefreshLayout
        swipeRefreshLayout = root.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadNews();
            }
        });
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimaryDark, R.color.colorPrimary, R.color.colorAccent);

        recyclerView.j(new RecyclerItemClickListener(g(), recyclerView, new RecyclerItemClickListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Positions index newsList, the same list handed to the adapter, so the tapped row
                // and its data match.
                Intent i = new Intent(g(), NewsDetailView.class);
                // The "" + prefix makes every extra a non-null String; a null field arrives as
                // "null".
                i.putExtra("newsTitle", "" + newsList.get(position).getTitle());
                i.putExtra("newsDesc", "" + newsList.get(position).getContent());
                i.putExtra("newsImage", "" + newsList.get(position).getURLToImage());
                u1(i);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_viewnews, container, false);
        initViews(root);
        // Runs after initViews, so recyclerView and swipeRefreshLayout exist when the request
        // starts.
        loadNews();
        return root;
    }

    public void loadNews() {
        try {

            if (g() != null) {
                if (isNetworkAvailable()) {
                    startRefreshing(swipeRefreshLayout);
                    // News comes from newsURL(), not the baseURL() the other fragments use.
                    d<NewsModel> call = createApiCall(newsURL()).getNews();
                    call.J(new f<NewsModel>() {
                        @Override
                        public void b(d<NewsModel> call, t_2<NewsModel> response) {
                            try {
                                if (response.a().getSuccess()) {
                                    // Replaced on every success, so refreshes do not duplicate
                                    // rows; an empty result leaves the previous adapter on screen.
                                    newsList = new ArrayList<>();
                                    if (response.a().getNewsList().size() > 0) {
                                        newsList.addAll(response.a().getNewsList());
                                        adapter = new NewsAdapter(g(), newsList, 0);
                                        recyclerView.setAdapter(adapter);
                                        adapter.h();
                                    }
                                    stopRefreshing(swipeRefreshLayout);
                                }
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void a(d<NewsModel> call, Throwable t) {
                        }
                    });
                }
            }
        } catch (Exception e) {
        }
    }
}
