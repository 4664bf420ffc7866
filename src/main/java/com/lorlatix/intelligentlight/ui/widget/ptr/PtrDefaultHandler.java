package com.lorlatix.intelligentlight.ui.widget.ptr;

import android.view.View;

/**
 * The usual refresh check for a {@link PtrHandler}.
 */
public class PtrDefaultHandler {

    /** True when content shows its first line, so a pull down may start a refresh. */
    public static boolean checkContentCanBePulledDown(PtrFrameLayout frame, View content, View header) {
        return !content.canScrollVertically(-1);
    }
}
