/*
 * Binds one match card per MultimatchPojo into a RecyclerView row, parsing the match's JSON text
 * with Gson into MainJsonData and reading team names, scores and overs from it. A result with
 * visible text marks the match finished. Otherwise the row starts as upcoming and switches to live
 * when the parsed bowler field is not "0". Score strings are split on "(" and on "(&)" to separate
 * overs and a second innings. Team images load through Glide from imageBaseUrl plus a file name,
 * and any exception while binding is logged and leaves the row partly filled.
 */
package app.cricket.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alnovel.cricketapp.pulselive.android.R;
import com.google.gson.Gson;
import com.quanerel.sgcricket.model.Jsondata;
import com.quanerel.sgcricket.model.MainJsonData;
import com.quanerel.sgcricket.model.MainJsonRuns;
import com.quanerel.sgcricket.model.newclasss.MultimatchPojo;

import java.util.ArrayList;

@SuppressLint("WrongConstant")
public class LiveMatchesAdapter extends RecyclerView.Adapter<LiveMatchesAdapter.LiveMatchViewHolder> {

    /**
     * Used for Glide requests, drawables and colours during binding.
     */
    private Context context;
    ArrayList<MultimatchPojo> matches;
    /**
     * Joined to each image name with no separator added, so a base of "x/" and a name of "a.png"
     * load "x/a.png".
     */
    private String imageBaseUrl;

    /**
     * Looks up the row's views once per inflated layout, so binding does not search the view tree
     * again.
     */
    public static class LiveMatchViewHolder extends RecyclerView.ViewHolder {
        public TextView teamAName, teamBName;
        public ImageView leftTeamImage, rightTeamImage, liveIcon;
        public TextView scoreA, oversA, scoreB, oversB, title, time, result;

        public LiveMatchViewHolder(View view) {
            super(view);
            time = view.findViewById(R.id.txtTime);
            result = view.findViewById(R.id.txtResult);
            liveIcon = view.findViewById(R.id.liveTxt);
            title = view.findViewById(R.id.txtTitle);
            scoreA = view.findViewById(R.id.scorea);
            scoreB = view.findViewById(R.id.scoreb);
            oversA = view.findViewById(R.id.overs);
            oversB = view.findViewById(R.id.oversb);
            teamAName = view.findViewById(R.id.txtLeftSideTeam);
            teamBName = view.findViewById(R.id.txtRightSideTeam);
            leftTeamImage = view.findViewById(R.id.leftSideTeamImg);
            rightTeamImage = view.findViewById(R.id.rightSideTeamImg);
        }
    }

    /**
     * The list is held by reference, so changes made by the caller show here after a notify call.
     */
    public LiveMatchesAdapter(Context context, ArrayList<MultimatchPojo> matches, String url) {
        this.matches = matches;
        this.context = context;
        this.imageBaseUrl = url;
    }

