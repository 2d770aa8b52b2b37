/*
 * Robolectric tests for the splash flow, the home tab's match and news lists, the live-matches
 * screen and the binding of match and news rows. Each test starts the default stub data server
 * first; tests that open MultiHomeActivity keep its controller in a field so that close() can tear
 * it down. openHome waits until match rows are laid out, opened() pops the newest started intent,
 * and shown() reads main_container. Some tests switch the served file while the activity runs and
 * wait for the lists to follow without any call from the test. In those tests, what the screen
 * shows comes from the app's own repeated fetches.
 */
package com.quanerel.sgcricket;

import static com.quanerel.sgcricket.AppTestSupport.idleFor;
import static com.quanerel.sgcricket.AppTestSupport.idleUntil;
import static com.quanerel.sgcricket.AppTestSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.cricket.ui.LiveMatchesAdapter;
import app.cricket.ui.NewsAdapter;

import com.alnovel.cricketapp.pulselive.android.R;
import com.alnovel.cricketapp.pulselive.android.activity.FirstSplashActivity;
import com.alnovel.cricketapp.pulselive.android.activity.SecondSplashActivity;
import com.google.gson.Gson;
import com.quanerel.sgcricket.Activity.HomeActivity;
import com.quanerel.sgcricket.Activity.MultiHomeActivity;
import com.quanerel.sgcricket.Activity.NewsDetailView;
import com.quanerel.sgcricket.fragments.AllMatchesFragment;
import com.quanerel.sgcricket.fragments.LiveMatchesFragment;
import com.quanerel.sgcricket.fragments.LiveMatchesFragment2;
import com.quanerel.sgcricket.fragments.UpcomingFragment;
import com.quanerel.sgcricket.model.NewsModel;
import com.quanerel.sgcricket.model.newclasss.MultimatchPojo;
import com.quanerel.sgcricket.utility.SGCricket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    /**
     * Stays null in tests that never open the home activity, which is why close() checks it.
     */
    private ActivityController<MultiHomeActivity> controller;
    private MultiHomeActivity home;

    @Before
    public void start() throws Exception {
        AppTestSupport.serveDefault();
    }

    @After
    public void close() {
        if (controller != null) {
            // pause, stop and destroy run in lifecycle order, so the activity ends the way it
            // would on a device.
            controller.pause().stop().destroy();
        }
    }

    /**
     * Waits for both adapter items and attached children; tapRow needs a laid-out row view, and an
     * adapter count alone does not guarantee one.
     */
    private RecyclerView openHome() throws Exception {
        controller = Robolectric.buildActivity(MultiHomeActivity.class).setup();
        home = controller.get();
        RecyclerView matches = home.findViewById(R.id.recyclerMatches);
        idleUntil(() -> matches.getAdapter().getItemCount() > 0 && matches.getChildCount() > 0);
        return matches;
    }

    /**
     * Each call removes the intent it returns, so after two taps in a row, the second call sees
     * only the second tap's intent.
     */
    private Intent opened() {
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void splashSkipLeadsToHome() throws Exception {
        // setupActivity runs create, start and resume. The skip button starts hidden and is
        // expected to be visible once 4000 ms of looper time have passed.
        FirstSplashActivity splash = Robolectric.setupActivity(FirstSplashActivity.class);
        View skip = splash.findViewById(R.id.btnSkip);
        assertEquals(View.GONE, skip.getVisibility());
        idleFor(4000);
        assertEquals(View.VISIBLE, skip.getVisibility());

        skip.performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(SecondSplashActivity.class.getName(), next.getComponent().getClassName());
        // The skip click must both start the second splash and finish the first, so back does not
        // return to it.
        assertTrue(splash.isFinishing());

        // The second splash is built with the intent the first one sent, as it would be on a
        // device.
        ActivityController<SecondSplashActivity> second = Robolectric.buildActivity(SecondSplashActivity.class, next).setup();
        assertEquals(MultiHomeActivity.class.getName(), shadowOf(second.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(second.get().isFinishing());
    }

    @Test
    public void homeTabShowsMatchesCountNewsAndOpensEach() throws Exception {
        RecyclerView matches = openHome();
        RecyclerView news = home.findViewById(R.id.recycleNews);
        // The news adapter is set separately from the match list, so it gets its own wait.
        idleUntil(() -> news.getAdapter() != null);
        // 3 matches, "Live 2" and 5 news items are what the default stub data file holds; the
        // footer preferences are written from the same reply.
        assertEquals(3, matches.getAdapter().getItemCount());
        assertEquals("Live 2", ((TextView) home.findViewById(R.id.livematchcount)).getText().toString());
        assertEquals(5, news.getAdapter().getItemCount());
        assertEquals("footer.png", SGCricket.getInstance().getPreferences().getString("starMainfooterurl", ""));
        assertEquals("http://127.0.0.1/offer", SGCricket.getInstance().getPreferences().getString("starMainfooterredirect", ""));

        // The match screen gets the title cut before "C.RR" (dropping its last character) or "Match".
        tapRow(matches, 0);
        Intent match = opened();
        assertEquals(HomeActivity.class.getName(), match.getComponent().getClassName());
        assertEquals("101", match.getStringExtra("MatchId"));
        assertEquals("IND 145/3", match.getStringExtra("Match"));
        assertEquals("Live", match.getStringExtra("MatchType"));
        assertEquals("T20", match.getStringExtra("MatchT"));
        tapRow(matches, 1);
        // The trailing space is kept because the cut title is not trimmed.
        assertEquals("India vs England 1st Test ", opened().getStringExtra("Match"));

        idleFor(500);
        tapRow(news, 0);
        Intent detail = opened();
        assertEquals(NewsDetailView.class.getName(), detail.getComponent().getClassName());
        assertEquals("Kohli leads the chase", detail.getStringExtra("newsTitle"));

        // entries and screens are parallel arrays. After each entry is opened, back must restore
        // LiveMatchesFragment2, because the next findViewById looks the entry up in the home
        // fragment's views.
        int[] entries = {R.id.viewAll, R.id.scheduleMatch, R.id.liveLine};
        Class<?>[] screens = {AllMatchesFragment.class, UpcomingFragment.class, LiveMatchesFragment.class};
        for (int i = 0; i < entries.length; i++) {
            home.findViewById(entries[i]).performClick();
            idleFor(100);
            assertEquals(screens[i], shown().getClass());
            home.onBackPressed();
            idleFor(100);
            assertEquals(LiveMatchesFragment2.class, shown().getClass());
        }
    }

    @Test
    public void homeTabFollowsRepliesWithFewerMatches() throws Exception {
        // The empty data set is served first, and the test waits for the spinner to stop, so the
        // first load is known to be over before the data changes.
        AppTestSupport.serve(AppTestSupport.NO_DATA);
        controller = Robolectric.buildActivity(MultiHomeActivity.class).setup();
        home = controller.get();
        SwipeRefreshLayout spinner = AppTestSupport.spinner(shown());
        idleUntil(() -> !spinner.isRefreshing());

        // Nothing here asks for a reload, so the list reaching 3 rows shows the home tab fetches
        // again by itself.
        AppTestSupport.serveDefault();
        RecyclerView matches = home.findViewById(R.id.recyclerMatches);
        idleUntil(() -> matches.getAdapter().getItemCount() == 3);
        assertEquals("Live 2", ((TextView) home.findViewById(R.id.livematchcount)).getText().toString());
        // The smaller file holds 2 matches and none live; the count text must also go down, to
        // "Live 0".
        AppTestSupport.serve("src/test/resources/few-matches.json");
        idleUntil(() -> matches.getAdapter().getItemCount() == 2);
        assertEquals("Live 0", ((TextView) home.findViewById(R.id.livematchcount)).getText().toString());
    }

    @Test
    public void liveMatchesListOnlyLiveOnesAndOpenTheMatch() throws Exception {
        openHome();
        // liveLine replaces main_container with the live-matches fragment, whose list reuses the
        // recyclerMatches id.
        home.findViewById(R.id.liveLine).performClick();
        idleFor(100);
        RecyclerView live = shown().getView().findViewById(R.id.recyclerMatches);
        // First waits for any laid-out row, then for the exact count of 3; rows can still change
        // after the first reply.
        idleUntil(() -> live.getAdapter().getItemCount() > 0 && live.getChildCount() > 0);
        // 106 has no runs yet.
        idleUntil(() -> live.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, shown().getView().findViewById(R.id.nolive).getVisibility());
        idleFor(1000);
        // getLatestDialog covers any dialog shown during this test, not only ones from this
        // fragment.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);

        // Row 1 of the live list is match 102, so the live list is ordered differently from the
        // home list, whose row 0 is 101.
        tapRow(live, 1);
        Intent match = opened();
        assertEquals("102", match.getStringExtra("MatchId"));
        assertEquals("Live", match.getStringExtra("MatchType"));
        // A title with neither "Match" nor "|" is the name as it is.
        tapRow(live, 2);
        assertEquals("Ireland vs Scotland", opened().getStringExtra("Match"));
    }

    @Test
    public void liveMatchesShowPlaceholderWhenNoneIsLive() throws Exception {
        // The smaller file has no live match. The test idles for a fixed 2000 ms rather than
        // polling, because the expected state is an empty list, which is also what the list shows
        // before any reply.
        AppTestSupport.serve("src/test/resources/few-matches.json");
        openHome();
        home.findViewById(R.id.liveLine).performClick();
        idleFor(2000);
        View view = shown().getView();
        assertEquals(0, ((RecyclerView) view.findViewById(R.id.recyclerMatches)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, view.findViewById(R.id.nolive).getVisibility());
    }

    @Test
    public void matchRowsShowFinishedLiveAndUpcoming() {
        // jsondata is itself a JSON string inside the row, so its quotes are escaped twice.
        // "150/6(20.0)" is expected to split into the score "150/6" and "Overs (20.0)"; oversB
        // comes from its own field.
        String finished = "{\"result\":\"Kenya won\",\"title\":\"T\",\"teama\":\"Kenya\",\"teamb\":\"Uganda\",\"jsonruns\":\"\",\"jsondata\":"
                + "\"{\\\"jsondata\\\":{\\\"bowler\\\":\\\"0\\\",\\\"wicketA\\\":\\\"150/6(20.0)\\\",\\\"wicketB\\\":\\\"146/9\\\",\\\"oversB\\\":\\\"19.4\\\"}}\"}";
        // The live row's wicketA holds two innings, "210/10(&)180/4)", and is expected to show as
        // "180/4,\n210/10", later innings first. wicketB "320/10(98.1)" gives "320/10".
        String live = "{\"result\":\"\",\"title\":\"T\",\"jsonruns\":\"\",\"jsondata\":"
                + "\"{\\\"jsondata\\\":{\\\"bowler\\\":\\\"X\\\",\\\"teamA\\\":\\\"Eng\\\",\\\"teamB\\\":\\\"Ind\\\",\\\"wicketA\\\":\\\"210/10(&)180/4)\\\","
                + "\\\"oversA\\\":\\\"62.4\\\",\\\"wicketB\\\":\\\"320/10(98.1)\\\",\\\"oversB\\\":\\\"98.1\\\"}}\"}";
        // Empty result and jsondata: this row must get the upcoming icon with the score hidden.
        String upcoming = "{\"result\":\"\",\"title\":\"Later\",\"jsondata\":\"\"}";
        // Has a result but no jsondata; only its title is checked, so binding such a row must not
        // fail.
        String finishedWithoutData = "{\"result\":\"Oman won\",\"title\":\"Earlier\",\"jsondata\":\"\"}";
        ArrayList<MultimatchPojo> rows = new ArrayList<>();
        for (String json : Arrays.asList(finished, live, upcoming, finishedWithoutData)) {
            rows.add(new Gson().fromJson(json, MultimatchPojo.class));
        }
        LiveMatchesAdapter adapter = new LiveMatchesAdapter(RuntimeEnvironment.getApplication(), rows, "http://127.0.0.1/");
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // Holders are created with a plain FrameLayout as parent and bound straight through the
        // adapter, with no RecyclerView or layout involved.
        LiveMatchesAdapter.LiveMatchViewHolder[] holders = new LiveMatchesAdapter.LiveMatchViewHolder[4];
        for (int i = 0; i < 4; i++) {
            holders[i] = adapter.onCreateViewHolder(parent, 0);
            adapter.onBindViewHolder(holders[i], i);
        }
        // getCreatedFromResId tells which drawable resource the icon was set from, so the state
        // icon can be compared by id.
        assertEquals(R.drawable.finished, shadowOf(holders[0].liveIcon.getDrawable()).getCreatedFromResId());
        assertEquals("150/6", holders[0].scoreA.getText().toString());
        assertEquals("Overs (20.0)", holders[0].oversA.getText().toString());
        assertEquals("Overs (19.4)", holders[0].oversB.getText().toString());
        assertEquals("Kenya won", holders[0].result.getText().toString());

        assertEquals(R.drawable.ic_live, shadowOf(holders[1].liveIcon.getDrawable()).getCreatedFromResId());
        assertEquals("180/4,\n210/10", holders[1].scoreA.getText().toString());
        assertEquals("Overs (62.4)", holders[1].oversA.getText().toString());
        assertEquals("320/10", holders[1].scoreB.getText().toString());
        assertEquals("Overs (98.1)", holders[1].oversB.getText().toString());
        assertEquals(View.VISIBLE, holders[1].scoreA.getVisibility());
        assertEquals("T", holders[1].title.getText().toString());

        assertEquals(R.drawable.upcoming, shadowOf(holders[2].liveIcon.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, holders[2].scoreA.getVisibility());
        assertEquals("Later", holders[2].title.getText().toString());
        assertEquals("Earlier", holders[3].title.getText().toString());
    }

    @Test
    public void newsRowsLoadImagesThroughTheirOwnScreen() {
        // Two activities are set up. A second adapter is made on one that is then destroyed, and
        // binding on the first adapter must still yield a drawable. The image loading of one
        // adapter must therefore not depend on an activity that has since been destroyed.
        Activity shown = Robolectric.setupActivity(Activity.class);
        ActivityController<Activity> gone = Robolectric.buildActivity(Activity.class).setup();
        ArrayList<NewsModel.NewsList> items = new ArrayList<>();
        items.add(new Gson().fromJson("{\"title\":\"T\",\"urlToImage\":\"http://127.0.0.1/n.png\"}", NewsModel.NewsList.class));
        NewsAdapter adapter = new NewsAdapter(shown, items, 0);
        new NewsAdapter(gone.get(), items, 0);
        gone.pause().stop().destroy();
        NewsAdapter.NewsViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(shown), 0);
        adapter.onBindViewHolder(holder, 0);
        assertNotNull(holder.newsImage.getDrawable());
    }

    /**
     * Returns null if main_container is empty.
     */
    private Fragment shown() {
        return home.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }
}
