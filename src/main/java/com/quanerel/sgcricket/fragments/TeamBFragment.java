/*
 * Shows a player list handed in from outside and loads nothing itself; it uses the same layout and
 * view id as TeamAFragment. onCreateView prepares the RecyclerView with a linear layout, and a
 * caller then supplies the rows through showPlayers. showPlayers has to come after onCreateView,
 * because recyclerView is only assigned there.
 */
package com.quanerel.sgcricket.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cricket.ui.PlayerScoresAdapter;

import com.alnovel.cricketapp.pulselive.android.R;
import com.quanerel.sgcricket.model.newclasss.GetAllPlayersPojo;

import java.util.ArrayList;

public class TeamBFragment extends BaseFragment {

    private RecyclerView recyclerView;

    /**
     * Each call swaps in a new PlayerScoresAdapter built from the given list and imageURL(),
     * dropping any earlier one.
     */
    public void showPlayers(ArrayList<GetAllPlayersPojo.Playerslist> players) {
        PlayerScoresAdapter adapter = new PlayerScoresAdapter(getActivity(), players, imageURL());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_team, container, false);
        // Reads the same recyclerTeamA id from the shared fragment_team layout.
        recyclerView = v.findViewById(R.id.recyclerTeamA);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        return v;
    }


}
