/*
 * Lists one standings row per team: name, points, wins, losses, no-results, matches played and net
 * run rate, each copied as text from the model. The constructor keeps only the list, and any
 * exception while binding a row is swallowed.
 */
package app.cricket.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnovel.cricketapp.pulselive.android.R;
import com.quanerel.sgcricket.model.PointsTableModel;

import java.util.ArrayList;

public class PointsTableAdapter extends RecyclerView.Adapter<PointsTableAdapter.PointsTableViewHolder> {
    /**
     * Held by reference, so the rows follow the caller's list after a notify.
     */
    ArrayList<PointsTableModel.Pointsst> pointsList;

    /**
     * Looks up the seven column views once per inflated row.
     */
    public static class PointsTableViewHolder extends RecyclerView.ViewHolder {
        public TextView teamName, points, wins, losses, noResults, matchesPlayed, netRunRate;

        public PointsTableViewHolder(View view) {
            super(view);
            teamName = view.findViewById(R.id.teamName);
            points = view.findViewById(R.id.teamPoints);
            wins = view.findViewById(R.id.teamWins);
            losses = view.findViewById(R.id.teamLoss);
            noResults = view.findViewById(R.id.teamNrs);
            matchesPlayed = view.findViewById(R.id.teamPlay);
            netRunRate = view.findViewById(R.id.teamNRR);
        }
    }

    /**
     * Only pointsList is kept; the context and date arguments are not stored.
     */
    public PointsTableAdapter(Context context, ArrayList<PointsTableModel.Pointsst> pointsList, String matchDate) {

        this.pointsList = pointsList;
    }

    @Override
    public PointsTableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Not attached here; RecyclerView adds the row to the parent.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_points_table, parent, false);
        PointsTableViewHolder vh = new PointsTableViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(PointsTableViewHolder holder, int position) {
        try {
            PointsTableModel.Pointsst team = pointsList.get(position);

            // Concatenating with "" shows missing values as "null" and numbers as plain text; the
            // net run rate appears exactly as the model returns it.
            holder.teamName.setText("" + team.getTeamName());
            holder.points.setText("" + team.getPts());
            holder.wins.setText("" + team.getWon());
            holder.losses.setText("" + team.getLost());
            holder.noResults.setText("" + team.getNR());
            holder.matchesPlayed.setText("" + team.getMatches());
            holder.netRunRate.setText("" + team.getNRR());
        } catch (Exception ignored) {

        }
    }

    @Override
    public int getItemCount() {
        // The row count is the current size of the shared list.
        return pointsList.size();
    }
}
