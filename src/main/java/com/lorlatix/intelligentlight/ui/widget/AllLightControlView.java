/*
 * Tracks one touch gesture on the icon. Down records the start point and stops the ScrollView from
 * intercepting. The first move beyond the touch slop starts a drag and shows the DragShadow; later
 * moves shift it and report onMoving, and up hides it and reports onUp. A touch that never passes
 * the slop is a plain tap and reaches no listener. The listener and the ScrollView are optional
 * and both are null-checked.
 */
package com.lorlatix.intelligentlight.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.ScrollView;

/**
 * The "all lamps" icon of a scene screen: dragged out, its picture follows the finger and the
 * release point (screen coordinates) goes to {@link OnMoveUpListener#onUp}, where the screen puts
 * an {@link AllLightView} on the colour palette.
 */
public class AllLightControlView extends ImageView {

    public interface OnMoveUpListener {
        /** Released at the screen point (x, y). */
        void onUp(int x, int y);

        /** Dragged to the screen point (x, y). */
        void onMoving(int x, int y);
    }

    private OnMoveUpListener listener;
    private ScrollView scrollView;
    private DragShadow shadow;
    /**
     * Distance in pixels a finger may move before the gesture counts as a drag.
     */
    private int touchSlop;
    private float downRawX;
    private float downRawY;
    /**
     * Set only once the slop is passed, and reset on every down, up and cancel.
     */
    private boolean dragging;

    public AllLightControlView(Context context) {
        super(context);
        init();
    }

    public AllLightControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        shadow = new DragShadow(this);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /** The page's ScrollView, kept from scrolling while the icon is dragged. */
    public void setScrollView(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    public void setOnMoveUpListener(OnMoveUpListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = rawX;
                downRawY = rawY;
                dragging = false;
                // From the down on, the ScrollView cannot take the gesture over, so a vertical
                // drag moves the icon instead of the page.
                if (scrollView != null) {
                    scrollView.requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // The slop is tested per axis: with a slop of 8, moving 5 across and 9 down starts
                // the drag.
                if (!dragging && (Math.abs(rawX - downRawX) > touchSlop || Math.abs(rawY - downRawY) > touchSlop)) {
                    dragging = true;
                    shadow.show(DragShadow.picture(this), rawX, rawY, getWidth() / 2, getHeight() / 2);
                }
                if (dragging) {
                    shadow.move(rawX, rawY);
                    if (listener != null) {
                        listener.onMoving(rawX, rawY);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                // An up without a drag is ignored, so a tap never calls onUp.
                if (dragging) {
                    dragging = false;
                    shadow.hide();
                    if (listener != null) {
                        listener.onUp(rawX, rawY);
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled drag hides the shadow without calling onUp.
                dragging = false;
                shadow.hide();
                return true;
            // Every event is consumed, so the rest of the gesture keeps coming to this view.
            default:
                return true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Hides a shadow that is still showing if the view leaves the window mid-drag.
        shadow.hide();
        super.onDetachedFromWindow();
    }
}
