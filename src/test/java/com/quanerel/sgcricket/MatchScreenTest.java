/*
 * Drives the match screen (HomeActivity) under Robolectric: open starts it with an intent carrying
 * a match id, a score title, a match type and a format, page finds each tab's fragment in the
 * activity's fragment manager, and text reads a view from it. Data arrives asynchronously, so each
 * check first waits with idleUntil for a known value to appear, or with idleFor for a fixed time
 * where nothing should change. The controller field holds the most recently opened activity. A
 * test that opens several matches destroys each one before opening the next, and close tears down
 * whatever is still alive. Each match id picks a data case: 101 is a live T20, 102 a Test match,
 * 104 one whose squads show the no-data layout, 105 one whose appversion is not a number, and 999
 * one the server does not know.
 */
package com.quanerel.sgcricket;

import static com.quanerel.sgcricket.AppTestSupport.idleFor;
import static com.quanerel.sgcricket.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.alnovel.cricketapp.pulselive.android.R;
import com.google.android.material.tabs.TabLayout;
import com.quanerel.sgcricket.Activity.HomeActivity;
import com.quanerel.sgcricket.fragments.HtmlFragment;
import com.quanerel.sgcricket.fragments.LivelineFragment;
import com.quanerel.sgcricket.fragments.MatchStatsFragment;
import com.quanerel.sgcricket.fragments.PlayingXiFragment;
import com.quanerel.sgcricket.fragments.TeamAFragment;
import com.quanerel.sgcricket.fragments.TeamBFragment;
import com.quanerel.sgcricket.fragments.TeamOddsFragment;
import com.quanerel.sgcricket.fragments.TestPlayingXiFragment;
import com.quanerel.sgcricket.utility.OscillateInterpolator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MatchScreenTest {
    /**
     * Set by each call to open and replaced by the next. Tests that open several matches must
     * destroy the previous activity themselves, because once the field is replaced close can no
     * longer reach it.
     */
    private ActivityController<HomeActivity> controller;

    @Before
    public void start() throws Exception {
        // Runs before every test, so a test that stops the server or takes the app offline does
        // not affect the tests after it.
        AppTestSupport.serveDefault();
    }

    @After
    public void close() {
        // The null check covers a test that failed before open ran. The isDestroyed check skips
        // activities a test already destroyed, so the lifecycle is not driven twice.
        if (controller != null && !controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    private HomeActivity open(String matchId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("MatchId", matchId).putExtra("Match", "IND 145/3").putExtra("MatchType", "Live").putExtra("MatchT", "T20");
        // setup() takes the activity through create, start, resume and visible, so the tab
        // fragments and their views exist once open returns.
        controller = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        return controller.get();
    }

    private <T extends Fragment> T page(Class<T> type) {
        // Searches only the fragments held directly by the activity's own manager and returns the
        // first instance of the type, so a second fragment of the same class is never returned.
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        // A page that was never created fails the test with a message naming the class, rather
        // than a NullPointerException later on.
        throw new AssertionError("no " + type.getSimpleName());
    }

    private String text(Fragment fragment, int id) {
        // The fragment must already have a view, and the id must belong to a TextView; otherwise
        // this throws instead of returning a string.
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void matchScreenHoldsTheMatchTabs() {
        HomeActivity match = open("101");
        // HomeActivity keeps the id from the intent extra in a static field, which is why it can
        // be read from the class rather than from the instance.
        assertEquals("101", HomeActivity.matchId);
        assertEquals("IND 145/3", ((TextView) match.findViewById(R.id.title)).getText().toString());
        TabLayout tabs = match.findViewById(R.id.tabLayout);
        // Order matters: tab i must carry titles[i], and the tab count must equal the array
        // length.
        String[] titles = {"Live Line", "Squads", "Stats", "Odds"};
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        }
    }

    @Test
    public void liveLineFillsScoreboardSpeaksAndBlinks() throws Exception {
        // The server is down until the speaker box is ticked, so the first score arrives after.
        AppTestSupport.stopServer();
        open("101");
        LivelineFragment line = page(LivelineFragment.class);
        ((CheckBox) line.getView().findViewById(R.id.Speaker)).setChecked(true);
        AppTestSupport.serveDefault();
        idleUntil(() -> text(line, R.id.score).equals("145/3"));

        // Overs are shown in parentheses, which is why the expected text includes them.
        assertEquals("(15.3)", text(line, R.id.overs));
        assertEquals("Ind", text(line, R.id.teama));
        assertEquals("Aus", text(line, R.id.teamb));
        assertEquals("V Kohli", text(line, R.id.strikerbatsman));
        assertEquals("S Gill", text(line, R.id.batsman));
        assertEquals("34", text(line, R.id.strikerruns));
        assertEquals("10", text(line, R.id.nonstrikerballs));
        assertEquals("M Starc", text(line, R.id.bowlerstatus));
        assertEquals("India", text(line, R.id.fav));
        assertEquals("India need 16 runs in 27 balls", text(line, R.id.summary));
        // This view shows the recent balls joined with dashes; the spoken text checked below gives
        // the same balls as words.
        assertEquals("4-4-4", text(line, R.id.textView99));
        // The new score blinks with the oscillating interpolator.
        Field blink = LivelineFragment.class.getDeclaredField("blinkAnimation");
        blink.setAccessible(true);
        assertTrue(((Animation) blink.get(line)).getInterpolator() instanceof OscillateInterpolator);
        // ShadowTextToSpeech records the last text passed to the engine instead of playing audio,
        // so only the most recent utterance can be checked.
        assertEquals("Four Four Four", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
        // Match 101 is opened as T20, so the Test-match odds block stays hidden.
        assertEquals(View.GONE, line.getView().findViewById(R.id.llTest).getVisibility());

        line.getView().findViewById(R.id.rate).performClick();
        // getNextStartedActivity returns and removes the oldest intent the activity started, which
        // here is the store link built from the app's own package name.
        assertEquals("market://details?id=" + RuntimeEnvironment.getApplication().getPackageName(),
                shadowOf(controller.get()).getNextStartedActivity().getDataString());

        // Each pause releases the speech engine that the resume made.
        TextToSpeech first = ShadowTextToSpeech.getLastTextToSpeechInstance();
        controller.pause();
        // The engine made on the first resume must be shut down by pause.
        assertTrue(shadowOf(first).isShutdown());
        controller.resume();
        // Resume makes a new engine, so the last instance changes and is still live.
        assertFalse(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isShutdown());
        controller.pause().stop().destroy();
        // Destroy goes through pause again, which shuts down the engine from the second resume.
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isShutdown());
    }

    @Test
    public void liveLineRules() throws Exception {
        open("101");
        LivelineFragment line = page(LivelineFragment.class);
        idleUntil(() -> text(line, R.id.score).equals("145/3"));
        // Strike rates come from the runs and balls the previous tick left in the views.
        idleUntil(() -> !text(line, R.id.srStriker).isEmpty());
        // For the striker's 34 runs, 136.0 means 25 balls (34 × 100 / 25); the non-striker's 10
        // balls at 120.0 mean 12 runs.
        assertEquals("136.0", text(line, R.id.srStriker));
        assertEquals("120.0", text(line, R.id.srOther));
        // Rates cut from the title "C.RR: 7.25, R.RR: 8.10|..."; runs needed and balls left.
        assertEquals("C.R.R : 7.25", text(line, R.id.ccRR));
        assertEquals("R.R.R : 8.10", text(line, R.id.RRR));
        // These agree with the summary in the first test: 16 runs needed from 27 balls.
        assertEquals("RUNS N. : 16", text(line, R.id.targetRun));
        assertEquals("BALLS R. : 27", text(line, R.id.targetBall));
        // "1-0-4-w-6-2": each ball in its colour.
        int[] balls = {R.id.textFirstballScore, R.id.textSecondballScore, R.id.textThirdballScore,
                R.id.textFourthballScore, R.id.textFifthballScore, R.id.textSixthballScore};
        // Colours follow the ball's outcome: 1 and 2 both use green, a dot ball black, a four
        // yellow, a wicket red and a six blue.
        int[] colours = {R.drawable.greencircle, R.drawable.blckcircle, R.drawable.yellowcircle,
                R.drawable.redcircle, R.drawable.bluecircle, R.drawable.greencircle};
        String[] texts = {"1", "0", "4", "w", "6", "2"};
        for (int i = 0; i < balls.length; i++) {
            View ball = line.getView().findViewById(balls[i]);
            assertEquals(texts[i], ((TextView) ball).getText().toString());
            // The shadow drawable records the resource it was inflated from, which identifies the
            // colour without comparing pixels.
            assertEquals(colours[i], shadowOf(ball.getBackground()).getCreatedFromResId());
        }
        // The activity must be destroyed before open replaces controller, or it would outlive the
        // test.
        controller.pause().stop().destroy();

        // A Test match shows its odds.
        open("102");
        LivelineFragment test = page(LivelineFragment.class);
        // The block starts hidden and only shows once the Test match's odds have loaded.
        idleUntil(() -> test.getView().findViewById(R.id.llTest).getVisibility() == View.VISIBLE);
        assertEquals("India", text(test, R.id.TestTeamA));
        assertEquals("5.00", text(test, R.id.drawRateA));
        controller.pause().stop().destroy();

        // An appversion that is not a number drops the payload.
        open("105");
        LivelineFragment dropped = page(LivelineFragment.class);
        // There is no value to wait for, since the dropped payload never fills these views, so the
        // test waits a fixed 3000 ms and then checks that they stayed empty.
        idleFor(3000);
        assertEquals("", text(dropped, R.id.bowlerstatus));
        assertEquals("", text(dropped, R.id.summary));
    }

    @Test
    public void squadsSplitBySideIntoTwoTabs() throws Exception {
        open("101");
        PlayingXiFragment squads = page(PlayingXiFragment.class);
        TabLayout tabs = squads.getView().findViewById(R.id.tabLayout);
        idleUntil(() -> tabs.getTabCount() == 2);
        // The exact titles include a trailing space after the score in parentheses.
        assertEquals("India (145) ", tabs.getTabAt(0).getText().toString());
        assertEquals("Australia (160) ", tabs.getTabAt(1).getText().toString());

        RecyclerView teamA = page(TeamAFragment.class).getView().findViewById(R.id.recyclerTeamA);
        // Waits until both rows are laid out, so findViewByPosition below returns views rather
        // than null.
        idleUntil(() -> teamA.getChildCount() == 2);
        View kohli = teamA.getLayoutManager().findViewByPosition(0);
        // Row 0 has an asterisk after the name and no dismissal line. Row 1 shows its dismissal
        // text.
        assertEquals("V Kohli*", ((TextView) kohli.findViewById(R.id.txtPlayerName)).getText().toString());
        assertEquals(View.GONE, kohli.findViewById(R.id.outBy).getVisibility());
        assertEquals("136", ((TextView) kohli.findViewById(R.id.txtPlayerSR)).getText().toString());
        View sharma = teamA.getLayoutManager().findViewByPosition(1);
        assertEquals("c Smith b Starc", ((TextView) sharma.findViewById(R.id.outBy)).getText().toString());
        // The second side's fragment uses the same recycler id, recyclerTeamA, inside its own
        // view.
        assertEquals(2, ((RecyclerView) page(TeamBFragment.class).getView().findViewById(R.id.recyclerTeamA)).getAdapter().getItemCount());

        tabs.getTabAt(1).select();
        // Selecting a tab moves the squads pager to the same index.
        assertEquals(1, ((ViewPager) squads.getView().findViewById(R.id.pager)).getCurrentItem());
        controller.pause().stop().destroy();

        open("104");
        PlayingXiFragment none = page(PlayingXiFragment.class);
        idleUntil(() -> none.getView().findViewById(R.id.noDataLy).getVisibility() == View.VISIBLE);
        // The no-data layout and the main layout show one at a time: one visible, the other gone.
        assertEquals(View.GONE, none.getView().findViewById(R.id.mainLL).getVisibility());
        controller.pause().stop().destroy();

        // The server has no match 999 and answers with success false.
        open("999");
        PlayingXiFragment unknown = page(PlayingXiFragment.class);
        idleUntil(() -> unknown.getView().findViewById(R.id.noDataLy).getVisibility() == View.VISIBLE);
        // A failed load must still stop the refresh spinner.
        assertFalse(AppTestSupport.spinner(unknown).isRefreshing());
        TestPlayingXiFragment xi = new TestPlayingXiFragment();
        // A TestPlayingXiFragment is added straight into the content view so that its
        // swipe-to-refresh can be driven directly.
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, xi).commitNow();
        SwipeRefreshLayout spinner = AppTestSupport.spinner(xi);
        // Waits for the fragment's first load to end before swiping, so the swipes below start
        // from a stopped spinner.
        idleUntil(() -> !spinner.isRefreshing());
        AppTestSupport.stopServer();
        swipe(spinner);
        // With the server stopped, a refresh that fails must still end the spinner.
        idleUntil(() -> !spinner.isRefreshing());
        AppTestSupport.setOnline(false);
        swipe(spinner);
        // Checked without idling: when offline, the refresh listener must stop the spinner before
        // it returns.
        assertFalse(spinner.isRefreshing());
    }

    /** What a swipe does: the spinner starts and the screen's refresh listener runs. */
    private static void swipe(SwipeRefreshLayout layout) throws Exception {
        // The spinner is started first, as a real swipe would do, so the listener is the part that
        // must stop it.
        layout.setRefreshing(true);
        // mListener is SwipeRefreshLayout's private field for the listener set with
        // setOnRefreshListener; this lookup depends on that internal name.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    @Test
    public void statsShowOneTabPerNamedStat() throws Exception {
        open("101");
        MatchStatsFragment stats = page(MatchStatsFragment.class);
        TabLayout tabs = stats.getView().findViewById(R.id.sliding_tabs);
        // Tabs appear only after the stats load, so the count is checked after the wait.
        idleUntil(() -> tabs.getTabCount() > 0);
        assertEquals("India vs Australia, 2nd T20", text(stats, R.id.matchDetail));
        assertEquals(2, tabs.getTabCount());
        assertEquals("Head to head", tabs.getTabAt(0).getText().toString());
        assertEquals("Venue", tabs.getTabAt(1).getText().toString());
        // Gives the first stat page time to fill its text view. Trim drops the whitespace around
        // the rendered text.
        idleFor(100);
        assertEquals("India 19 wins, Australia 11 wins.", text(page(HtmlFragment.class), R.id.textData).trim());
    }

    @Test
    public void oddsListTheMatchOdds() throws Exception {
        open("101");
        RecyclerView odds = page(TeamOddsFragment.class).getView().findViewById(R.id.recyclerTeamA);
        // The adapter is checked for null first, because it is only set once the odds load.
        idleUntil(() -> odds.getAdapter() != null && odds.getChildCount() == 2);
        View india = odds.getLayoutManager().findViewByPosition(0);
        assertEquals("India", ((TextView) india.findViewById(R.id.txtTeam)).getText().toString());
        assertEquals("1.45", ((TextView) india.findViewById(R.id.txtRate1)).getText().toString());
        assertEquals("1.47", ((TextView) india.findViewById(R.id.txtRate2)).getText().toString());

        // Turning the phone keeps the screen and its tabs' data.
        Configuration turned = new Configuration(controller.get().getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // Depending on what the manifest declares, Robolectric either recreates the activity or
        // calls onConfigurationChanged. In both cases the fragment is looked up again afterwards.
        controller.configurationChange(turned);
        idleFor(100);
        // Two rows must still be there after the turn, without waiting for another load.
        assertEquals(2, ((RecyclerView) page(TeamOddsFragment.class).getView().findViewById(R.id.recyclerTeamA)).getAdapter().getItemCount());
    }
}
