/*
 * Forwards straight to MultiHomeActivity and finishes itself at once, so this screen never shows
 * content and Back from the home screen does not return to it.
 */
package com.alnovel.cricketapp.pulselive.android.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.quanerel.sgcricket.Activity.MultiHomeActivity;

/**
 * Second splash: goes on to the home screen and closes.
 */
public class SecondSplashActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MultiHomeActivity.class));
        finish();
    }
}
