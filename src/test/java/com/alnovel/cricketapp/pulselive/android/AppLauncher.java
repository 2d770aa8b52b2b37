package com.alnovel.cricketapp.pulselive.android;

import static com.quanerel.sgcricket.AppTestSupport.idleFor;
import static com.quanerel.sgcricket.AppTestSupport.idleUntil;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnovel.cricketapp.pulselive.android.activity.FirstSplashActivity;
import com.alnovel.cricketapp.pulselive.android.activity.SecondSplashActivity;
import com.quanerel.sgcricket.AppTestSupport;
import com.quanerel.sgcricket.Activity.MultiHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;

/**
 * The README's start command (not part of the test run): starts the stub server, launches the
 * app's launcher activity, skips the splash as a user would, then prints what the home screen
 * shows and writes target/home-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        AppTestSupport.serveDefault();
        FirstSplashActivity splash = Robolectric.setupActivity(FirstSplashActivity.class);
        idleFor(4000);
        splash.findViewById(R.id.btnSkip).performClick();
        Intent second = shadowOf(splash).getNextStartedActivity();
        SecondSplashActivity secondSplash = Robolectric.buildActivity(SecondSplashActivity.class, second).setup().get();
        MultiHomeActivity home = Robolectric.buildActivity(MultiHomeActivity.class, shadowOf(secondSplash).getNextStartedActivity()).setup().get();
        RecyclerView matches = home.findViewById(R.id.recyclerMatches);
        RecyclerView news = home.findViewById(R.id.recycleNews);
        idleUntil(() -> matches.getChildCount() > 0 && news.getAdapter() != null && news.getChildCount() > 0);
        idleFor(1000);

        System.out.println("== Home screen ==");
        print(home.getWindow().getDecorView());
        View root = home.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/home-screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/home-screen.png");
        AppTestSupport.stopServer();
    }

    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
