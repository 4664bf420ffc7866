/*
 * Stacks two children: the first fills the height above a strip of mPanelHeight pixels, and the
 * second sits on the bottom edge, showing either just that strip or its whole measured height. A
 * click on the second child flips mExpanded and requests a new layout, so only onLayout moves the
 * panel; there is no animation, and measuring does not depend on the state. Both children must
 * exist once inflation finishes, because onFinishInflate, onMeasure and onLayout all call
 * getChildAt(1) without a check.
 */
package com.lorlatix.intelligentlight.musicservice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Two children: the main content, and a panel at the bottom of which only the first 64dp show. A tap
 * on the panel slides it up whole, another tap slides it back.
 */
public class SlidingUpPanelLayout extends ViewGroup {
    private static final int PANEL_DP = 64;
    private final int mPanelHeight;
    private boolean mExpanded;

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // dp to pixels: at density 2.0, 64dp gives 128px, and the cast truncates any fraction.
        mPanelHeight = (int) (PANEL_DP * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        getChildAt(1).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setExpanded(!mExpanded);
            }
        });
    }

    private void setExpanded(boolean expanded) {
        mExpanded = expanded;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        getChildAt(0).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(Math.max(0, height - mPanelHeight), MeasureSpec.EXACTLY));
        getChildAt(1).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        View content = getChildAt(0);
        content.layout(0, 0, width, content.getMeasuredHeight());
        View panel = getChildAt(1);
        // Example with height 1000, strip 128 and panel 400: collapsed top is 872, expanded top is
        // 600. A panel shorter than the strip shows whole in both states.
        int top = height - (mExpanded ? panel.getMeasuredHeight() : Math.min(mPanelHeight, panel.getMeasuredHeight()));
        panel.layout(0, top, width, top + panel.getMeasuredHeight());
    }
}
