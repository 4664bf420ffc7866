/*
 * A text card that tells a tap apart from a rightward drag using the touch slop, and follows the
 * finger while dragging. On release it animates back and notifies the listener. The drag state
 * lives in downX and moving, which ACTION_DOWN resets and slideBack clears. A cancelled gesture
 * returns the card without any callback.
 */
package com.lorlatix.intelligentlight.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.lorlatix.intelligentlight.R;

/**
 * The home screen's main-scene card: a tap opens the main scene ({@link DragButtonListener#onDragButtonClick()}),
 * dragging it a third of its width to the right asks for a new scene
 * ({@link DragButtonListener#onDragButtonRight(int)}); either way it slides back.
 */
public class DragButton extends TextView {

    public interface DragButtonListener {
        /** Dragged far enough right; cardBackId is the card's background drawable. */
        void onDragButtonRight(int cardBackId);

        void onDragButtonClick();
    }

    /**
     * One drawable is used as the card's background and also passed to onDragButtonRight, so the
     * receiver gets the same background the card shows.
     */
    private static final int CARD_BACK = R.drawable.widget_drag_card;

    private DragButtonListener listener;
    private int touchSlop;
    private float downX;
    private boolean moving;

    public DragButton(Context context) {
        super(context);
        init();
    }

    public DragButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DragButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Movement within this distance counts as a tap, so a slightly shaky tap still opens the
        // scene.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        setBackgroundResource(CARD_BACK);
        setGravity(Gravity.CENTER);
        setTextColor(0xFFFFFFFF);
        reloadText();
    }

    public void setOnDragButtonListener(DragButtonListener listener) {
        this.listener = listener;
    }

    /** True while the card is being dragged. */
    public boolean getMovingState() {
        return moving;
    }

    /** Reads the label again, e.g. after the language changed. */
    public void reloadText() {
        setText(R.string.widget_drag_button);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen X is used because the view itself moves under setTranslationX;
                // view-relative X would shift with every step and feed back into dx.
                downX = event.getRawX();
                moving = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Leftward movement clamps to 0, so the card never slides left of its place and
                // only a rightward drag can pass the slop.
                float dx = Math.max(0, event.getRawX() - downX);
                if (!moving && dx > touchSlop) {
                    moving = true;
                    if (getParent() != null) {
                        // Once a drag starts, a scrolling parent can no longer take the gesture
                        // away halfway through.
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (moving) {
                    setTranslationX(dx);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (moving) {
                    // Read before slideBack starts animating translation to 0; with width 300 the
                    // threshold is 100, so a release at 120 requests a new scene and one at 90
                    // does nothing.
                    boolean farEnough = getTranslationX() > getWidth() / 3f;
                    slideBack();
                    if (farEnough && listener != null) {
                        listener.onDragButtonRight(CARD_BACK);
                    }
                } else {
                    // A gesture that never passed the slop is a click, routed through performClick
                    // so the accessibility click path and a real tap end up in the same listener
                    // call.
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture only returns the card; neither listener method runs.
                slideBack();
                return true;
            default:
                return true;
        }
    }

    private void slideBack() {
        // moving is cleared at once, not when the 200 ms animation ends, so getMovingState reports
        // false while the card is still sliding back.
        moving = false;
        animate().translationX(0).setDuration(200).start();
    }

    @Override
    public boolean performClick() {
        // The superclass call keeps the standard click handling, such as an OnClickListener and
        // the accessibility event, before the drag listener is told.
        super.performClick();
        if (listener != null) {
            listener.onDragButtonClick();
        }
        return true;
    }
}
