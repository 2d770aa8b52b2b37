/*
 * Shows the thank-you layout, then after a 1.5 second delay finishes this activity together with
 * every activity below it in the task.
 */
package com.alnovel.cricketapp.pulselive.android.activity;

import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.alnovel.cricketapp.pulselive.android.R;

/**
 * Thanks the user, then closes the app: every screen of its task.
 */
public class ThankYouActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_activity_thank_you);
        // new Handler() binds to the main looper here, since onCreate runs on the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finishAffinity();
            }
        }, 1500);
    }
}
