/*
 * Robolectric tests for the list screens reached from the bottom navigation (results, upcoming,
 * series, news) and for each entry on the More screen. Before each test the default stub data
 * server is started and a MultiHomeActivity is built; after each test it is torn down. open
 * selects a navigation item and returns what main_container holds. loaded waits until a list has
 * an adapter with items and laid-out children. page finds a fragment of a type that has a view
 * among all fragments the activity manages. Failure paths are reached by serving other files,
 * stopping the server or switching the network off.
 */
package com.quanerel.sgcricket;

import static com.quanerel.sgcricket.AppTestSupport.idleFor;
import static com.quanerel.sgcricket.AppTestSupport.idleUntil;
import static com.quanerel.sgcricket.AppTestSupport.spinner;
import static com.quanerel.sgcricket.AppTestSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alnovel.cricketapp.pulselive.android.R;
import com.alnovel.cricketapp.pulselive.android.activity.WebActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.quanerel.sgcricket.Activity.Captionlist;
import com.quanerel.sgcricket.Activity.MultiHomeActivity;
import com.quanerel.sgcricket.Activity.NewsDetailView;
import com.quanerel.sgcricket.Activity.Venues;
import com.quanerel.sgcricket.fragments.AllMatchesFragment;
import com.quanerel.sgcricket.fragments.NewsFragment;
import com.quanerel.sgcricket.fragments.PointsTableFragment;
import com.quanerel.sgcricket.fragments.SeriesFragment;
import com.quanerel.sgcricket.fragments.SeriesListFragment;
import com.quanerel.sgcricket.fragments.UpcomingFragment;
import com.quanerel.sgcricket.fragments.UpcomingMatchFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import utils.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class ListsAndMoreTest {
    /**
     * Set in every start(), so close() can use it without a null check.
     */
    private ActivityController<MultiHomeActivity> controller;
    private MultiHomeActivity home;

    @Before
    public void start() throws Exception {
        AppTestSupport.serveDefault();
        controller = Robolectric.buildActivity(MultiHomeActivity.class).setup();
        home = controller.get();
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    /**
     * Idling 100 ms lets the navigation's fragment transaction commit before main_container is
     * read.
     */
    private Fragment open(int navigationItem) {
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(navigationItem);
        idleFor(100);
        return shown();
    }

    private Fragment shown() {
        return home.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    /**
     * Items alone are not enough: callers read getChildAt(0) and tap rows, which need children
     * laid out.
     */
    private static RecyclerView loaded(Fragment fragment, int id) throws InterruptedException {
        RecyclerView list = fragment.getView().findViewById(id);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        return list;
    }

    /**
     * Throws ClassCastException if the id belongs to a view that is not a TextView.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void resultsListFinishedMatches() throws Exception {
        // The results screen keeps its list under the recyclerUpcoming id; only one stub match is
        // finished.
        RecyclerView results = loaded(open(R.id.navigation_result), R.id.recyclerUpcoming);
        assertEquals(1, results.getAdapter().getItemCount());
        View row = results.getChildAt(0);
        assertEquals("New Zealand won by 5 wickets", text(row, R.id.txtResult));
        assertEquals(View.VISIBLE, row.findViewById(R.id.txtResult).getVisibility());
        assertEquals("Pakistan", text(row, R.id.txtLeftSideTeam));
    }

    @Test
    public void upcomingListsRefreshesAndAsksForAnAd() throws Exception {
        UpcomingFragment upcoming = (UpcomingFragment) open(R.id.navigation_upcoming);
        RecyclerView list = loaded(upcoming, R.id.recyclerUpcoming);
        assertEquals(2, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("South Africa", text(row, R.id.txtLeftSideTeam));
        assertEquals("Newlands, Cape Town", text(row, R.id.txtVenue));
        assertEquals(View.GONE, row.findViewById(R.id.txtResult).getVisibility());
        idleFor(1000);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);

        // Each finished load sets a new adapter, so a change of adapter identity is the signal
        // that the reload completed.
        RecyclerView.Adapter<?> before = list.getAdapter();
        upcoming.loadUpcomingMatches();
        idleUntil(() -> list.getAdapter() != before);
        assertEquals(2, list.getAdapter().getItemCount());

        // With the empty reply, the list must drop to 0 rows and the spinner must stop, instead of
        // keeping the old rows.
        AppTestSupport.serve(AppTestSupport.NO_DATA);
        upcoming.loadUpcomingMatches();
        idleUntil(() -> list.getAdapter().getItemCount() == 0);
        assertFalse(spinner(upcoming).isRefreshing());
    }

    @Test
    public void upcomingToastsEachFailure() throws Exception {
        UpcomingFragment upcoming = (UpcomingFragment) open(R.id.navigation_upcoming);
        loaded(upcoming, R.id.recyclerUpcoming);

        // A reply from this file makes the upcoming load show its generic error toast. A stopped
        // server below gives the weak-connection toast instead, so each failure kind has its own
        // message.
        AppTestSupport.serve("src/test/resources/few-matches.json");
        upcoming.loadUpcomingMatches();
        idleUntil(() -> "Something went wrong, please try again".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(spinner(upcoming).isRefreshing());

        AppTestSupport.stopServer();
        upcoming.loadUpcomingMatches();
        idleUntil(() -> "Internet connection is weak, please try again".equals(ShadowToast.getTextOfLatestToast()));

        // A swipe while offline: the gesture starts the spinner, the load stops it.
        AppTestSupport.setOnline(false);
        spinner(upcoming).setRefreshing(true);
        upcoming.loadUpcomingMatches();
        // Checked with no idling, so the offline path must toast and stop the spinner inside
        // loadUpcomingMatches itself.
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertFalse(spinner(upcoming).isRefreshing());
    }

    @Test
    public void seriesOpenTheirMatchesAndPointsTable() throws Exception {
        RecyclerView series = loaded(open(R.id.navigation_series), R.id.recyclerUpcoming);
        assertEquals(2, series.getAdapter().getItemCount());
        assertEquals("Australia tour of India", text(series.getChildAt(0), R.id.txtSeriesName));
        // The date range is expected in the "dd MMM - dd MMM" form shown.
        assertEquals("05 Dec - 28 Dec", text(series.getChildAt(0), R.id.txtFromTo));

        tapRow(series, 0);
        idleFor(100);
        // Tapping a series replaces main_container with its detail fragment; its pager holds a
        // matches page and a points page.
        SeriesListFragment detail = (SeriesListFragment) shown();
        assertEquals("Australia tour of India", text(detail.getView(), R.id.searTitle));
        TabLayout tabs = detail.getView().findViewById(R.id.tabLayout);
        assertEquals("Matches", tabs.getTabAt(0).getText().toString());
        assertEquals("Points Table", tabs.getTabAt(1).getText().toString());
        // The pages live in the fragment manager's list, not in main_container, so they are found
        // through page().
        RecyclerView matches = loaded(page(UpcomingMatchFragment.class), R.id.recyclerUpcoming);
        assertEquals(2, matches.getAdapter().getItemCount());
        assertEquals("Wankhede Stadium, Mumbai", text(matches.getChildAt(1), R.id.txtVenue));
        ((ViewPager) detail.getView().findViewById(R.id.pager)).setCurrentItem(1);
        RecyclerView points = loaded(page(PointsTableFragment.class), R.id.recyclerMatches);
        assertEquals(2, points.getAdapter().getItemCount());
        assertEquals("+1.250", text(points.getChildAt(0), R.id.teamNRR));

        home.onBackPressed();
        idleFor(100);
        assertTrue(shown() instanceof SeriesFragment);
        // The list is looked up again from the fragment now shown, rather than reusing the
        // reference from before the detail screen.
        series = loaded(shown(), R.id.recyclerUpcoming);
        // The second series has neither matches nor points in the stub data, so both pages must
        // end with noDataLy visible.
        tapRow(series, 1);
        idleFor(100);
        idleUntil(() -> page(UpcomingMatchFragment.class).getView().findViewById(R.id.noDataLy).getVisibility() == View.VISIBLE
                && page(PointsTableFragment.class).getView().findViewById(R.id.noDataLy).getVisibility() == View.VISIBLE);

        // Opening series against the empty reply must still stop the spinner.
        AppTestSupport.serve(AppTestSupport.NO_DATA);
        Fragment none = open(R.id.navigation_series);
        idleUntil(() -> !spinner(none).isRefreshing());
    }

    /**
     * Keeps the last match in getFragments order and skips fragments without a view; returns null
     * if none qualifies.
     */
    private <T extends Fragment> T page(Class<T> type) {
        T found = null;
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                found = type.cast(fragment);
            }
        }
        return found;
    }

    @Test
    public void newsListsRefreshAndOpenDetail() throws Exception {
        // The news screen has no navigation item; it is reached from the More screen's cardNews.
        open(R.id.navigation_more).getView().findViewById(R.id.cardNews).performClick();
        idleFor(100);
        NewsFragment news = (NewsFragment) shown();
        RecyclerView list = loaded(news, R.id.recyclerUpcoming);
        // 6 news items in the stub data, with exactly one item decoration on the list at first
        // load.
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals(1, list.getItemDecorationCount());
        RecyclerView.Adapter<?> before = list.getAdapter();
        news.loadNews();
        idleUntil(() -> list.getAdapter() != before);
        assertEquals(6, list.getAdapter().getItemCount());

        tapRow(list, 1);
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(NewsDetailView.class.getName(), detail.getComponent().getClassName());
        // The detail activity is built from the captured intent, so its title and text must come
        // through that intent.
        NewsDetailView view = Robolectric.buildActivity(NewsDetailView.class, detail).setup().get();
        assertEquals("Root digs in", text(view.getWindow().getDecorView(), R.id.newtitle));
        assertEquals("Joe Root's patient innings steadied England on day two.", text(view.getWindow().getDecorView(), R.id.newDetails));

        // An empty reply empties each list, so no tap reads a row that is gone.
        AppTestSupport.serve(AppTestSupport.NO_DATA);
        news.loadNews();
        idleUntil(() -> list.getAdapter().getItemCount() == 0 && !spinner(news).isRefreshing());

        // AllMatchesFragment is placed directly with commitNow, which finishes the transaction
        // before loaded() reads its view.
        AppTestSupport.serveDefault();
        AllMatchesFragment all = new AllMatchesFragment();
        home.getSupportFragmentManager().beginTransaction().replace(R.id.main_container, all).commitNow();
        RecyclerView allNews = loaded(all, R.id.recyclerUpcoming);
        assertEquals(6, allNews.getAdapter().getItemCount());
        AppTestSupport.serve(AppTestSupport.NO_DATA);
        all.loadNews();
        idleUntil(() -> allNews.getAdapter().getItemCount() == 0 && !spinner(all).isRefreshing());
        // With the server stopped, only the spinner stopping is checked; the list keeps whatever
        // the empty reply left.
        AppTestSupport.stopServer();
        all.loadNews();
        idleUntil(() -> !spinner(all).isRefreshing());
    }

    @Test
    public void moreOpensEachEntry() throws Exception {
        View more = open(R.id.navigation_more).getView();
        more.findViewById(R.id.browsseries).performClick();
        idleFor(100);
        assertTrue(shown() instanceof SeriesFragment);

        // The series click replaced the More fragment, so More is opened again and its view is
        // fetched anew.
        more = open(R.id.navigation_more).getView();
        more.findViewById(R.id.cardShare).performClick();
        // The share click starts a chooser, which carries the ACTION_SEND intent in EXTRA_INTENT.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("content://com.alnovel.cricketapp.pulselive.android.provider/shared_images/image.png",
                ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).toString());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=com.alnovel.cricketapp.pulselive.android"));

        more.findViewById(R.id.rateus).performClick();
        assertEquals("market://details?id=com.alnovel.cricketapp.pulselive.android", shadowOf(home).getNextStartedActivity().getDataString());
        // Rating also sets the Rate_Dialog preference to true.
        assertTrue(AppUtils.getPrefBoolean(home, "Rate_Dialog"));

        // privacyLink is static, so the value set here stays for later tests in the same JVM. With
        // null, the click only toasts; with a link set, it opens WebActivity.
        AppUtils.privacyLink = null;
        more.findViewById(R.id.privacypolicy).performClick();
        assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());
        AppUtils.privacyLink = "http://127.0.0.1/privacy";
        more.findViewById(R.id.privacypolicy).performClick();
        assertEquals(WebActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        more.findViewById(R.id.iplteamdetail).performClick();
        Intent teams = shadowOf(home).getNextStartedActivity();
        assertEquals(Captionlist.class.getName(), teams.getComponent().getClassName());
        ListView captains = Robolectric.buildActivity(Captionlist.class, teams).setup().get().findViewById(R.id.list);
        // The captains list shows one row per entry in the team_captains array resource.
        assertEquals(home.getResources().getStringArray(R.array.team_captains).length, captains.getAdapter().getCount());
        more.findViewById(R.id.iplvenue).performClick();
        assertEquals(Venues.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
