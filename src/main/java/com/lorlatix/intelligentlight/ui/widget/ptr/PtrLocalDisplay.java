package com.lorlatix.intelligentlight.ui.widget.ptr;

import android.content.res.Resources;

/**
 * Screen density sums for the pull-to-refresh views.
 */
public class PtrLocalDisplay {

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
