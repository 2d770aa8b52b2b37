/*
 * Shows one live cricket match and refreshes it by polling a remote endpoint once a second for the
 * match in HomeActivity.matchId. Each reply is a list whose first element carries two JSON
 * strings; Gson turns them into Jsondata and Jsonruns, and loadLiveData writes their fields into
 * the TextViews found by bindViews. updateScoreboard handles the headline score, team codes and
 * last-six-balls strip; when the score text differs from the previous poll it blinks the score and
 * may speak it through TextToSpeech. onCreateView and onResume both start the poller, onPause and
 * onDestroy stop it, and the speech engine is created in onResume and shut down in onPause and
 * onDestroy. State shared across polls is the previous score, the change flag and the last banner
 * file names.
 */
package com.quanerel.sgcricket.fragments;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alnovel.cricketapp.pulselive.android.R;
import com.quanerel.sgcricket.Activity.HomeActivity;
import com.quanerel.sgcricket.model.Jsondata;
import com.quanerel.sgcricket.model.Jsonruns;
import com.quanerel.sgcricket.model.MainJsonData;
import com.quanerel.sgcricket.model.MainJsonRuns;
import com.quanerel.sgcricket.model.newclasss.GetLiveLinePojo;
import com.quanerel.sgcricket.utility.OscillateInterpolator;
import com.quanerel.sgcricket.utility.SGCricket;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

@SuppressLint("WrongConstant")
public class LivelineFragment extends BaseFragment {
    /**
     * Non-null only while a poller runs; startPolling uses it as the "already running" flag and
     * stopPolling sets it back to null so a later start can build a new one.
     */
    private ScheduledExecutorService refreshExecutor = null;
    /**
     * Handle of the repeating task on refreshExecutor; it is cancelled together with the executor
     * in stopPolling.
     */
    private ScheduledFuture<?> refreshTask;
    /**
     * Set on each successful parse by comparing the new score with lastScore, then read in
     * updateScoreboard to choose between blinking and speaking or clearing the animation.
     */
    private boolean scoreChanged;

    private TextView testTeamA, testTeamB, drawRateA, drawRateB;
    private TextView testTeamARate1, testTeamARate2, testTeamBRate1, testTeamBRate2;
    private TextView sessionRunX, sessionBallX, strikerSix, nonStrikerSix, striker4s, nonStriker4s;
    private LinearLayout testLayout;
    private TextView srStriker, srOther;
    private FrameLayout facebookBanner;
    private LinearLayout cardView, liveTextLayout;
    private CheckBox speakerCheckBox;
    private TextView currentRunRate, requiredRunRate;

    TextView targetRuns;
    TextView targetBalls;
    /**
     * File names of the banners last handed to Glide; a reply loads an image only when its name
     * differs from these, so a steady banner is not reloaded on every one-second poll.
     */
    public String teamABanner = "", teamBBanner = "";
    /**
     * lastScore holds the score text of the previous reply; while it is still empty the first
     * reply always counts as a change.
     */
    private String currentScore = "";
    private String lastScore = "";
    private TextToSpeech tts;
    private View rootView;
    private TextView teamA, teamB, wicketsA, overs, wicketsB;
    private TextView rateA, rateB, session, sessionB, summary, favourite;
    private LinearLayout sixBallsLayout;
    private TextView firstBallScore, secondBallScore, thirdBallScore, fourthBallScore, fifthBallScore, sixthBallScore;
    private ImageView teamAImage, teamBImage;
    private TextView bowlerStatus, strikerBatsman, batsman, strikerRuns, strikerBalls, nonStrikerRuns, nonStrikerBalls;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView liveBallText, otherLiveText;
    private Context context;
    private NestedScrollView scrollView;
    private Animation blinkAnimation;

