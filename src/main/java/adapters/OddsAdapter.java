/*
 * Shows one row per side of a match's odds, putting the side's name, back rate and lay rate into
 * the three text views of the adapter_odds layout. The list passed to the constructor is kept by
 * reference and is the only data source. There is no update method, so showing a new list needs a
 * new adapter.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnovel.cricketapp.pulselive.android.R;
import com.quanerel.sgcricket.model.MatchOddsModel;

import java.util.ArrayList;

/**
 * A match's odds: each side with its back and lay rates.
 */
public class OddsAdapter extends RecyclerView.Adapter<OddsAdapter.OddsViewHolder> {
    private ArrayList<MatchOddsModel.Matchst> odds;

    public static class OddsViewHolder extends RecyclerView.ViewHolder {
        public TextView team, back, lay;

        public OddsViewHolder(View view) {
            super(view);
            team = view.findViewById(R.id.txtTeam);
            back = view.findViewById(R.id.txtRate1);
            lay = view.findViewById(R.id.txtRate2);
        }
    }

    public OddsAdapter(Context context, ArrayList<MatchOddsModel.Matchst> odds) {
        this.odds = odds;
    }

    @Override
    public OddsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OddsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_odds, parent, false));
    }

    @Override
    public void onBindViewHolder(OddsViewHolder holder, int position) {
        // Each rate is the String from the odds response, shown as is with no formatting. A null
        // value shows as empty text.
        holder.team.setText(odds.get(position).getTeamName());
        holder.back.setText(odds.get(position).getBack());
        holder.lay.setText(odds.get(position).getLay());
    }

    @Override
    public int getItemCount() {
        return odds.size();
    }
}
