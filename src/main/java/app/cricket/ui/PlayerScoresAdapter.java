/*
 * Renders one batting scorecard row per player: the name with "*" when not out, the dismissal text
 * when there is any, runs, balls, fours, sixes and a strike rate computed from runs and balls.
 * Player pictures load through Glide from imageBaseUrl plus the image name, and the launcher icon
 * shows when there is no name. Exceptions while binding are swallowed and leave the row partly
 * filled.
 */
package app.cricket.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alnovel.cricketapp.pulselive.android.R;
import com.quanerel.sgcricket.model.newclasss.GetAllPlayersPojo;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class PlayerScoresAdapter extends RecyclerView.Adapter<PlayerScoresAdapter.PlayerScoreViewHolder> {
    private Context context;
    /**
     * Held by reference, so the rows follow the caller's list after a notify.
     */
    private ArrayList<GetAllPlayersPojo.Playerslist> players;
    private String imageBaseUrl;

    public static class PlayerScoreViewHolder extends RecyclerView.ViewHolder {

        public TextView playerName;
        public TextView runs, fours, sixes, balls, strikeRate, outBy;
        /**
         * Private, but readable from the enclosing adapter because it is a nested class.
         */
        private ImageView playerImage;


        public PlayerScoreViewHolder(View view) {
            super(view);
            playerName = view.findViewById(R.id.txtPlayerName);
            runs = view.findViewById(R.id.txtPlayerScore);
            balls = view.findViewById(R.id.txtPlayerBalls);
            fours = view.findViewById(R.id.txtPlayerFours);
            sixes = view.findViewById(R.id.txtPlayerSix);
            strikeRate = view.findViewById(R.id.txtPlayerSR);
            outBy = view.findViewById(R.id.outBy);
            playerImage = view.findViewById(R.id.img_player);

        }
    }

    public PlayerScoresAdapter(Context context, ArrayList<GetAllPlayersPojo.Playerslist> players, String imageBaseUrl) {
        this.players = players;
        this.context = context;
        this.imageBaseUrl = imageBaseUrl;
    }

    @Override
    public PlayerScoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.player_sample_item, parent, false);
        PlayerScoreViewHolder vh = new PlayerScoreViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(PlayerScoreViewHolder holder, int position) {
        try {
            GetAllPlayersPojo.Playerslist player = players.get(position);

            // Only a not-out value of exactly 1 appends "*", so "A" becomes "A*"; any other value
            // shows the bare name.
            holder.playerName.setText(player.getIsnotout() == 1 ? player.getPlayerName() + "*" : player.getPlayerName());
            // Dismissal text shows only when it has non-space characters; otherwise the view is
            // hidden, so a reused row does not show the previous player's dismissal.
            if (player.getOutby() != null && player.getOutby().trim().length() > 0) {
                holder.outBy.setText("" + player.getOutby());
                holder.outBy.setVisibility(View.VISIBLE);
            } else {
                holder.outBy.setVisibility(View.GONE);
            }
            // Numbers are turned into text by concatenating them with "".
            holder.runs.setText("" + player.getRuns());
            holder.balls.setText("" + player.getBalls());
            holder.fours.setText("" + player.getFour());
            holder.sixes.setText("" + player.getSix());
            // Zero runs shows "0.00" directly, without dividing by balls.
            if (player.getRuns() == 0) {
                holder.strikeRate.setText("0.00");
            } else {
                // Runs per 100 balls, with at most one decimal: 45 off 30 gives 150.0, shown as
                // "150", and 50 off 30 gives 166.66…, shown as "166.7".
                holder.strikeRate.setText(new DecimalFormat("#.#").format((player.getRuns() / (double) player.getBalls()) * 100));
            }

            // An empty image name shows the placeholder, so a recycled row drops the previous
            // player's picture.
            if (!TextUtils.isEmpty(player.getPlayerImage())) {
                Glide.with(context).load(imageBaseUrl + player.getPlayerImage()).apply(new RequestOptions().placeholder(R.mipmap.ic_launcher).centerCrop().error(R.mipmap.ic_launcher)).into(holder.playerImage);
            } else {
                Glide.with(context).load(R.mipmap.ic_launcher).into(holder.playerImage);
            }
        } catch (Exception ignored) {

        }
    }

    @Override
    public int getItemCount() {
        // The row count is the current size of the shared list.
        return players.size();
    }
}
