/*
 * Receives Firebase Cloud Messaging pushes. A message with a data payload is passed on only when
 * no foreground process of this app is found, and any notification payload body is just logged.
 * The data is passed through handleDataMessage, which logs the map and posts logTopActivity to the
 * main looper, where the top activity of the most recent task is read.
 */
package com.quanerel.sgcricket.firebase;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.List;
import java.util.Map;

/**
 * Main firebase push-notifications handler class
 */

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        Log.e(" onMessageReceived ", "" + message);
        // data messages are only handled while the app is not in the foreground
        if (message.getData().size() > 0) {
            // Foreground means a running process whose name equals the package name and whose
            // importance is IMPORTANCE_FOREGROUND, so while the app is open, data pushes stop
            // here.
            if (!isAppInForeground(this)) {
                handleDataMessage(message);
            }
        }

        if (message.getNotification() != null)
            Log.e("MyFirebaseMessagingServ", "Message Notification Body: " + message.getNotification().getBody());
    }

    private boolean isAppInForeground(Context context) {

        ActivityManager activityManager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
        // A null process list is treated as background, so the data message is still handled.
        if (runningAppProcesses == null) {
            return false;
        }
        final String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo runningAppProcess : runningAppProcesses) {
            if (runningAppProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && runningAppProcess.processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Handle the data message
     *
     * @param message the received message
     */

    private void handleDataMessage(RemoteMessage message) {

        final Map<String, String> data = message.getData();
        Log.e(" data ", "" + data.toString());
        if (message.getData() != null) {
         // logTopActivity runs later on the main thread, not inside onMessageReceived.
         new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    logTopActivity(data);
                }
            });
        }
    }

    public void logTopActivity(Map<String, String> data) {
        try {
            ActivityManager am = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            // The first in the list of RunningTasks is always the foreground task.
            ActivityManager.RunningTaskInfo foregroundTaskInfo = am.getRunningTasks(1).get(0);
            ComponentName topActivity = foregroundTaskInfo.topActivity;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
