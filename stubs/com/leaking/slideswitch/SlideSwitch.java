/* Stand-in for leaking SlideSwitch (com.leaking.slideswitch), which no registry serves: the app
   only names its listener type (open / close), so this is the view class holding it. */
package com.leaking.slideswitch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * This stub draws nothing and takes no listener, unlike leaking's SlideSwitch, which draws a
 * switch and takes a SlideListener.
 */
public class SlideSwitch extends View {

    public interface SlideListener {
        void open();

        void close();
    }

    public SlideSwitch(Context context) {
        super(context);
    }

    public SlideSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
