/*
 * Robolectric check of the home screen's startup and navigation, run against the stub data server
 * that the class starts once. A redirect URL is written into the app preferences before the home
 * activity is built, so the test can see that startup opens it. The test then selects each bottom
 * navigation item and checks which fragment is in main_container. Next it waits for both native ad
 * cards to be hidden, opens the recent-match entry and presses back. Each check reads the fragment
 * manager through shown(), so each step relies on the previous transaction having been committed
 * by idling the looper.
 */
package com.quanerel.sgcricket;

import static com.quanerel.sgcricket.AppTestSupport.idleFor;
import static com.quanerel.sgcricket.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.alnovel.cricketapp.pulselive.android.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.quanerel.sgcricket.Activity.MultiHomeActivity;
import com.quanerel.sgcricket.fragments.LiveMatchesFragment2;
import com.quanerel.sgcricket.fragments.MoreFragment;
import com.quanerel.sgcricket.fragments.ResultFragment;
import com.quanerel.sgcricket.fragments.SeriesFragment;
import com.quanerel.sgcricket.fragments.UpcomingFragment;
import com.quanerel.sgcricket.utility.SGCricket;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
/**
 * In a JVM of its own (one test class per fork): the ad SDK answers a failed native ad only while
 * no earlier test has used it.
 */
public class HomeScreenTest {

    /**
     * Runs once for the class; serveDefault stops any server a previous class left running before
     * starting a new one on the same port.
     */
    @BeforeClass
    public static void server() throws Exception {
        AppTestSupport.serveDefault();
    }

    @Test
    public void homeNavigationBannerRedirectAndBack() throws Exception {
        // commit() writes synchronously, so the value is in place before setup() runs the
        // activity's startup, which is where the redirect is read: the next assertion checks it
        // right after setup without idling.
        SGCricket.getInstance().getPreferences().edit().putString("starMainfooterredirect", "http://127.0.0.1/offer").commit();
        ActivityController<MultiHomeActivity> controller = Robolectric.buildActivity(MultiHomeActivity.class).setup();
        MultiHomeActivity home = controller.get();
        // getNextStartedActivity removes the intent it returns, so this consumes the redirect and
        // later calls see only newer starts.
        assertEquals("http://127.0.0.1/offer", shadowOf(home).getNextStartedActivity().getDataString());
        assertTrue(shown(home) instanceof LiveMatchesFragment2);

        BottomNavigationView navigation = home.findViewById(R.id.bottom_navigation);
        // items and fragments are parallel arrays: index i pairs a menu id with the fragment class
        // it must show. Home comes last, so the later steps start from LiveMatchesFragment2.
        int[] items = {R.id.navigation_result, R.id.navigation_upcoming, R.id.navigation_series, R.id.navigation_more, R.id.navigation_home};
        Class<?>[] fragments = {ResultFragment.class, UpcomingFragment.class, SeriesFragment.class, MoreFragment.class, LiveMatchesFragment2.class};
        for (int i = 0; i < items.length; i++) {
            navigation.setSelectedItemId(items[i]);
            // Idling 100 ms lets the fragment transaction started by the selection commit before
            // main_container is read.
            idleFor(100);
            assertEquals(fragments[i], shown(home).getClass());
        }

        // Audience Network fails here at once, then AdMob: both cards end hidden.
        idleUntil(() -> home.findViewById(R.id.cv_native_ad_s).getVisibility() == View.GONE);
        // Only the _s card is polled; the other card is expected to be gone by then, so it is
        // checked once without waiting.
        assertEquals(View.GONE, home.findViewById(R.id.cv_native_ad).getVisibility());

        home.findViewById(R.id.recentMatch).performClick();
        idleFor(100);
        assertTrue(shown(home) instanceof ResultFragment);
        home.onBackPressed();
        idleFor(100);
        assertTrue(shown(home) instanceof LiveMatchesFragment2);
        // isOnHomeTab is static, so its value outlives this activity within the JVM.
        assertTrue(MultiHomeActivity.isOnHomeTab);
    }

    /**
     * Returns null if main_container holds no fragment.
     */
    private static Fragment shown(MultiHomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }
}
