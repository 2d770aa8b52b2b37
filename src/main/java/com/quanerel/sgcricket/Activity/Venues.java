package com.quanerel.sgcricket.Activity;

import com.alnovel.cricketapp.pulselive.android.R;

/**
 * Cricket grounds, read from the venues array; a plain list like Captionlist.
 */
public class Venues extends Captionlist {
    @Override
    protected int listArray() {
        return R.array.venues;
    }
}
