/*
 * Checks that MyFirebaseMessagingService passes a data message's fields to logTopActivity when the
 * app process is cached and not when it is in the foreground. appProcessImportance makes
 * ActivityManager report a single process with the app's package name and the chosen importance,
 * and it must be called before the service is built and given the message. Probe records the map
 * it is handed. The main looper is idled after each message so that work posted there runs before
 * the assertion.
 */
package com.quanerel.sgcricket.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PushMessagesTest {

    /** The service as the app registers it, noting what reaches logTopActivity. */
    public static class Probe extends MyFirebaseMessagingService {
        /**
         * Stays null unless logTopActivity is called, which is what the foreground case asserts.
         */
        Map<String, String> handed;

        @Override
        public void logTopActivity(Map<String, String> data) {
            handed = data;
            // Calls the real method too, so the probe only watches and does not change the
            // service's behaviour.
            super.logTopActivity(data);
        }
    }

    private static RemoteMessage message() {
        Bundle bundle = new Bundle();
        bundle.putString("matchId", "101");
        return new RemoteMessage(bundle);
    }

    private static void appProcessImportance(int importance) {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = RuntimeEnvironment.getApplication().getPackageName();
        process.importance = importance;
        ActivityManager manager = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        // The shadow reports exactly this list, replacing any processes set by an earlier call.
        shadowOf(manager).setProcesses(Collections.singletonList(process));
    }

    @Test
    public void dataMessagesAreHandledOnlyInTheBackground() {
        appProcessImportance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);
        Probe background = Robolectric.setupService(Probe.class);
        background.onMessageReceived(message());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("101", background.handed.get("matchId"));

        appProcessImportance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        // A fresh service per case, so handed cannot keep the map from the background run.
        Probe foreground = Robolectric.setupService(Probe.class);
        foreground.onMessageReceived(message());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(foreground.handed);
    }
}
