package com.quanerel.sgcricket.utility;

import android.app.Application;
import android.content.SharedPreferences;

/**
 * The application: holds the one instance and the app's shared preferences.
 */
public class SGCricket extends Application {
    private static SGCricket instance;
    private SharedPreferences preferences;

    public static SGCricket getInstance() {
        return instance;
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    /**
     * Opens the preferences once; later calls keep them.
     */
    public void init() {
        if (preferences == null) {
            preferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        init();
    }
}
