/*
 * Builds the match screen. It reads the match id and title from the starting intent, fills a
 * four-tab pager (live line, squads, stats, odds) and links it to the tab bar. The match id is
 * kept in a static field that the tab fragments read, so it must be set before they load. The odds
 * tab does not fetch its own data. Once the pager has laid out, this activity requests the odds
 * through the odds fragment's API helpers and pushes the list into that fragment.
 */
package com.quanerel.sgcricket.Activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.cricket.ui.FragmentTabAdapter;

import com.alnovel.cricketapp.pulselive.android.R;
import com.google.android.material.tabs.TabLayout;
import com.quanerel.sgcricket.fragments.LivelineFragment;
import com.quanerel.sgcricket.fragments.MatchStatsFragment;
import com.quanerel.sgcricket.fragments.PlayingXiFragment;
import com.quanerel.sgcricket.fragments.TeamOddsFragment;
import com.quanerel.sgcricket.model.MatchOddsModel;
import com.quanerel.sgcricket.utility.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Match screen, opened with the extras MatchId, Match, MatchType and MatchT. Its tabs read the
 * match from the static matchId.
 */
public class HomeActivity extends BaseActivity {
    /**
     * Static, so opening another match screen overwrites it for every fragment that reads it.
     */
    public static String matchId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Null when the extra is absent.
        matchId = getIntent().getStringExtra("MatchId");
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("Match"));

        final TeamOddsFragment oddsFragment = new TeamOddsFragment();
        FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager());
        adapter.addFragment(new LivelineFragment(), "Live Line", "");
        adapter.addFragment(new PlayingXiFragment(), "Squads", "");
        adapter.addFragment(new MatchStatsFragment(), "Stats", "");
        adapter.addFragment(oddsFragment, "Odds", "");
        ViewPager viewPager = findViewById(R.id.matchPager);
        // Every tab stays created, so the odds tab can take the odds whenever they arrive.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(adapter);
        ((TabLayout) findViewById(R.id.tabLayout)).setupWithViewPager(viewPager);

        // Asked for once the pager has laid out its tabs, so the odds list exists to take them.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                loadOdds(oddsFragment);
            }
        });
    }

    private void loadOdds(final TeamOddsFragment oddsFragment) {
        HashMap<String, String> params = new HashMap<>();
        // Appending "" turns a null id into the text "null" instead of failing, and that text is
        // what gets sent.
        params.put("MatchId", matchId + "");
        oddsFragment.createApiCall(oddsFragment.baseURL()).getMatchOdds(params).enqueue(new Callback<MatchOddsModel>() {
            @Override
            public void onResponse(Call<MatchOddsModel> call, Response<MatchOddsModel> response) {
                try {
                    // A null body or a null success flag throws here and is swallowed by the
                    // catch, so the odds tab simply stays empty.
                    if (response.body().getSuccess()) {
                        // The response list is copied into a new ArrayList before it is handed to
                        // the fragment.
                        oddsFragment.showMatchOdds(new ArrayList<>(response.body().getMatchst()));
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<MatchOddsModel> call, Throwable t) {
            }
        });
    }
}
