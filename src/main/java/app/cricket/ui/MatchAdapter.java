package app.cricket.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alnovel.cricketapp.pulselive.android.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quanerel.sgcricket.model.SeriesMatchModel;

import java.util.ArrayList;

/**
 * The matches of a series (SeriesMatchModel items); team images are file names under the team
 * image URL.
 */
public class MatchAdapter extends RecyclerView.Adapter<UpcomingMatchesAdapter.MatchViewHolder> {
    private Context context;
    private ArrayList<Object> matches;
    private String teamImageUrl;

    public MatchAdapter(Context context, ArrayList<Object> matches, String teamImageUrl) {
        this.context = context;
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
        holder.title.setText(match.getTitle());
        holder.teamA.setText(match.getTeamA());
        holder.teamB.setText(match.getTeamB());
        holder.time.setText(match.getMatchtime());
        holder.venue.setText(match.getVenue());
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher);
        Glide.with(context).load(teamImageUrl + match.getTeamAImage()).apply(options).into(holder.teamAImage);
        Glide.with(context).load(teamImageUrl + match.getTeamBImage()).apply(options).into(holder.teamBImage);
    }

    @Override
    public int getItemCount() {
        return matches.size();
    }
}
