/*
 * Robolectric tests of the promotion screens against a local stub server: the splash's install
 * report, AdRepository's fetch, cache and answer path, the gift dialog fed from the cached list,
 * and the exit screen's grid, rating dialog and close. Connectivity is switched through
 * AppTestSupport and announced by broadcast, which is what makes each screen's receiver load its
 * list again.
 */
package com.alnovel.cricketapp.pulselive.android;

import static com.quanerel.sgcricket.AppTestSupport.idleFor;
import static com.quanerel.sgcricket.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnovel.cricketapp.pulselive.android.activity.ExitActivity;
import com.alnovel.cricketapp.pulselive.android.activity.FirstSplashActivity;
import com.alnovel.cricketapp.pulselive.android.activity.MainActivity;
import com.alnovel.cricketapp.pulselive.android.activity.ThankYouActivity;
import com.quanerel.sgcricket.AppTestSupport;
import com.quanerel.sgcricket.Activity.MultiHomeActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import model.AppItem;
import repository.AdRepository;
import stubserver.StubDataServer;
import utils.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class PromotionTest {
    /**
     * Two apps with status true and a privacy link but no ac_link; the tests serve it or put it in
     * the cache, and expect the second title to be "Quiz Time".
     */
    private static final String TWO_APPS = "{\"status\":true,\"privacy_link\":\"http://127.0.0.1/privacy\",\"data\":["
            + "{\"title\":\"Score Pad\",\"icon\":\"http://127.0.0.1/i1.png\",\"link\":\"market://details?id=score.pad\"},"
            + "{\"title\":\"Quiz Time\",\"icon\":\"http://127.0.0.1/i2.png\",\"link\":\"market://details?id=quiz.time\"}]}";
    private final Context app = RuntimeEnvironment.getApplication();
    private StubDataServer server;

    /**
     * The promotion statics are reset so no test sees lists or a privacy link left by another.
     */
    @Before
    public void start() throws Exception {
        server = AppTestSupport.serveDefault();
        AppUtils.splashApps = new ArrayList<>();
        AppUtils.exitApps = new ArrayList<>();
        AppUtils.privacyLink = null;
    }

    @After
    public void stop() {
        // Restores the network so a test that went offline does not affect the next one.
        AppTestSupport.setOnline(true);
    }

    private void connectivityChanged() {
        // Each receiver reloads on this broadcast, from the server when online and from the cache
        // when offline, and the 100 ms idle lets the main looper deliver it.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idleFor(100);
    }

    @Test
    public void splashShowsTitlesAndRecordsTheInstallOnce() throws Exception {
        FirstSplashActivity splash = Robolectric.setupActivity(FirstSplashActivity.class);
        assertNotSame(Typeface.DEFAULT, ((TextView) splash.findViewById(R.id.textView1)).getTypeface());
        assertTrue(splash.findViewById(R.id.btnSkip).getAnimation() != null);
        // The report runs in the background, so the test waits until the stub has recorded it.
        idleUntil(() -> !server.installRecords.isEmpty());
        assertEquals("package_name=" + app.getPackageName(), server.installRecords.get(0));
        // After a successful report the "gm" preference reads "1"; the offline test below expects
        // "0".
        assertEquals("1", app.getSharedPreferences(app.getPackageName(), 0).getString("gm", ""));

        Robolectric.setupActivity(FirstSplashActivity.class);
        idleFor(1000);
        // A second splash must not report again, so the count stays at one.
        assertEquals(1, server.installRecords.size());
    }

    @Test
    public void splashOfflineLeavesTheInstallToReport() {
        AppTestSupport.setOnline(false);
        Robolectric.setupActivity(FirstSplashActivity.class);
        idleFor(1000);
        assertEquals("0", app.getSharedPreferences(app.getPackageName(), 0).getString("gm", ""));
        assertTrue(server.installRecords.isEmpty());
    }

    @Test
    public void promotionListsAreFetchedKeptAndAnswered() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the URL.
        HttpServer lists = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        lists.createContext("/apps", exchange -> {
            byte[] body = TWO_APPS.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        lists.start();
        try {
            String url = "http://127.0.0.1:" + lists.getAddress().getPort() + "/apps";
            MainActivity main = Robolectric.setupActivity(MainActivity.class);
            new AdRepository().loadApps(main, url, false);
            // MainActivity's answer fills AppUtils.splashApps, so waiting on its size covers both
            // the background fetch and the main-thread post.
            idleUntil(() -> AppUtils.splashApps.size() == 2);
            assertEquals("Quiz Time", AppUtils.splashApps.get(1).getTitle());
            assertEquals(TWO_APPS, AppUtils.getPrefString(app, "splash_json"));
            assertEquals("http://127.0.0.1/privacy", AppUtils.privacyLink);

            // With isExitList true the same body goes to exitApps and to "exit_json" instead.
            new AdRepository().loadApps(main, url, true);
            idleUntil(() -> AppUtils.exitApps.size() == 2);
            assertEquals(TWO_APPS, AppUtils.getPrefString(app, "exit_json"));
        } finally {
            // Stops the list server at once, even when an assertion fails.
            lists.stop(0);
        }

        // A failed fetch (here an address that is no URL, as CipherUtils gives) still answers.
        Listener.answers.clear();
        new AdRepository().loadApps(Robolectric.setupActivity(Listener.class), CipherUtils.decode("8D34B063"), false);
        idleUntil(() -> !Listener.answers.isEmpty());
        // "none" marks a null list, which is how a failed fetch answers.
        assertEquals("none", Listener.answers.get(0));
    }

    /** The twin screen, noting each answer it gets. */
    public static class Listener extends MainActivity {
        /**
         * Static so the answers stay reachable from the test; it is cleared before each use.
         */
        static final ArrayList<Object> answers = new ArrayList<>();

        @Override
        public void onAdListLoaded(ArrayList<AppItem> listApps, boolean isExitList) {
            answers.add(listApps == null ? "none" : listApps);
        }
    }

    @Test
    public void giftShowsACachedAppOrSaysWhyNot() throws Exception {
        AppUtils.setPrefString(app, "splash_json", TWO_APPS);
        AppTestSupport.setOnline(false);
        ActivityController<MultiHomeActivity> controller = Robolectric.buildActivity(MultiHomeActivity.class).setup();
        MultiHomeActivity home = controller.get();
        connectivityChanged();
        // Offline, the broadcast made the screen read the cached list, and that brought the
        // privacy link.
        assertEquals("http://127.0.0.1/privacy", AppUtils.privacyLink);

        home.findViewById(R.id.gift).performClick();
        // The toast text is matched exactly, spelling included.
        assertEquals("Check Your Internet Conncetion!!!", ShadowToast.getTextOfLatestToast());

        AppTestSupport.setOnline(true);
        home.findViewById(R.id.gift).performClick();
        Dialog gift = ShadowDialog.getLatestDialog();
        String title = ((TextView) gift.findViewById(R.id.dialog_ad_title)).getText().toString();
        // Either title is accepted, because the test does not fix which cached app the dialog
        // picks.
        assertTrue(title.equals("Score Pad") || title.equals("Quiz Time"));
        gift.findViewById(R.id.dialog_download).performClick();
        // The download button opens the link of the app shown, so the expected link follows the
        // title.
        assertEquals(title.equals("Score Pad") ? "market://details?id=score.pad" : "market://details?id=quiz.time",
                shadowOf(home).getNextStartedActivity().getDataString());

        // Online, the fetch fails here and leaves no apps.
        connectivityChanged();
        // The fetch finishes at an unknown time, so each check clicks again and reads the latest
        // toast.
        idleUntil(() -> {
            home.findViewById(R.id.gift).performClick();
            return "No Data Found!!!".equals(ShadowToast.getTextOfLatestToast());
        });
        controller.pause().stop().destroy();
    }

    @Test
    public void cachedListsNeedStatusAndData() throws Exception {
        AppTestSupport.setOnline(false);
        ActivityController<MultiHomeActivity> controller = Robolectric.buildActivity(MultiHomeActivity.class).setup();
        // Nothing read yet: the gift says so.
        AppTestSupport.setOnline(true);
        // Online but with nothing read yet, the gift cannot show a dialog.
        controller.get().findViewById(R.id.gift).performClick();
        assertEquals("No Data Found!!!", ShadowToast.getTextOfLatestToast());
        AppTestSupport.setOnline(false);
        AppUtils.setPrefString(app, "splash_json", "{\"status\":false,\"privacy_link\":\"http://127.0.0.1/a\",\"data\":[]}");
        connectivityChanged();
        // A cached list with status false is ignored, its links included.
        assertNull(AppUtils.privacyLink);
        AppUtils.setPrefString(app, "splash_json", "{\"status\":true,\"privacy_link\":\"http://127.0.0.1/b\"}");
        connectivityChanged();
        // With status true the privacy link is taken even though data is missing.
        assertEquals("http://127.0.0.1/b", AppUtils.privacyLink);

        // An empty data array keeps the apps read before.
        AppUtils.setPrefString(app, "splash_json", TWO_APPS);
        connectivityChanged();
        AppUtils.setPrefString(app, "splash_json", "{\"status\":true,\"data\":[]}");
        connectivityChanged();
        AppTestSupport.setOnline(true);
        controller.get().findViewById(R.id.gift).performClick();
        // A showing dialog means the gift found apps, and only the earlier TWO_APPS read could
        // have supplied them.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        controller.pause().stop().destroy();
    }

    @Test
    public void exitScreenShowsAppsOffersRatingAndCloses() throws Exception {
        ActivityController<MultiHomeActivity> homeController = Robolectric.buildActivity(MultiHomeActivity.class).setup();
        // Set so that back on the home screen starts the exit screen, which is checked through the
        // next started intent.
        MultiHomeActivity.isOnHomeTab = true;
        homeController.get().onBackPressed();
        Intent exitIntent = shadowOf(homeController.get()).getNextStartedActivity();
        assertEquals(ExitActivity.class.getName(), exitIntent.getComponent().getClassName());
        homeController.pause().stop().destroy();

        AppUtils.setPrefString(app, "exit_json", TWO_APPS);
        AppTestSupport.setOnline(false);
        // Built offline from the intent the home screen sent, so the grid comes from the cached
        // exit list.
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class, exitIntent).setup().get();
        connectivityChanged();
        RecyclerView grid = exit.findViewById(R.id.rvAppList);
        assertEquals(2, grid.getAdapter().getItemCount());
        // Three columns for the two apps.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Lets the grid lay out its rows, so getChildAt returns views.
        idleFor(100);
        // The second row opens the second app's store link.
        grid.getChildAt(1).performClick();
        assertEquals("market://details?id=quiz.time", shadowOf(exit).getNextStartedActivity().getDataString());

        idleFor(1000);
        // The rating dialog is expected about a second after the screen opened.
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        rate.findViewById(R.id.gifImg).performClick();
        // Tapping the image records the rating under "Rate_Dialog" and opens this app's own store
        // page.
        assertTrue(AppUtils.getPrefBoolean(app, "Rate_Dialog"));
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(exit).getNextStartedActivity().getDataString());

        exit.onBackPressed();
        // Back alone does not close the exit screen; only the exit button does, and it starts the
        // thank-you screen.
        assertFalse(exit.isFinishing());
        exit.findViewById(R.id.exitBtn).performClick();
        Intent thanks = shadowOf(exit).getNextStartedActivity();
        assertEquals(ThankYouActivity.class.getName(), thanks.getComponent().getClassName());
        assertTrue(exit.isFinishing());
        ThankYouActivity thankYou = Robolectric.buildActivity(ThankYouActivity.class, thanks).setup().get();
        idleFor(2000);
        // The thank-you screen closes itself within two seconds.
        assertTrue(thankYou.isFinishing());
    }

    @Test
    public void exitScreenRulesEmptyListAndRatingOnce() throws Exception {
        // The rating is already recorded, so no rating dialog should appear.
        AppUtils.setPrefBoolean(app, "Rate_Dialog", true);
        ExitActivity exit = Robolectric.setupActivity(ExitActivity.class);
        connectivityChanged();
        // With no apps loaded, the no-data image shows and the data layout is hidden.
        idleUntil(() -> exit.findViewById(R.id.iv_nodata).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, exit.findViewById(R.id.ll_data).getVisibility());
        idleFor(1500);
        // Waits past the rating delay seen above before checking that no dialog appeared.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
