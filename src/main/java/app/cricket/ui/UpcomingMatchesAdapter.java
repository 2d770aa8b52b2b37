/*
 * Renders match rows from GetUpcomingMatchesPojo.AllMatch items: title, both team names, time,
 * venue and two team images loaded with Glide. The holder's bind method does the shared filling,
 * so MatchAdapter can reuse the same holder with its own image addresses. This adapter passes the
 * image fields exactly as they arrive. A single isResult flag, fixed at construction, decides for
 * every row whether the result line shows.
 */
package app.cricket.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnovel.cricketapp.pulselive.android.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quanerel.sgcricket.model.newclasss.GetUpcomingMatchesPojo;

import java.util.ArrayList;

/**
 * Upcoming or finished matches: teams, their images, title, time and venue, and for finished
 * matches (isResult) the result line.
 */
public class UpcomingMatchesAdapter extends RecyclerView.Adapter<UpcomingMatchesAdapter.MatchViewHolder> {
    private ArrayList<GetUpcomingMatchesPojo.AllMatch> matches;
    /**
     * Applies to the whole list, not per match. ResultFragment passes true.
     */
    private boolean isResult;

    public static class MatchViewHolder extends RecyclerView.ViewHolder {
        public TextView title, teamA, teamB, time, venue, result;
        public ImageView teamAImage, teamBImage;

        public MatchViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.txtTitle);
            teamA = view.findViewById(R.id.txtLeftSideTeam);
            teamB = view.findViewById(R.id.txtRightSideTeam);
            time = view.findViewById(R.id.txtTime);
            venue = view.findViewById(R.id.txtVenue);
            result = view.findViewById(R.id.txtResult);
            teamAImage = view.findViewById(R.id.leftSideTeamImg);
            teamBImage = view.findViewById(R.id.rightSideTeamImg);
        }

        /** Fills the row; the team images are loaded from the given addresses. */
        public void bind(String titleText, String teamAName, String teamBName, String timeText, String venueText,
                         String teamAImageUrl, String teamBImageUrl) {
            title.setText(titleText);
            teamA.setText(teamAName);
            teamB.setText(teamBName);
            time.setText(timeText);
            venue.setText(venueText);
            // The launcher icon is shown both while loading and when a load fails, including when
            // the address is null.
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher);
            // Glide is tied to the row's context, so loads follow its lifecycle. A new load into
            // the same ImageView cancels the earlier one, which keeps a recycled row from showing
            // another match's image.
            Glide.with(itemView.getContext()).load(teamAImageUrl).apply(options).into(teamAImage);
            Glide.with(itemView.getContext()).load(teamBImageUrl).apply(options).into(teamBImage);
        }
    }

    public UpcomingMatchesAdapter(Context context, ArrayList<GetUpcomingMatchesPojo.AllMatch> matches, boolean isResult) {
        this.matches = matches;
        this.isResult = isResult;
    }

    @Override
    public MatchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MatchViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_upcoming_match, parent, false));
    }

    @Override
    public void onBindViewHolder(MatchViewHolder holder, int position) {
        GetUpcomingMatchesPojo.AllMatch match = matches.get(position);
        holder.bind(match.getTitle(), match.getTeamA(), match.getTeamB(), match.getMatchtime(), match.getVenue(),
                match.getTeamAImage(), match.getTeamBImage());
        // The text is set even when it stays hidden.
        holder.result.setText(match.getResult());
        // GONE rather than INVISIBLE, so rows for upcoming matches take no space for the empty
        // result line.
        holder.result.setVisibility(isResult ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return matches.size();
    }
}
