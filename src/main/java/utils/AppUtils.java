/*
 * Static holder shared across screens: the two lists and the two links are public fields that any
 * code may replace, and each preference helper opens the package-named file on every call.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;

import model.AppItem;

/**
 * State and helpers of the promotion module: the lists in memory, the links from the last list,
 * the network check and the app's preferences.
 */
public class AppUtils {
    public static ArrayList<AppItem> splashApps = new ArrayList<>();
    public static ArrayList<AppItem> exitApps = new ArrayList<>();
    public static String acLink;
    public static String privacyLink;

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network the info is null, which counts as offline.
        return info != null && info.isConnected();
    }

    private static SharedPreferences prefs(Context context) {
        // The same file name that SGCricket.init opens, so both see the same keys.
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static String getPrefString(Context context, String key) {
        // A missing key reads as "" here and as false in getPrefBoolean.
        return prefs(context).getString(key, "");
    }

    public static void setPrefString(Context context, String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // sees the new value.
        prefs(context).edit().putString(key, value).apply();
    }

    public static boolean getPrefBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static void setPrefBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
