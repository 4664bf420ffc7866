/*
 * A ViewPager that decides, per touch, whether the superclass sees any swipe at all. With noScroll
 * and no valid limit, both touch methods return false, so ViewPager never handles the gesture.
 * With a limit, each event is copied and, when the finger has moved the blocked way from downX,
 * shifted back to downX, so ViewPager sees no movement in that direction. The copies are recycled
 * after use. Without noScroll the limit has no effect.
 */
package com.lorlatix.intelligentlight.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose swiping can be switched off. With {@link #setNoScroll(boolean)} true and no
 * limit, no swipe turns a page; a limit of {@link #LIMIT_NEXT} stops only swipes to the next page
 * and {@link #LIMIT_PREVIOUS} only swipes to the previous one. Pages set in code still change.
 */
public class NoScrollViewPager extends ViewPager {

    /** Swipes toward the next page (finger moving left) are stopped. */
    public static final int LIMIT_NEXT = 4570;
    /** Swipes toward the previous page (finger moving right) are stopped. */
    public static final int LIMIT_PREVIOUS = 4569;

    private boolean noScroll;
    /**
     * -1 means no limit; any other value besides the two constants also behaves as no limit.
     */
    private int limitState = -1;
    /**
     * Horizontal position of ACTION_DOWN, the point that blocked moves are pinned to.
     */
    private float downX;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    /** {@link #LIMIT_NEXT}, {@link #LIMIT_PREVIOUS}, or -1 for none. */
    public void setLimitNoScrollState(int limitState) {
        this.limitState = limitState;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Recorded in both methods because ACTION_DOWN may reach either one, depending on
            // whether a child consumes the touch.
            downX = ev.getX();
        }
        if (noScroll && limitState != LIMIT_NEXT && limitState != LIMIT_PREVIOUS) {
            // false here lets children keep their touches, and the false from onTouchEvent ends
            // the gesture for the pager.
            return false;
        }
        MotionEvent e = blocked(ev);
        boolean result = super.onInterceptTouchEvent(e);
        // MotionEvent.obtain gives a pooled copy, so it is recycled once the superclass is done
        // with it.
        e.recycle();
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        }
        if (noScroll && limitState != LIMIT_NEXT && limitState != LIMIT_PREVIOUS) {
            return false;
        }
        MotionEvent e = blocked(ev);
        boolean result = super.onTouchEvent(e);
        e.recycle();
        return result;
    }

    /** A copy of ev that holds the finger at its down point while it moves in the stopped direction. */
    private MotionEvent blocked(MotionEvent ev) {
        MotionEvent e = MotionEvent.obtain(ev);
        if (noScroll) {
            float dx = ev.getX() - downX;
            // With LIMIT_NEXT and downX 500, a finger at 420 gives dx = -80, and the offset of +80
            // puts it back at 500; at 560 the event passes unchanged.
            if ((limitState == LIMIT_NEXT && dx < 0) || (limitState == LIMIT_PREVIOUS && dx > 0)) {
                e.offsetLocation(-dx, 0);
            }
        }
        return e;
    }
}
