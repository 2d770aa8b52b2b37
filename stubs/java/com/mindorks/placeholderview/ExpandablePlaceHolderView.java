// Stand-in for the placeholderview library's view, which no registry here serves.
package com.mindorks.placeholderview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the placeholderview library's ExpandablePlaceHolderView, which no registry here
 * serves. The app only places it in a layout and looks it up, so it is a plain view with the
 * constructors a layout needs.
 */
public class ExpandablePlaceHolderView extends FrameLayout {
    public ExpandablePlaceHolderView(Context context) {
        super(context);
    }

    public ExpandablePlaceHolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
