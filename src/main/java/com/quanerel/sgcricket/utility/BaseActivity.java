package com.quanerel.sgcricket.utility;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the cricket screens.
 */
public class BaseActivity extends AppCompatActivity {
}