    /**
     * Passes false because RecyclerView attaches the row to the parent itself; the parent is still
     * used for layout parameters.
     */
    @Override
    public LiveMatchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_live_matches, parent, false);
        LiveMatchViewHolder vh = new LiveMatchViewHolder(v);
        return vh;
    }

    /**
     * Picks one of three states from the pojo: finished when the result has text, live when it
     * does not but the parsed bowler is not "0", and upcoming otherwise. Each state sets the
     * visibility of the score, overs and result views, because the same holder can be bound again
     * after a notify.
     */
    @Override
    public void onBindViewHolder(LiveMatchViewHolder holder, int position) {
        try {
            // A position outside the list throws here; the exception is caught below and only
            // logged.
            MultimatchPojo pojo = matches.get(position);
            MainJsonData data = null;
            // Empty JSON leaves data null. The finished branch then sets title and time but no
            // scores.
            if (pojo.getJsondata().length() > 0) {
                // JSON that does not fit MainJsonData throws before any text is set, so the row
                // shows nothing new for this match.
                data = new Gson().fromJson(pojo.getJsondata(), MainJsonData.class);
            }
            // Concatenating with "" turns a null name into the text "null" rather than throwing.
            holder.teamAName.setText("" + pojo.getTeama());
            holder.teamBName.setText("" + pojo.getTeamb());
            // The launcher icon shows while the logo loads and if it fails to load.
            if (pojo.getTeamaimage() != null)
                Glide.with(context).load(imageBaseUrl + pojo.getTeamaimage()).apply(new RequestOptions().placeholder(R.mipmap.ic_launcher).centerCrop().error(R.mipmap.ic_launcher)).into(holder.leftTeamImage);
            if (pojo.getTeambimage() != null)
                Glide.with(context).load(imageBaseUrl + pojo.getTeambimage()).apply(new RequestOptions().placeholder(R.mipmap.ic_launcher).centerCrop().error(R.mipmap.ic_launcher)).into(holder.rightTeamImage);

            // Any result with non-space characters selects the finished layout; a result of only
            // spaces counts as no result.
            if (pojo.getResult().trim().length() > 0) {
                // Finished rows show again the views that the upcoming branch hides.
                holder.liveIcon.setVisibility(View.VISIBLE);
                holder.liveIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.finished));
                holder.oversA.setVisibility(View.VISIBLE);
                holder.oversB.setVisibility(View.VISIBLE);
                holder.scoreA.setVisibility(View.VISIBLE);
                holder.scoreB.setVisibility(View.VISIBLE);
                holder.liveIcon.setColorFilter(ContextCompat.getColor(context, R.color.colorRed));
                holder.result.setVisibility(View.VISIBLE);
                holder.result.setText("" + pojo.getResult());
                holder.title.setText("" + pojo.getTitle());
                holder.time.setText("" + pojo.getMatchtime());
                // Keeps this holder out of the recycled pool so its views stay tied to this row.
                holder.setIsRecyclable(false);
                Jsondata jsondata = data.getJsondata();

                String scoreTextA = jsondata.getWicketA();
                // For a wicket of "245/6 (48.2)" the split gives "245/6 " and "48.2)"; without a
                // "(" the array has one element.
                String[] scoreAndOversA = scoreTextA.split("\\(");
                // With no bracketed overs in the wicket text, the whole text is the score and the
                // overs come from the separate overs field.
                if (scoreAndOversA.length == 1) {
                    holder.scoreA.setText("" + jsondata.getWicketA());
                    // An overs value with a comma shows as "Overs ( - )"; a plain value such as
                    // "20" shows "Overs (20)".
                    String[] oversPartsA = jsondata.getOversA().trim().split(",");
                    if (oversPartsA.length == 1) {
                        holder.oversA.setText("Overs (" + jsondata.getOversA().trim() + ")");
                    } else {
                        holder.oversA.setText("Overs ( - )");
                    }
                } else {
                    // The text before "(" is the score, shown with its trailing space.
                    holder.scoreA.setText(scoreAndOversA[0]);
                    String[] oversPartsA = scoreAndOversA[1].trim().split(",");
                    if (oversPartsA.length == 1) {
                        // Drops the closing bracket: "48.2)" becomes "Overs (48.2)".
                        holder.oversA.setText("Overs (" + scoreAndOversA[1].trim().substring(0, scoreAndOversA[1].length() - 1) + ")");
                    } else {
                        holder.oversA.setText("Overs ( - )");
                    }
                }

                // Team B is parsed by the same rules as team A.
                String scoreTextB = jsondata.getWicketB();
                String[] scoreAndOversB = scoreTextB.split("\\(");

                if (scoreAndOversB.length == 1) {
                    holder.scoreB.setText("" + jsondata.getWicketB());
                    String[] oversPartsB = jsondata.getOversB().trim().split(",");
                    if (oversPartsB.length == 1) {
                        holder.oversB.setText("Overs (" + jsondata.getOversB().trim() + ")");
                    } else {
                        holder.oversB.setText("Overs ( - )");
                    }
                } else {
                    holder.scoreB.setText(scoreAndOversB[0]);
                    String[] oversPartsB = scoreAndOversB[1].trim().split(",");
                    if (oversPartsB.length == 1) {
                        holder.oversB.setText("Overs (" + scoreAndOversB[1].trim().substring(0, scoreAndOversB[1].length() - 1) + ")");
                    } else {
                        holder.oversB.setText("Overs ( - )");
                    }
                }
            } else {
                // The default for a match without a result is the blue upcoming icon, with scores,
                // overs and result hidden; the live case below shows them again.
                holder.liveIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.upcoming));
                holder.liveIcon.setColorFilter(ContextCompat.getColor(context, R.color.colorBlue));

                holder.oversA.setVisibility(View.GONE);
                holder.oversB.setVisibility(View.GONE);
                holder.scoreA.setVisibility(View.GONE);
                holder.scoreB.setVisibility(View.GONE);
                holder.result.setVisibility(View.GONE);

                // data is set only when the JSON text was non-empty, so rows without JSON skip
                // straight to title and time.
                if (data != null) {
                    if (pojo.getJsondata().length() > 0) {
                        Jsondata jsondata = data.getJsondata();

                        // The parsed runs are not used here; an empty runs string parses to null,
                        // and only a malformed one throws and ends binding for this row.
                        MainJsonRuns runs = new Gson().fromJson(pojo.getJsonruns(), MainJsonRuns.class);

                        // A bowler other than "0" means the match is in progress
                        if (!jsondata.getBowler().equalsIgnoreCase("0")) {
                            // Live rows show the scores and overs that were hidden just above; the
                            // result stays hidden.
                            holder.liveIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_live));
                            holder.liveIcon.setColorFilter(ContextCompat.getColor(context, R.color.colorGreen));
                            holder.oversA.setVisibility(View.VISIBLE);
                            holder.oversB.setVisibility(View.VISIBLE);
                            holder.scoreA.setVisibility(View.VISIBLE);
                            holder.scoreB.setVisibility(View.VISIBLE);
                            holder.result.setVisibility(View.GONE);
                        }

                        // Names from the parsed JSON replace the pojo names set earlier.
                        holder.teamAName.setText("" + jsondata.getTeamA());
                        holder.teamBName.setText("" + jsondata.getTeamB());
                        // A banner replaces the logo loaded earlier; when the banner is null the
                        // earlier logo stays.
                        if (jsondata.getTeamABanner() != null)
                            Glide.with(context).load(imageBaseUrl + jsondata.getTeamABanner()).apply(new RequestOptions().placeholder(R.mipmap.ic_launcher).centerCrop().error(R.mipmap.ic_launcher)).into(holder.leftTeamImage);
                        if (jsondata.getTeamBBanner() != null)
                            Glide.with(context).load(imageBaseUrl + jsondata.getTeamBBanner()).apply(new RequestOptions().placeholder(R.mipmap.ic_launcher).centerCrop().error(R.mipmap.ic_launcher)).into(holder.rightTeamImage);

                        // Two innings scores are separated by "(&)"
                        String scoreTextA = jsondata.getWicketA();
                        // For "150/10(&)200/4)" the split gives "150/10" and "200/4)"; text
                        // without "(&)" gives a single element.
                        String[] inningsA = scoreTextA.split("\\(&\\)");
                        // A single innings falls back to the "(" split, where the overs are shown
                        // without the comma check.
                        if (inningsA.length == 1) {
                            String[] scoreAndOversA = jsondata.getWicketA().split("\\(");
                            if (scoreAndOversA.length == 1) {
                                holder.scoreA.setText("" + jsondata.getWicketA());
                                holder.oversA.setText("Overs (" + jsondata.getOversA().trim() + ")");
                            } else {
                                holder.scoreA.setText(scoreAndOversA[0]);
                                // Drops the final character, as in the finished branch: "48.2)"
                                // shows "Overs (48.2)".
                                holder.oversA.setText("Overs (" + scoreAndOversA[1].trim().substring(0, scoreAndOversA[1].length() - 1) + ")");
                            }
                        } else {
                            // The second part, minus its last character, comes first, then a line
                            // break and the first part: the example above shows "200/4," over
                            // "150/10".
                            holder.scoreA.setText(inningsA[1].substring(0, inningsA[1].length() - 1) + ",\n" + inningsA[0]);
                            // With two innings the overs come from the separate overs field, and a
                            // value with a comma shows "Overs ( - )".
                            String[] oversPartsA = jsondata.getOversA().trim().split(",");
                            if (oversPartsA.length == 1) {
                                holder.oversA.setText("Overs (" + jsondata.getOversA().trim() + ")");
                            } else {
                                holder.oversA.setText("Overs ( - )");
                            }
                        }

                        String scoreTextB = jsondata.getWicketB();
                        // Team B uses the same innings split and display order as team A.
                        String[] inningsB = scoreTextB.split("\\(&\\)");
                        if (inningsB.length == 1) {
                            String[] scoreAndOversB = jsondata.getWicketB().split("\\(");
                            if (scoreAndOversB.length == 1) {
                                holder.scoreB.setText("" + jsondata.getWicketB());
                                holder.oversB.setText("Overs (" + jsondata.getOversB().trim() + ")");
                            } else {
                                holder.scoreB.setText(scoreAndOversB[0]);
                                holder.oversB.setText("Overs (" + scoreAndOversB[1].trim().substring(0, scoreAndOversB[1].length() - 1) + ")");
                            }
                        } else {
                            holder.scoreB.setText(inningsB[1].substring(0, inningsB[1].length() - 1) + ",\n" + inningsB[0]);
                            String[] oversPartsB = jsondata.getOversB().trim().split(",");
                            if (oversPartsB.length == 1) {
                                holder.oversB.setText("Overs (" + jsondata.getOversB().trim() + ")");
                            } else {
                                holder.oversB.setText("Overs ( - )");
                            }
                        }
                        // Each upcoming path sets the title and time last, so an exception earlier
                        // in this path leaves them unset.
                        holder.title.setText("" + pojo.getTitle());
                        holder.time.setText("" + pojo.getMatchtime());
                        holder.setIsRecyclable(false);
                    } else {
                        holder.title.setText("" + pojo.getTitle());
                        holder.time.setText("" + pojo.getMatchtime());
                        holder.setIsRecyclable(false);
                    }
                } else {
                    // Upcoming rows without JSON show only the pojo names, the logos, the title
                    // and the time.
                    holder.title.setText("" + pojo.getTitle());
                    holder.time.setText("" + pojo.getMatchtime());
                    holder.setIsRecyclable(false);
                }
            }
        } catch (Exception e) {
            // The message can be null, which the concatenation logs as "null"; the row keeps
            // whatever was set before the failure.
            Log.e("cricketerror", "" + e.getMessage());
        }

    }

    @Override
    public int getItemCount() {
        // Reads the list passed to the constructor each time, so its current size is the row
        // count.
        return matches.size();
    }
}
