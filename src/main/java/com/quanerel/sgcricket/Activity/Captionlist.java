/*
 * Shows a string-array resource as a plain one-line list. listArray chooses the array,
 * team_captains here, so a subclass such as Venues swaps in its own array by overriding it.
 */
package com.quanerel.sgcricket.Activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alnovel.cricketapp.pulselive.android.R;
import com.quanerel.sgcricket.utility.BaseActivity;

/**
 * Teams and their captains, read from the team_captains array.
 */
public class Captionlist extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain_list);
        ListView list = findViewById(R.id.list);
        // listArray is called only once, here during onCreate.
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, getResources().getStringArray(listArray())));
    }

    protected int listArray() {
        return R.array.team_captains;
    }
}
