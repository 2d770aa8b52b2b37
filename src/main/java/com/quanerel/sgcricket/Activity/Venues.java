package com.quanerel.sgcricket.Activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alnovel.cricketapp.pulselive.android.R;
import com.quanerel.sgcricket.utility.BaseActivity;

/**
 * Cricket grounds, read from the venues array.
 */
public class Venues extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain_list);
        ListView list = findViewById(R.id.list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.venues)));
    }
}
