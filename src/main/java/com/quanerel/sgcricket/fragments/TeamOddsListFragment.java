/*
 * Lists match odds in a vertical RecyclerView, the same way TeamOddsFragment does. onCreateView
 * inflates the team layout and sets a linear layout manager and the default item animator. The
 * host then passes rows to showMatchOdds, which must run after onCreateView because recyclerView
 * is null before then.
 */
package com.quanerel.sgcricket.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.OddsAdapter;

import com.alnovel.cricketapp.pulselive.android.R;
import com.quanerel.sgcricket.model.MatchOddsModel;

import java.util.ArrayList;

/**
 * Fragment class to show team odds
 * in a {@link RecyclerView}.
 **/
public class TeamOddsListFragment extends BaseFragment {
    private RecyclerView recyclerView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_team, container, false);
        recyclerView = rootView.findViewById(R.id.recyclerTeamA);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        return rootView;
    }

    /**
     * Each call builds a new OddsAdapter over the passed list and swaps it in, so earlier rows are
     * discarded.
     */
    public void showMatchOdds(ArrayList<MatchOddsModel.Matchst> matchsts) {
        OddsAdapter adapter = new OddsAdapter(getActivity(), matchsts);
        recyclerView.setAdapter(adapter);

    }
}
