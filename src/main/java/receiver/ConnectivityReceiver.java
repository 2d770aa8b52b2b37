package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alnovel.cricketapp.pulselive.android.activity.ExitActivity;
import com.alnovel.cricketapp.pulselive.android.activity.MainActivity;
import com.quanerel.sgcricket.Activity.MultiHomeActivity;

/**
 * On each connectivity broadcast, including the one that comes when it is registered, it has its
 * screen load the promotion list again: online from the server, offline from the cache.
 */
public class ConnectivityReceiver extends BroadcastReceiver {
    private final Context screen;

    public ConnectivityReceiver(Context screen) {
        this.screen = screen;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (screen instanceof ExitActivity) {
            ((ExitActivity) screen).loadAppList();
        } else if (screen instanceof MainActivity) {
            ((MainActivity) screen).loadAdItems();
        } else if (screen instanceof MultiHomeActivity) {
            ((MultiHomeActivity) screen).loadAdData();
        }
    }
}
