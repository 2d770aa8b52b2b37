/*
 * Loads a promotion list on a worker thread: fetch reads the whole response as UTF-8, loadApps
 * caches and checks it, and parseApps turns the data array into AppItem values. The answer is
 * posted back through a main-looper Handler, so the listener may touch views.
 */
package repository;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import model.AppItem;
import utils.AppUtils;

/**
 * Fetches a promotion list ({"status": true, "data": [...]}) off the main thread, keeps its JSON
 * under "splash_json" or "exit_json", takes its ac_link and privacy_link into AppUtils, and answers
 * the screen, which is the AdListener.
 */
public class AdRepository {

    /**
     * The context passed to loadApps must implement this, because the answer is a cast of that
     * context; listApps is null when fetching or parsing failed or when status was false.
     */
    public interface AdListener {
        void onAdListLoaded(ArrayList<AppItem> listApps, boolean isExitList);
    }

    /**
     * The listener is answered on the main thread, with no list when the fetch fails.
     */
    public void loadApps(final Context context, final String url, final boolean isExitList) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<AppItem> apps = null;
                try {
                    String data = fetch(url);
                    JSONObject object = new JSONObject(data);
                    // Saved before the status check, so a list with status false is still cached;
                    // text that is not a JSON object throws on the line above and is never saved.
                    AppUtils.setPrefString(context, isExitList ? "exit_json" : "splash_json", data);
                    if (object.getBoolean("status")) {
                        // optString gives "" for a missing key, so a list without the link keeps
                        // the one set before.
                        if (!TextUtils.isEmpty(object.optString("ac_link")))
                            AppUtils.acLink = object.optString("ac_link");
                        if (!TextUtils.isEmpty(object.optString("privacy_link")))
                            AppUtils.privacyLink = object.optString("privacy_link");
                        // A missing data array or a bad entry throws here, after the links were
                        // already taken, and leaves apps null.
                        apps = parseApps(object.getJSONArray("data"));
                    }
                } catch (Exception e) {
                    Log.e("AdRepository", "loadApps: " + e);
                }
                // apps is reassigned above, so the inner Runnable needs this final copy to capture
                // it.
                final ArrayList<AppItem> result = apps;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ((AdListener) context).onAdListLoaded(result, isExitList);
                    }
                });
            }
        }).start();
    }

    /**
     * Each entry needs the string keys title, icon and link; one missing key throws and fails the
     * whole list. An empty array gives an empty list.
     */
    public ArrayList<AppItem> parseApps(JSONArray array) throws JSONException {
        ArrayList<AppItem> apps = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject app = array.getJSONObject(i);
            apps.add(new AppItem(app.getString("title"), app.getString("icon"), app.getString("link")));
        }
        return apps;
    }

    private String fetch(String address) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
