package com.quanerel.sgcricket;

import static com.quanerel.sgcricket.AppTestSupport.idleFor;
import static com.quanerel.sgcricket.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.alnovel.cricketapp.pulselive.android.R;
import com.alnovel.cricketapp.pulselive.android.activity.FirstSplashActivity;
import com.alnovel.cricketapp.pulselive.android.activity.SecondSplashActivity;
import com.quanerel.sgcricket.Activity.MultiHomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartAndHomeTest {

    @BeforeClass
    public static void server() throws Exception {
        AppTestSupport.serveDefault();
    }

    @Test
    public void splashSkipLeadsToHome() throws Exception {
        FirstSplashActivity splash = Robolectric.setupActivity(FirstSplashActivity.class);
        View skip = splash.findViewById(R.id.btnSkip);
        assertEquals(View.GONE, skip.getVisibility());
        idleFor(4000);
        assertEquals(View.VISIBLE, skip.getVisibility());

        skip.performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(SecondSplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        ActivityController<SecondSplashActivity> second = Robolectric.buildActivity(SecondSplashActivity.class, next).setup();
        assertEquals(MultiHomeActivity.class.getName(), shadowOf(second.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(second.get().isFinishing());
    }
}