    /**
     * Synchronized so two starts cannot each see a null executor and build two pollers. When the
     * network check fails nothing is scheduled and nothing retries until the next onResume or
     * onCreateView.
     */
    private synchronized void startPolling() {
        if (isNetworkAvailable()) {
            // A poller that is already running is kept instead of being orphaned
            if (refreshExecutor != null) {
                return;
            }

            refreshExecutor = Executors.newSingleThreadScheduledExecutor();
            // Starts at once, then every second. The executor keeps ticking even when getActivity() is null;
            // that tick is simply skipped.
            refreshTask = refreshExecutor.scheduleAtFixedRate(new Runnable() {
                public void run() {
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Runs on the UI thread because loadLiveData writes views; any
                                    // exception it throws is swallowed so one bad tick does not
                                    // stop the later ones. A new request is enqueued each second
                                    // whether or not the previous one has answered.
                                    loadLiveData();
                                } catch (Exception e) {
                                }
                            }
                        });
                    }
                }
            }, 0, 1, TimeUnit.SECONDS);
        }
    }

    /**
     * Makes one asynchronous request and does all view updates in the Retrofit callback. It is
     * called from each poller tick and from a pull-to-refresh, and every path through the callback
     * stops the refresh spinner.
     */
    private void loadLiveData() {
        if (isNetworkAvailable()) {

            HashMap<String, String> params = new HashMap<>();
            // The match id is read from HomeActivity's static field at each request, so a change
            // there takes effect on the next tick.
            params.put("MatchId", HomeActivity.matchId + "");

            retrofit2.Call<ArrayList<GetLiveLinePojo>> call = createApiCall(baseURL()).getLiveLineDetail(params);
            call.enqueue(new retrofit2.Callback<ArrayList<GetLiveLinePojo>>() {
                @Override
                public void onResponse(retrofit2.Call<ArrayList<GetLiveLinePojo>> call, retrofit2.Response<ArrayList<GetLiveLinePojo>> response) {

                    // Only status 200 is handled. For any other code only the spinner stops.
                    if (response.code() == 200) {

                        MainJsonData mainJsonData;
                        Jsondata jsondata;
                        Jsonruns jrun;

                        try {
                            // The first list element's jsondata is itself a JSON string, parsed a
                            // second time here. An empty list, a missing object or an appversion
                            // that is not a whole number all throw, and the whole reply is dropped
                            // after stopping the spinner.
                            mainJsonData = new com.google.gson.Gson().fromJson(response.body().get(0).getJsondata(), MainJsonData.class);
                            Integer.parseInt(mainJsonData.getJsondata().getAppversion());
                        } catch (Exception ex) {
                            stopRefreshing(swipeRefreshLayout);
                            return;
                        }

                        try {
                            if (response.body().get(0).getJsondata() == null)
                                return;
                        } catch (Exception ex) {
                            stopRefreshing(swipeRefreshLayout);
                            return;
                        }

                        try {
                            // Without the runs string the rates and sessions cannot be shown, so
                            // the reply is dropped.
                            if (response.body().get(0).getJsonruns() == null) {
                                stopRefreshing(swipeRefreshLayout);
                                return;
                            }
                        } catch (Exception ex) {
                            stopRefreshing(swipeRefreshLayout);
                            return;
                        }

                        try {


                            jsondata = mainJsonData.getJsondata();
                            // The runs part is parsed the same way, from the first element's
                            // jsonruns string.
                            MainJsonRuns mainJsonRuns = new com.google.gson.Gson().fromJson(response.body().get(0).getJsonruns(), MainJsonRuns.class);
                            jrun = mainJsonRuns.getJsonruns();


                            striker4s.setText(jsondata.getS4());
                            nonStriker4s.setText(jsondata.getNs4());
                            strikerSix.setText(jsondata.getS6());
                            nonStrikerSix.setText(jsondata.getNs6());

                            // Test matches show an extra block of per-team and draw rates; any
                            // other match type hides it. A null match type throws and ends this
                            // reply.
                            if (jsondata.getMatchtype().equalsIgnoreCase("Test")) {

                                testLayout.setVisibility(View.VISIBLE);

                                testTeamA.setText(jsondata.getTestTeamA());
                                testTeamB.setText(jsondata.getTestTeamB());
                                testTeamARate1.setText(jsondata.getTestTeamARate1());
                                testTeamARate2.setText(jsondata.getTestTeamARate2());
                                testTeamBRate1.setText(jsondata.getTestTeamBRate1());
                                testTeamBRate2.setText(jsondata.getTestTeamBRate2());
                                drawRateA.setText(jsondata.getTestdrawRate1());
                                drawRateB.setText(jsondata.getTestdrawRate2());

                            } else {
                                testLayout.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            stopRefreshing(swipeRefreshLayout);
                            return;
                        }


                        //======Cal Strick and other strike Rate

                        try {
                            // The strike rates are worked out from the runs and balls already
                            // shown, which are only rewritten further down, so they reflect the
                            // previous reply's numbers. Text containing "-" is skipped. Example:
                            // runs "45" and balls "30" give 45 / 30 = 1.5, times 100 is 150, cut
                            // to an int and shown as "150.0".
                            if (!strikerRuns.getText().toString().contains("-")) {
                                if (!TextUtils.isEmpty(strikerRuns.getText())) {
                                    if (!TextUtils.isEmpty(strikerBalls.getText())) {
                                        double runs, balls, ratio, percent;

                                        runs = Integer.parseInt(strikerRuns.getText().toString().trim());
                                        balls = Integer.parseInt(strikerBalls.getText().toString().trim());

                                        ratio = runs / balls;
                                        percent = ratio * 100;

                                        double strikeRate = (int) percent;
                                        srStriker.setText(strikeRate + "");
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // A parse failure in either batsman resets both strike rates to "0.0".
                            srOther.setText("0.0");
                            srStriker.setText("0.0");
                        }


                        try {
                            if (!nonStrikerRuns.getText().toString().contains("-")) {

                                if (!TextUtils.isEmpty(nonStrikerRuns.getText())) {
                                    if (!TextUtils.isEmpty(nonStrikerBalls.getText())) {
                                        double runs, balls, ratio, percent;

                                        runs = Integer.parseInt(nonStrikerRuns.getText().toString().trim());
                                        balls = Integer.parseInt(nonStrikerBalls.getText().toString().trim());

                                        ratio = runs / balls;
                                        percent = ratio * 100;

                                        double strikeRate = (int) percent;
                                        srOther.setText(strikeRate + "");
                                    }
                                }

                            }
                        } catch (Exception e) {
                            srOther.setText("0.0");
                            srStriker.setText("0.0");
                        }

                        //=======End Cal of Strick and other strike Rate=

                        try {

                            // The comparison ignores case. Example: previous "4-4-4" and new
                            // "4-4-4" give false; a new "W" gives true and becomes the stored
                            // score.
                            if (lastScore.equalsIgnoreCase("")) {
                                scoreChanged = true;
                                lastScore = jsondata.getScore();

                            } else {
                                currentScore = jsondata.getScore();

                                if (currentScore.equalsIgnoreCase(lastScore)) {
                                    scoreChanged = false;
                                } else {
                                    scoreChanged = true;
                                    lastScore = jsondata.getScore();
                                }

                            }

                            if (jsondata.getScore().contains("break") || jsondata.getScore().contains("time")) {
                                if (!jsondata.getLast6Balls().equalsIgnoreCase("------")) {
                                    if (jsondata.getTotalballs().equalsIgnoreCase("00")) {

                                    }
                                }
                            }

                            // The score counts and overs are written only when a non-empty score
                            // arrived. updateScoreboard runs inside this try, so an exception
                            // there (such as a team name shorter than three characters) skips the
                            // banners too and ends the reply.
                            if (liveBallText.getText() != null) {
                                if (jsondata.getScore().length() > 0) {
                                    wicketsA.setText(jsondata.getWicketA());
                                    wicketsB.setText(jsondata.getWicketB());

                                    // Overs are shown in brackets, for example "12.3" becomes
                                    // "(12.3)".
                                    overs.setText("(" + jsondata.getOversA() + ")");

                                    updateScoreboard(jsondata);
                                }
                            }

                            if (getActivity() != null) {
                                if (!TextUtils.isEmpty(jsondata.getTeamABanner())) {
                                    // Context was captured in bindViews; the placeholder is shown
                                    // while loading and also on a failed load.
                                    if (!jsondata.getTeamABanner().equals(teamABanner)) {
                                        teamABanner = jsondata.getTeamABanner();

                                        com.bumptech.glide.Glide.with(context)
                                                .load(teamURL() + jsondata.getTeamABanner())
                                                .apply(new com.bumptech.glide.request.RequestOptions()
                                                        .placeholder(R.drawable.crick_noti)
                                                        .centerInside()
                                                        .error(R.drawable.crick_noti))
                                                .into(teamAImage);
                                    }
                                }

                            }

                            if (getActivity() != null) {
                                // Team B's banner follows the same reload-on-change rule as team
                                // A's.
                                if (!jsondata.getTeamBBanner().equals(teamBBanner)) {
                                    teamBBanner = jsondata.getTeamBBanner();

                                    com.bumptech.glide.Glide.with(context)
                                            .load(teamURL()+ jsondata.getTeamBBanner())
                                            .apply(new com.bumptech.glide.request.RequestOptions()
                                                    .placeholder(R.drawable.crick_noti)
                                                    .centerInside()
                                                    .error(R.drawable.crick_noti))
                                            .into(teamBImage);
                                }
                            }
                        } catch (Exception e) {
                            stopRefreshing(swipeRefreshLayout);
                            return;
                        }

                        // Current and REquired Run| Rating

                        try {
                            //================Current | Requred Rate==========//

                            if (jsondata.getTitle().substring(0, jsondata.getTitle().indexOf("|")).contains("C.RR")) {

                                String title = jsondata.getTitle();
                                // The title's part before the first "|" carries both rates. split
                                // takes a regular expression, so the "." in "C.RR" and "R.RR"
                                // matches any character. Example: "C.RR: 7.50, R.RR: 8.20|..."
                                // gives ": 7.50, " and ": 8.20"; colons and commas are removed and
                                // the text trimmed, showing "C.R.R : 7.50" and "R.R.R : 8.20". A
                                // title without "|" throws in substring, is ignored, and leaves
                                // both rates unchanged.
                                String titlePart = title.substring(0, jsondata.getTitle().indexOf("|"));
                                String[] afterCurrentRate = titlePart.split("C.RR");
                                String[] rates = afterCurrentRate[1].split("R.RR");


                                String currentRate = rates[0];
                                if (currentRate.contains(":")) {
                                    currentRate = currentRate.replace(":", "");
                                    if (currentRate.contains(",")) {
                                        currentRate = currentRate.replace(",", "");
                                    }
                                    currentRunRate.setText("C.R.R : " + currentRate.trim());
                                } else {
                                    currentRate = rates[0];
                                    currentRunRate.setText("C.R.R : " + currentRate.trim());
                                }

                                // With no text after "R.RR" the required rate stays "0.0".
                                String requiredRate = "0.0";
                                try {
                                    if (rates.length >= 2) {
                                        try {
                                            if (rates[1] != null) {
                                                if (rates[1].contains(":")) {
                                                    requiredRate = rates[1].replace(":", "");
                                                    if (requiredRate.contains(",")) {
                                                        requiredRate = requiredRate.replace(",", "");
                                                    }
                                                } else {
                                                    requiredRate = rates[1];
                                                }
                                            }
                                        } catch (Exception ex) {
                                            requiredRate = "0.0";
                                        }
                                    }
                                } catch (Exception ex) {

                                }

                                try {
                                    requiredRunRate.setText("R.R.R : " + requiredRate.trim());
                                } catch (Exception ex) {

                                }
                            }


                        } catch (Exception e) {

                        }

                        //=============CR| REQ RATE END===========


                        try {


                            // The batsman field holds two names joined by "|", for example
                            // "Alpha|Beta", the first going to the striker label and the second to
                            // the other.
                            strikerBatsman.setText(jsondata.getBatsman().substring(0, jsondata.getBatsman().indexOf("|")));
                            batsman.setText(jsondata.getBatsman().substring(jsondata.getBatsman().indexOf("|") + 1));

                            // oversB holds runs and balls as "a,b|c,d", for example "23,45|20,31":
                            // the first number of each half goes to the non-striker (23 runs, 20
                            // balls) and the second to the striker (45 runs, 31 balls). Without a
                            // "|" substring throws, and the outer catch skips every field below
                            // for this reply.
                            String oversB = jsondata.getOversB();

                            String batsmenRuns = oversB.substring(0, oversB.indexOf("|"));
                            if (batsmenRuns != null) {
                                if (batsmenRuns.length() > 0) {
                                    String[] parts = batsmenRuns.split(",");
                                    if (parts.length > 0) {
                                        if (parts[0] != null)
                                            nonStrikerRuns.setText(parts[0]);
                                        // With only one value before "|", the striker runs keep
                                        // their old text.
                                        if (parts.length > 1)
                                            strikerRuns.setText(parts[1]);

                                        // The batsmen card is shown once runs arrive and hidden
                                        // only when the split yields no parts.
                                        cardView.setVisibility(View.VISIBLE);
                                    } else {
                                        cardView.setVisibility(View.GONE);
                                    }
                                }
                            }

                            String batsmenBalls = oversB.substring(oversB.indexOf("|") + 1);
                            if (batsmenBalls != null) {
                                if (batsmenBalls.length() > 0) {

                                    String[] parts = batsmenBalls.split(",");
                                    if (parts.length > 0) {
                                        if (parts[0] != null)
                                            nonStrikerBalls.setText(parts[0]);
                                        if (parts.length > 1)
                                            strikerBalls.setText(parts[1]);

                                    }
                                }
                            }

                            bowlerStatus.setText(jsondata.getBowler());

                            if (jsondata.getTotalballs() != null) {
                                if (!jsondata.getTotalballs().equalsIgnoreCase("")) {
                                    if (!jsondata.getTotalballs().equalsIgnoreCase("0")) {
                                        if (!jsondata.getTotalballs().equalsIgnoreCase("00")) {

                                            // Balls left are total balls minus overs converted to
                                            // balls. Example: total "120" and overs "12.3" give 12
                                            // * 6 + 3 = 75 bowled, so 45 left. A total of null,
                                            // "", "0" or "00" skips the whole target line.
                                            int ballsLeft = Integer.parseInt(jsondata.getTotalballs()) - (Integer.parseInt(jsondata.getOversA().substring(0, jsondata.getOversA().indexOf("."))) * 6 + Integer.parseInt(jsondata.getOversA().substring(jsondata.getOversA().indexOf(".") + 1)));

                                            // Both scores come from the "runs/wickets" text
                                            // written earlier in this reply. Example: "98/3" and
                                            // "150/8" give 150 - 98 + 1 = 53 runs needed.
                                            String scoreA = wicketsA.getText().toString().substring(0, wicketsA.getText().toString().indexOf("/"));
                                            String scoreB = wicketsB.getText().toString().substring(0, wicketsB.getText().toString().indexOf("/"));

                                            targetRuns.setText("RUNS N. : " + (Integer.parseInt(scoreB) - Integer.parseInt(scoreA) + 1));
                                            targetBalls.setText("BALLS R. : " + ballsLeft);
                                        }
                                    }
                                }
                            }

                            // An empty rate or session string shows "-" so the label does not go
                            // blank; an empty favourite shows "Match" instead.
                            if (jrun.getRateA().equals("")) {
                                rateA.setText("-");
                            } else {
                                rateA.setText(jrun.getRateA());
                            }

                            if (jrun.getRateB().equals("")) {
                                rateB.setText("-");
                            } else {
                                rateB.setText(jrun.getRateB());
                            }

                            if (jrun.getSessionA().equals("")) {
                                session.setText("-");
                            } else {
                                session.setText(jrun.getSessionA());
                            }

                            if (jrun.getSessionB().equals("")) {
                                sessionB.setText("-");
                            } else {
                                sessionB.setText(jrun.getSessionB());
                            }

                            if (jrun.getFav().equals("")) {
                                favourite.setText("Match");
                            } else {
                                favourite.setText(jrun.getFav());
                            }

                            summary.setText(jrun.getSummary().trim());


                            sessionRunX.setText(jrun.getRunxa());
                            sessionBallX.setText(jrun.getRunxb());

                            // The six-ball strip is always shown; only the live-text row depends
                            // on whether the bowler field is "0".
                            if (jsondata.getBowler().equalsIgnoreCase("0")) {
                                sixBallsLayout.setVisibility(View.VISIBLE);
                                liveTextLayout.setVisibility(View.GONE);

                            } else {
                                sixBallsLayout.setVisibility(View.VISIBLE);
                                liveTextLayout.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception ex) {

                        }

                        stopRefreshing(swipeRefreshLayout);
                    } else {
                        // Non-200 replies change no view apart from the spinner.
                        stopRefreshing(swipeRefreshLayout);
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<ArrayList<GetLiveLinePojo>> call, Throwable t) {
                    stopRefreshing(swipeRefreshLayout);
                    // Concatenating with "" keeps a null message from being passed to Log as null;
                    // it is logged as the text "null".
                    Log.e("onFailure ", t.getMessage() + "");
                }
            });

        }
    }

    /**
     * context is taken from getActivity() here, once per view creation, and the banner image loads use it
     * later.
     */
    private void bindViews(View view) {
        // Each findViewById result is stored in a field that loadLiveData and updateScoreboard
        // write on every poll, so this must run before the first poll.
        context = getActivity();

        currentRunRate = view.findViewById(R.id.ccRR);
        requiredRunRate = view.findViewById(R.id.RRR);
        liveTextLayout = view.findViewById(R.id.liveTxt);
        srStriker = view.findViewById(R.id.srStriker);
        srOther = view.findViewById(R.id.srOther);
        speakerCheckBox = view.findViewById(R.id.Speaker);

        testLayout = view.findViewById(R.id.llTest);

        testTeamA = view.findViewById(R.id.TestTeamA);
        testTeamB = view.findViewById(R.id.TestTeamB);
        testTeamARate1 = view.findViewById(R.id.TestTeamARate1);
        testTeamARate2 = view.findViewById(R.id.TestTeamARate2);
        testTeamBRate1 = view.findViewById(R.id.TestTeamBRate1);
        testTeamBRate2 = view.findViewById(R.id.TestTeamBRate2);
        drawRateA = view.findViewById(R.id.drawRateA);
        drawRateB = view.findViewById(R.id.drawRateB);
        striker4s = view.findViewById(R.id.striker4s);
        nonStriker4s = view.findViewById(R.id.nonstriker4s);
        strikerSix = view.findViewById(R.id.strikerSix);
        nonStrikerSix = view.findViewById(R.id.nonstrikerSix);

        scrollView = view.findViewById(R.id.scrollView);

        summary = view.findViewById(R.id.summary);
        teamA = view.findViewById(R.id.teama);
        teamB = view.findViewById(R.id.teamb);
        overs = view.findViewById(R.id.overs);
        wicketsA = view.findViewById(R.id.score);
        wicketsB = view.findViewById(R.id.scoreb);
        rateA = view.findViewById(R.id.rateA);
        rateB = view.findViewById(R.id.rateB);
        favourite = view.findViewById(R.id.fav);
        session = view.findViewById(R.id.session);
        sessionB = view.findViewById(R.id.sessionb);
        sessionRunX = view.findViewById(R.id.sessionrunx);
        sessionBallX = view.findViewById(R.id.sessionballx);

        bowlerStatus = view.findViewById(R.id.bowlerstatus);
        strikerBatsman = view.findViewById(R.id.strikerbatsman);
        batsman = view.findViewById(R.id.batsman);
        strikerRuns = view.findViewById(R.id.strikerruns);
        strikerBalls = view.findViewById(R.id.strikerballs);
        nonStrikerRuns = view.findViewById(R.id.nonstrikerruns);
        nonStrikerBalls = view.findViewById(R.id.nonstrikerballs);

        sixBallsLayout = view.findViewById(R.id.layout6Balls);
        firstBallScore = view.findViewById(R.id.textFirstballScore);
        secondBallScore = view.findViewById(R.id.textSecondballScore);
        thirdBallScore = view.findViewById(R.id.textThirdballScore);
        fourthBallScore = view.findViewById(R.id.textFourthballScore);
        fifthBallScore = view.findViewById(R.id.textFifthballScore);
        sixthBallScore = view.findViewById(R.id.textSixthballScore);

        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);

        teamAImage = view.findViewById(R.id.img_teamA);
        teamBImage = view.findViewById(R.id.img_teamB);
        cardView = view.findViewById(R.id.card_view2222);

        liveBallText = view.findViewById(R.id.textView99);
        otherLiveText = view.findViewById(R.id.otherlivetext);

        targetRuns = view.findViewById(R.id.targetRun);
        targetBalls = view.findViewById(R.id.targetBall);

        LinearLayout rate = view.findViewById(R.id.rate);
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getContext().getPackageName())));
                } catch (ActivityNotFoundException anfe) {
                    Toast.makeText(getContext(), "You don't have Google Play installed", Toast.LENGTH_LONG).show();

                }
            }
        });


        // Lets the live score text scroll within its own bounds.
        liveBallText.setMovementMethod(new ScrollingMovementMethod());

        // Touching the outer scroll view hands touch interception back to the parent; touching the
        // score text asks the parent not to intercept, so the text can scroll inside the scroll
        // view. Both listeners return false so normal touch handling goes on.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                liveBallText.getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        });
        liveBallText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                liveBallText.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        /*FANCY BLINK ING*/
        blinkAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.blink);

        // A pull asks for one extra immediate update on top of the running poller; the callback
        // stops the spinner.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                loadLiveData();
            }
        });

        // Color scheme of the refresher
        swipeRefreshLayout.setColorSchemeResources(
                R.color.colorPrimaryDark_trans,
                R.color.colorAccent,
                R.color.colorPrimaryDark,
                R.color.box_bg
        );
    }

     /**
      * Called only from loadLiveData with a non-empty score. Scores in the fixed list below go to
      * the large live text and clear the other label; anything else goes to the other label and
      * clears the large one.
      */
     private void updateScoreboard(Jsondata data) {

        Log.e("cricketscore", data.getScore() + "");

        if (data.getScore().equals("0") || data.getScore().equals("1") || data.getScore().equals("2") || data.getScore().equals("3") || data.getScore().equals("4-4-4") || data.getScore().equals("5")
                || data.getScore().equals("6-6-6") || data.getScore().equals("7")) {
            liveBallText.setText(data.getScore());
            otherLiveText.setText(null);
        } else {
            liveBallText.setText(null);
            otherLiveText.setText(data.getScore());
        }

        // Team names are cut to their first three characters; a shorter name throws and the
        // caller's catch ends that reply.
        teamA.setText(data.getTeamA().substring(0, 3));
        teamB.setText(data.getTeamB().substring(0, 3));


        if (data.getLast6Balls() != null || !TextUtils.isEmpty(data.getLast6Balls())) {
            // The string is split on "-", for example "1-4-0-W-6-2". Each part is lowercased: "4"
            // gets the yellow circle, "0" black, "6" blue, "w" red and anything else green. Slots
            // beyond the parts received keep their old text; "------" splits into no parts because
            // split drops trailing empty strings, so no slot changes.
            String[] lastBalls = data.getLast6Balls().split("-");
            if (lastBalls.length > 0) {
                if (lastBalls[0].toLowerCase().equals("4")) {
                    firstBallScore.setBackground(getResources().getDrawable(R.drawable.yellowcircle));
                    firstBallScore.setText(lastBalls[0].toLowerCase());
                } else if (lastBalls[0].toLowerCase().equals("0")) {
                    firstBallScore.setBackground(getResources().getDrawable(R.drawable.blckcircle));
                    firstBallScore.setText(lastBalls[0].toLowerCase());
                } else if (lastBalls[0].toLowerCase().equals("6")) {
                    firstBallScore.setBackground(getResources().getDrawable(R.drawable.bluecircle));
                    firstBallScore.setText(lastBalls[0].toLowerCase());
                } else if (lastBalls[0].toLowerCase().equals("w")) {
                    firstBallScore.setBackground(getResources().getDrawable(R.drawable.redcircle));
                    firstBallScore.setText(lastBalls[0].toLowerCase());
                } else {
                    firstBallScore.setBackground(getResources().getDrawable(R.drawable.greencircle));
                    firstBallScore.setText(lastBalls[0].toLowerCase());
                }
            }
            if (lastBalls.length > 1) {
                if (lastBalls[1].toLowerCase().equals("4")) {
                    secondBallScore.setBackground(getResources().getDrawable(R.drawable.yellowcircle));
                    secondBallScore.setText(lastBalls[1].toLowerCase());
                } else if (lastBalls[1].toLowerCase().equals("0")) {
                    secondBallScore.setBackground(getResources().getDrawable(R.drawable.blckcircle));
                    secondBallScore.setText(lastBalls[1].toLowerCase());
                } else if (lastBalls[1].toLowerCase().equals("6")) {
                    secondBallScore.setBackground(getResources().getDrawable(R.drawable.bluecircle));
                    secondBallScore.setText(lastBalls[1].toLowerCase());
                } else if (lastBalls[1].toLowerCase().equals("w")) {
                    secondBallScore.setBackground(getResources().getDrawable(R.drawable.redcircle));
                    secondBallScore.setText(lastBalls[1].toLowerCase());
                } else {
                    secondBallScore.setBackground(getResources().getDrawable(R.drawable.greencircle));
                    secondBallScore.setText(lastBalls[1].toLowerCase());
                }
            }
            if (lastBalls.length > 2) {
                if (lastBalls[2].toLowerCase().equals("4")) {
                    thirdBallScore.setBackground(getResources().getDrawable(R.drawable.yellowcircle));
                    thirdBallScore.setText(lastBalls[2].toLowerCase());
                } else if (lastBalls[2].toLowerCase().equals("0")) {
                    thirdBallScore.setBackground(getResources().getDrawable(R.drawable.blckcircle));
                    thirdBallScore.setText(lastBalls[2].toLowerCase());
                } else if (lastBalls[2].toLowerCase().equals("6")) {
                    thirdBallScore.setBackground(getResources().getDrawable(R.drawable.bluecircle));
                    thirdBallScore.setText(lastBalls[2].toLowerCase());
                } else if (lastBalls[2].toLowerCase().equals("w")) {
                    thirdBallScore.setBackground(getResources().getDrawable(R.drawable.redcircle));
                    thirdBallScore.setText(lastBalls[2].toLowerCase());
                } else {
                    thirdBallScore.setBackground(getResources().getDrawable(R.drawable.greencircle));
                    thirdBallScore.setText(lastBalls[2].toLowerCase());
                }
            }
            if (lastBalls.length > 3) {
                if (lastBalls[3].toLowerCase().equals("4")) {
                    fourthBallScore.setBackground(getResources().getDrawable(R.drawable.yellowcircle));
                    fourthBallScore.setText(lastBalls[3].toLowerCase());
                } else if (lastBalls[3].toLowerCase().equals("0")) {
                    fourthBallScore.setBackground(getResources().getDrawable(R.drawable.blckcircle));
                    fourthBallScore.setText(lastBalls[3].toLowerCase());
                } else if (lastBalls[3].toLowerCase().equals("6")) {
                    fourthBallScore.setBackground(getResources().getDrawable(R.drawable.bluecircle));
                    fourthBallScore.setText(lastBalls[3].toLowerCase());
                } else if (lastBalls[3].toLowerCase().equals("w")) {
                    fourthBallScore.setBackground(getResources().getDrawable(R.drawable.redcircle));
                    fourthBallScore.setText(lastBalls[3].toLowerCase());
                } else {
                    fourthBallScore.setBackground(getResources().getDrawable(R.drawable.greencircle));
                    fourthBallScore.setText(lastBalls[3].toLowerCase());
                }
            }
            if (lastBalls.length > 4) {
                if (lastBalls[4].toLowerCase().equals("4")) {
                    fifthBallScore.setBackground(getResources().getDrawable(R.drawable.yellowcircle));
                    fifthBallScore.setText(lastBalls[4].toLowerCase());
                } else if (lastBalls[4].toLowerCase().equals("0")) {
                    fifthBallScore.setBackground(getResources().getDrawable(R.drawable.blckcircle));
                    fifthBallScore.setText(lastBalls[4].toLowerCase());
                } else if (lastBalls[4].toLowerCase().equals("6")) {
                    fifthBallScore.setBackground(getResources().getDrawable(R.drawable.bluecircle));
                    fifthBallScore.setText(lastBalls[4].toLowerCase());
                } else if (lastBalls[4].toLowerCase().equals("w")) {
                    fifthBallScore.setBackground(getResources().getDrawable(R.drawable.redcircle));
                    fifthBallScore.setText(lastBalls[4].toLowerCase());
                } else {
                    fifthBallScore.setBackground(getResources().getDrawable(R.drawable.greencircle));
                    fifthBallScore.setText(lastBalls[4].toLowerCase());
                }
            }

            if (lastBalls.length > 5) {
                if (lastBalls[5].toLowerCase().equals("4")) {
                    sixthBallScore.setBackground(getResources().getDrawable(R.drawable.yellowcircle));
                    sixthBallScore.setText(lastBalls[5].toLowerCase());
                } else if (lastBalls[5].toLowerCase().equals("0")) {
                    sixthBallScore.setBackground(getResources().getDrawable(R.drawable.blckcircle));
                    sixthBallScore.setText(lastBalls[5].toLowerCase());
                } else if (lastBalls[5].toLowerCase().equals("6")) {
                    sixthBallScore.setBackground(getResources().getDrawable(R.drawable.bluecircle));
                    sixthBallScore.setText(lastBalls[5].toLowerCase());
                } else if (lastBalls[5].toLowerCase().equals("w")) {
                    sixthBallScore.setBackground(getResources().getDrawable(R.drawable.redcircle));
                    sixthBallScore.setText(lastBalls[5].toLowerCase());
                } else {
                    sixthBallScore.setBackground(getResources().getDrawable(R.drawable.greencircle));
                    sixthBallScore.setText(lastBalls[5].toLowerCase());
                }
            }
        }


        // Blinks and speaks only when the score text changed since the previous reply; an
        // unchanged score stops any running blink.
        if (scoreChanged) {
            if (blinkAnimation != null) {
                blinkAnimation.setInterpolator(new OscillateInterpolator(0.2, 20));
                liveBallText.startAnimation(blinkAnimation);
                /*SPEAKING============*/
                speakScore(data.getScore());
                /*SPEAKING============*/
            }
        } else {
            if (blinkAnimation != null) {
                liveBallText.clearAnimation();
            }
        }

    }

    /**
     * cancel(true) interrupts a running tick and shutdownNow stops the thread; clearing the field
     * lets startPolling build a fresh poller and makes a second call a no-op.
     */
    private void stopPolling() {
        if (refreshExecutor != null) {
            refreshTask.cancel(true);
            refreshExecutor.shutdownNow();
            refreshExecutor = null;
        }
    }

    /*FOR TTS CONVERSTION*/
    private void speakScore(String score) {
        // Speaks only when the speaker box is ticked. Listed scores are turned into words repeated
        // three times, for example "4-4-4" into "Four Four Four"; other text is spoken as it is.
        // QUEUE_FLUSH drops any speech still queued, and any exception (such as no engine yet) is
        // ignored.
        try {
            if (speakerCheckBox.isChecked()) {
                String spoken = score;
                if (score.equalsIgnoreCase("4-4-4"))
                    spoken = "Four Four Four";
                else if (score.equalsIgnoreCase("wicket"))
                    spoken = "Wicket Wicket Wicket";
                else if (score.equalsIgnoreCase("0"))
                    spoken = "Zero Zero Zero";
                else if (score.equalsIgnoreCase("1"))
                    spoken = "One One One";
                else if (score.equalsIgnoreCase("2"))
                    spoken = "Two Two Two";
                else if (score.equalsIgnoreCase("3"))
                    spoken = "Three Three Three";
                else if (score.equalsIgnoreCase("5"))
                    spoken = "Five Five Five";
                else if (score.equalsIgnoreCase("6-6-6"))
                    spoken = "Six Six Six";

                if (!score.equalsIgnoreCase("0") && !score.equalsIgnoreCase("1") && !score.equalsIgnoreCase("2") && !score.equalsIgnoreCase("3") && !score.equalsIgnoreCase("4") && !score.equalsIgnoreCase("5") && !score.equalsIgnoreCase("6"))
                    tts.speak(spoken, TextToSpeech.QUEUE_FLUSH, null);
                tts.speak(spoken, TextToSpeech.QUEUE_FLUSH, null);

            }
        } catch (Exception ex) {

        }
    }

    @Override
    public void onResume() {

        // After onCreateView has already started the poller this call returns at once through the
        // running-poller check.
        startPolling();
        // A new speech engine is created on every call; onPause shuts it down. The language is set
        // only after init reports something other than ERROR.
        tts = new TextToSpeech(getActivity(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR) {
                    tts.setLanguage(Locale.UK);
                }
            }
        });
        super.onResume();
    }

    @Override
    public void onPause() {
        // Polling and speech stop whenever the fragment leaves the foreground, so no views are
        // written and nothing is spoken while paused.
        super.onPause();
        stopPolling();
        if (tts != null)
            tts.shutdown();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated detached from the container; the fragment framework attaches it.
        rootView = inflater.inflate(R.layout.fragment_liveline, container, false);

        try {
            // Binding must precede startPolling, because the first tick runs at once and writes
            // the bound views. Any exception here is swallowed, which can leave the screen without
            // polling until onResume.
            SGCricket.getInstance().init();

            bindViews(rootView);
            startRefreshing(swipeRefreshLayout);
            startPolling();
        } catch (Exception ex) {

        }

        // Looked up outside the try, so it is assigned even when binding failed.
        facebookBanner = rootView.findViewById(R.id.facebookBanner);

        return rootView;

    }

    @Override
    public void onDestroy() {
        // Stops a poller still running if onPause did not; repeat calls to stopPolling do nothing,
        // and the speech engine is shut down again for the same reason.
        stopPolling();

        if (tts != null)
            tts.shutdown();
        super.onDestroy();
    }
}
