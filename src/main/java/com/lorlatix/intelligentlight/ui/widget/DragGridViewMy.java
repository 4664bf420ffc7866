/*
 * A DragGridView that reports drops and edge scrolls to a listener typed for this subclass. It
 * overrides the two package-private hooks the base grid calls, so the drag logic stays in
 * DragGridView and only the delivery changes.
 */
package com.lorlatix.intelligentlight.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

/**
 * The {@link DragGridView} in each row of the IR-remote list: the same drag, told to a listener
 * that takes this grid.
 */
public class DragGridViewMy extends DragGridView {

    public interface DragGridViewListener {
        /** The item dropped at the screen point (rawX, rawY); drag is its picture. */
        void onDrop(DragGridViewMy parent, int rawX, int rawY, Object item, Bitmap drag);

        /** As {@link DragGridView.DragGridViewListener#onMoving}. */
        void onMoving(int moveX, int moveY, boolean isUp, int delay);
    }

    /**
     * This listener replaces the base grid's listener: once the hooks are overridden, a listener
     * set through DragGridView's setter is never called.
     */
    private DragGridViewListener listener;

    public DragGridViewMy(Context context) {
        super(context);
    }

    public DragGridViewMy(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragGridViewMy(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * An overload, not an override: the parameter is this class's nested interface, so both
     * setters remain callable.
     */
    public void setDragGridViewListener(DragGridViewListener listener) {
        this.listener = listener;
    }

    @Override
    void onDragDrop(int rawX, int rawY, Object item, Bitmap drag) {
        if (listener != null) {
            listener.onDrop(this, rawX, rawY, item, drag);
        }
    }

    @Override
    void onDragMoving(int moveX, int moveY, boolean isUp, int delay) {
        if (listener != null) {
            listener.onMoving(moveX, moveY, isUp, delay);
        }
    }
}
