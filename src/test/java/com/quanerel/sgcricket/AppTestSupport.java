package com.quanerel.sgcricket;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alnovel.cricketapp.pulselive.android.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubDataServer;

/**
 * Shared by the tests: the stub data server on the port the build gave native-lib, waiting for
 * the app's network answers, taps on list rows, and the network switch.
 */
public final class AppTestSupport {
    public static final int PORT = Integer.getInteger("stub.port", 8089);
    public static final String DATA = "stubs/data/cricket-data.json";
    public static final String NO_DATA = "src/test/resources/no-data.json";
    private static StubDataServer server;

    private AppTestSupport() {
    }

    /** Starts the stub server with the given data set, replacing any running one. */
    public static synchronized StubDataServer serve(String dataFile) throws Exception {
        if (server != null) {
            server.stop();
        }
        server = new StubDataServer(PORT, dataFile);
        server.start();
        return server;
    }

    public static synchronized StubDataServer serveDefault() throws Exception {
        return serve(DATA);
    }

    public static synchronized void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** Runs the main looper (and its clock) until the condition holds; fails after 30 s. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(20);
        }
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * A tap on the row at position, as a finger gives it. It comes after the double-tap timeout, so
     * that two taps in a row stay two taps. A poll's answer may arrive on any idle and leave the rows
     * without positions until the next frame, so the list is laid out before the tap.
     */
    public static void tapRow(RecyclerView list, int position) {
        idleFor(ViewConfiguration.getDoubleTapTimeout() + 1);
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        if (list.isLayoutRequested() || list.hasPendingAdapterUpdates()) {
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        }
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The fragment's pull-to-refresh layout, whose spinner shows that a load is running. */
    public static SwipeRefreshLayout spinner(Fragment fragment) {
        return fragment.getView().findViewById(R.id.swipeRefreshLayout);
    }

    public static void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }
}
