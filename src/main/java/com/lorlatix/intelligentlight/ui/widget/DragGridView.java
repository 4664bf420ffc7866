/*
 * A grid that hijacks its own item long click to start a drag. dispatchTouchEvent records every
 * raw finger position, so the long-press callback, which has no event, knows where to place the
 * floating picture. While dragging is true, onTouchEvent moves a DragShadow, asks for edge
 * scrolling, and on release either reports a drop or replays the caller's long click. endDrag must
 * run on every exit: up, cancel or detach. It removes the shadow window and shows the hidden item
 * again.
 */
package com.lorlatix.intelligentlight.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * A grid of devices inside a ScrollView (it takes the height of all its rows) whose items can be
 * dragged out: a long press lifts the item, its picture follows the finger and the release hands
 * the item and the screen point to {@link DragGridViewListener#onDrop}. Near the top or bottom
 * of the screen the drag asks, through {@link DragGridViewListener#onMoving}, for the page to
 * scroll. A long press released without moving is an ordinary item long click.
 */
public class DragGridView extends GridView {

    public interface DragGridViewListener {
        /** The item dropped at the screen point (rawX, rawY); drag is its picture. */
        void onDrop(DragGridView parent, int rawX, int rawY, Object item, Bitmap drag);

        /**
         * The dragging finger is near the top (isUp, delay below 0) or the bottom (delay above 0)
         * of the screen, at screen height moveY: the page may scroll by delay steps. moveX is 0.
         */
        void onMoving(int moveX, int moveY, boolean isUp, int delay);
    }

    /** The share of the screen height, at the top and at the bottom, where a drag scrolls. */
    private static final int EDGE_PARTS = 6;

    /**
     * Only used through onDragDrop and onDragMoving, which a subclass may override to use a
     * listener of its own.
     */
    private DragGridViewListener dragListener;
    /**
     * The caller's long-click listener; the real one registered in init starts drags instead.
     */
    private OnItemLongClickListener longClickListener;
    /**
     * Created once per grid and reused for every drag; show replaces any picture still on screen.
     */
    private DragShadow shadow;
    private int touchSlop;

    /**
     * Set by startDrag and cleared by endDrag; it decides whether onTouchEvent handles the event
     * itself or passes it to the GridView.
     */
    private boolean dragging;
    /**
     * True once the finger has gone beyond touchSlop from the ACTION_DOWN point, not from where
     * the long press fired.
     */
    private boolean moved;
    private int dragPosition;
    private View dragView;
    private Object dragItem;
    private Bitmap dragBitmap;
    private int downRawX;
    private int downRawY;
    private int lastRawX;
    private int lastRawY;

    public DragGridView(Context context) {
        super(context);
        init();
    }

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DragGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        shadow = new DragShadow(this);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        // Registered on super so the public override below cannot replace it; returning true
        // consumes the long press.
        super.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                startDrag(view, position);
                return true;
            }
        });
    }

    public void setDragGridViewListener(DragGridViewListener listener) {
        dragListener = listener;
    }

    /** The long click now runs when a long press ends without a drag. */
    @Override
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        // Stored, not registered; onTouchEvent calls it only for a long press released without a
        // drag.
        longClickListener = listener;
    }

    /** True while an item is being dragged. */
    public boolean getMovingState() {
        return dragging;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is measured AT_MOST a huge size, so the grid measures every row and reports the
        // full height. The value is shifted right by 2 because MeasureSpec keeps the mode in the
        // top two bits.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Recorded before dispatch, so at long-press time lastRawX/lastRawY hold the latest finger
        // position for startDrag.
        lastRawX = (int) ev.getRawX();
        lastRawY = (int) ev.getRawY();
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downRawX = lastRawX;
            downRawY = lastRawY;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void startDrag(View view, int position) {
        dragging = true;
        moved = false;
        dragPosition = position;
        dragView = view;
        dragItem = getItemAtPosition(position);
        // The picture is taken before the item is hidden, while it is still drawn.
        dragBitmap = DragShadow.picture(view);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // The offset is the finger's position inside the item, so the picture appears exactly over
        // the item and does not jump to the finger's corner.
        shadow.show(dragBitmap, lastRawX, lastRawY, lastRawX - location[0], lastRawY - location[1]);
        // INVISIBLE keeps the cell's space in the grid, so the other items don't shift while one
        // is being dragged.
        view.setVisibility(INVISIBLE);
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        int rawX = (int) ev.getRawX();
        int rawY = (int) ev.getRawY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Measured against the ACTION_DOWN point, so a finger that moved beyond the slop
                // before the long press fired already counts as a drag.
                if (Math.abs(rawX - downRawX) > touchSlop || Math.abs(rawY - downRawY) > touchSlop) {
                    moved = true;
                }
                shadow.move(rawX, rawY);
                scrollNearEdge(rawY);
                break;
            case MotionEvent.ACTION_UP:
                // The picture is removed and the item shown again before the listener runs, so the
                // listener sees the grid back in its normal state.
                endDrag();
                if (moved) {
                    onDragDrop(rawX, rawY, dragItem, dragBitmap);
                } else if (longClickListener != null) {
                    // The caller's long click gets the same arguments an AdapterView would give
                    // it, with the id looked up from the adapter.
                    longClickListener.onItemLongClick(this, dragView, dragPosition, getItemIdAtPosition(dragPosition));
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                endDrag();
                break;
            default:
                break;
        }
        return true;
    }

    private void scrollNearEdge(int rawY) {
        int height = getResources().getDisplayMetrics().heightPixels;
        int edge = height / EDGE_PARTS;
        if (rawY < edge) {
            // With a screen height of 1200 the edge band is 200 px; at rawY 50 the delay is -(1 +
            // 450/200) = -3, at rawY 199 it is -1, and at 0 it is -4. The bottom band mirrors this
            // with positive values. Integer division gives the steps.
            onDragMoving(0, rawY, true, -(1 + 3 * (edge - rawY) / edge));
        } else if (rawY > height - edge) {
            onDragMoving(0, rawY, false, 1 + 3 * (rawY - height + edge) / edge);
        }
    }

    private void endDrag() {
        dragging = false;
        shadow.hide();
        // A cancel can arrive without any drag having started, in which case dragView is still
        // null.
        if (dragView != null) {
            dragView.setVisibility(VISIBLE);
        }
    }

    /** Hands a drop to the listener; DragGridViewMy hands it to its own. */
    void onDragDrop(int rawX, int rawY, Object item, Bitmap drag) {
        if (dragListener != null) {
            dragListener.onDrop(this, rawX, rawY, item, drag);
        }
    }

    /** Hands an edge scroll to the listener; DragGridViewMy hands it to its own. */
    void onDragMoving(int moveX, int moveY, boolean isUp, int delay) {
        if (dragListener != null) {
            dragListener.onMoving(moveX, moveY, isUp, delay);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The panel window belongs to this view's window token, so it is removed before detaching
        // rather than left on screen.
        if (dragging) {
            endDrag();
        }
        super.onDetachedFromWindow();
    }
}
