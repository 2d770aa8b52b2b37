/*
 * Lists the matches of a series by reusing the row holder and layout of UpcomingMatchesAdapter, so
 * both lists look alike. Each item is cast to SeriesMatchModel when bound. The two team image
 * addresses are built by appending each image name to the base URL given at construction.
 */
package app.cricket.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alnovel.cricketapp.pulselive.android.R;
import com.quanerel.sgcricket.model.SeriesMatchModel;

import java.util.ArrayList;

/**
 * The matches of a series (SeriesMatchModel items); team images are file names under the team
 * image URL.
 */
public class MatchAdapter extends RecyclerView.Adapter<UpcomingMatchesAdapter.MatchViewHolder> {
    /**
     * Typed as Object, but every element must be a SeriesMatchModel, or the cast in
     * onBindViewHolder throws ClassCastException.
     */
    private ArrayList<Object> matches;
    private String teamImageUrl;

    public MatchAdapter(Context context, ArrayList<Object> matches, String teamImageUrl) {
        this.matches = matches;
        this.teamImageUrl = teamImageUrl;
    }

    @Override
    public UpcomingMatchesAdapter.MatchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UpcomingMatchesAdapter.MatchViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_upcoming_match, parent, false));
    }

    @Override
    public void onBindViewHolder(UpcomingMatchesAdapter.MatchViewHolder holder, int position) {
        SeriesMatchModel match = (SeriesMatchModel) matches.get(position);
        // This is plain concatenation: base "img/" plus "a.png" gives "img/a.png". The base must
        // carry its own trailing slash.
        holder.bind(match.getTitle(), match.getTeamA(), match.getTeamB(), match.getMatchtime(), match.getVenue(),
                teamImageUrl + match.getTeamAImage(), teamImageUrl + match.getTeamBImage());
    }

    @Override
    public int getItemCount() {
        return matches.size();
    }
}
