/*
 * Robolectric driver for a manual run: it polls until the splash's skip button shows, then follows
 * two startActivity hops by building each started intent into a live activity, waits for the home
 * lists to fill, and dumps the visible text tree before drawing the decor view into a PNG.
 */
package com.alnovel.cricketapp.pulselive.android;

import static com.quanerel.sgcricket.AppTestSupport.idleFor;
import static com.quanerel.sgcricket.AppTestSupport.idleUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnovel.cricketapp.pulselive.android.activity.FirstSplashActivity;
import com.quanerel.sgcricket.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;

/**
 * The README's start command (not part of the test run): starts the stub server, launches the
 * app's launcher activity, taps skip once the splash shows it, follows the screens that the app
 * starts to the home screen, then prints what it shows and writes target/home-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        AppTestSupport.serveDefault();
        FirstSplashActivity splash = Robolectric.setupActivity(FirstSplashActivity.class);
        View skip = splash.findViewById(R.id.btnSkip);
        // Polls in 500 ms steps, so the check runs 21 times (at 0 to 10 000 ms) before the error
        // at the limit.
        for (int waited = 0; !skip.isShown(); waited += 500) {
            if (waited >= 10_000) {
                throw new AssertionError("The splash showed no skip button in 10 s");
            }
            idleFor(500);
        }
        skip.performClick();
        // Two hops: after skip the splash starts one screen, and that screen starts the one
        // captured here.
        Activity screen = next(next(splash));
        RecyclerView matches = screen.findViewById(R.id.recyclerMatches);
        RecyclerView news = screen.findViewById(R.id.recycleNews);
        // Waits only when both lists exist, so a final screen without them is still captured.
        if (matches != null && news != null) {
            idleUntil(() -> matches.getChildCount() > 0 && news.getAdapter() != null && news.getChildCount() > 0);
        }
        idleFor(1000);

        System.out.println("== " + screen.getClass().getSimpleName() + " ==");
        print(screen.getWindow().getDecorView());
        View root = screen.getWindow().getDecorView();
        // Uses the laid-out size of the decor view; a width or height of zero would make
        // createBitmap throw.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The path is relative to the working directory, so the target folder must already exist.
        try (FileOutputStream out = new FileOutputStream("target/home-screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/home-screen.png");
        AppTestSupport.stopServer();
    }

    /** Sets up the screen that the given one started, from the class its intent names. */
    private static Activity next(Activity from) throws ClassNotFoundException {
        // The shadow hands out each started intent once, so a second call would see the next one.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no screen");
        }
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // Building with the intent passes its extras to the new activity.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void print(View view) {
        // Hidden subtrees are skipped entirely; the others are walked depth-first, with each
        // non-empty text printed on one line.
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
