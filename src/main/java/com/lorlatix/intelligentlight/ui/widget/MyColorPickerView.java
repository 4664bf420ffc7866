/*
 * A FrameLayout with a full-size palette image at index 0 and draggable markers above it. A touch
 * starts only on a marker, found top-down by markerAt. Movement past the slop drags the marker,
 * kept within bounds so its centre stays on the view. While dragging, report looks up the palette
 * pixel under the marker's centre and sends it as a moving colour, and on release as the final
 * colour. A release without movement goes to onTap, which tells single taps from double taps. The
 * palette bitmap is cached and thrown away whenever the image or the size changes.
 */
package com.lorlatix.intelligentlight.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A colour palette (a picture filling the view) with lamp markers on it: a {@link LightView} for
 * one lamp, an {@link AllLightView} for all of them (at most one). Dragging a marker reports the
 * colour under its centre while it moves and when it is let go. A double tap on a LightView
 * reports it and, unless {@link #setToRemove(boolean)} was set false, takes it off the palette.
 */
public class MyColorPickerView extends FrameLayout {

    public interface OnColorChangedListener {
        /** A marker was let go over (r, g, b); isGroup when v is the AllLightView. */
        void onColorChanged(int r, int g, int b, View v, boolean isGroup);

        /** A marker is being dragged over (r, g, b). */
        void onMoveColor(int r, int g, int b, View v, boolean isGroup);
    }

    public interface OnDoubleClickListener {
        void doubleClick(LightView v);

        void sigleOnClick(LightView v);
    }

    /**
     * Added through super.addView in the constructor, so it is always child 0 and the markers
     * added later draw above it.
     */
    private final ImageView palette;
    /**
     * A cache of the rendered palette at the current size; null means colorAt will redraw it the
     * next time it is needed.
     */
    private Bitmap paletteBitmap;
    private OnColorChangedListener colorListener;
    private OnDoubleClickListener clickListener;
    private boolean toRemove = true;
    private int touchSlop;

    /**
     * The marker being dragged, or null when the current gesture did not start on a marker.
     */
    private View target;
    private float downX;
    private float downY;
    /**
     * The marker's position at ACTION_DOWN; moves are applied relative to it, so the marker
     * doesn't jump to the finger.
     */
    private float startX;
    private float startY;
    private boolean moved;
    /**
     * The last single-tapped LightView and the time of the tap, used to recognise a second tap on
     * the same marker.
     */
    private View lastTapped;
    private long lastTapTime;

    public MyColorPickerView(Context context) {
        this(context, null);
    }

    public MyColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        palette = new ImageView(context);
        palette.setScaleType(ImageView.ScaleType.FIT_XY);
        // super.addView bypasses the override below, which only does extra work for AllLightView.
        super.addView(palette, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageDrawable(Drawable drawable) {
        palette.setImageDrawable(drawable);
        // A new image invalidates the cached pixels; a colour read after this sees the new
        // palette.
        paletteBitmap = null;
    }

    public void setImageBitmap(Bitmap bitmap) {
        palette.setImageBitmap(bitmap);
        paletteBitmap = null;
    }

    public void setOnColorChangedListenner(OnColorChangedListener listener) {
        colorListener = listener;
    }

    public void setOnDoubleClickListener(OnDoubleClickListener listener) {
        clickListener = listener;
    }

    /** Whether a double tap takes a LightView off the palette (it does unless set false). */
    public void setToRemove(boolean toRemove) {
        this.toRemove = toRemove;
    }

    /** The all-lamps marker, or null when there is none. */
    public AllLightView getAllLightView() {
        // Searched from the top, so the first match is the one drawn above any other.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (getChildAt(i) instanceof AllLightView) {
                return (AllLightView) getChildAt(i);
            }
        }
        return null;
    }

    /** Markers go above the palette; a new AllLightView replaces the old one. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // addView(View) and addView(View, int) both reach this overload in ViewGroup, so the
        // one-AllLightView rule applies whichever method adds a marker.
        if (child instanceof AllLightView) {
            AllLightView old = getAllLightView();
            if (old != null) {
                removeView(old);
            }
        }
        super.addView(child, index, params);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The palette is stretched (FIT_XY), so a new size changes which pixel lies under each
        // point.
        paletteBitmap = null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                target = markerAt(event.getX(), event.getY());
                if (target == null) {
                    // Returning false on ACTION_DOWN gives up the whole gesture, so touches on the
                    // bare palette go elsewhere.
                    return false;
                }
                downX = event.getX();
                downY = event.getY();
                startX = target.getX();
                startY = target.getY();
                moved = false;
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the gesture while a marker may be
                    // dragged.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (target == null) {
                    return false;
                }
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                // Until the finger passes the slop on either axis, movement is ignored, so the
                // release still counts as a tap.
                if (!moved && Math.abs(dx) <= touchSlop && Math.abs(dy) <= touchSlop) {
                    return true;
                }
                moved = true;
                // The marker's left edge may go from minus half its width to the view width minus
                // half of it, which keeps its centre within 0..width; the same rule holds
                // vertically.
                target.setX(clamp(startX + dx, -target.getWidth() / 2f, getWidth() - target.getWidth() / 2f));
                target.setY(clamp(startY + dy, -target.getHeight() / 2f, getHeight() - target.getHeight() / 2f));
                report(target, false);
                return true;
            case MotionEvent.ACTION_UP:
                if (target == null) {
                    return false;
                }
                if (moved) {
                    report(target, true);
                } else {
                    onTap(target);
                }
                // Cleared so later events of a finished gesture are not treated as a drag.
                target = null;
                return true;
            case MotionEvent.ACTION_CANCEL:
                target = null;
                return true;
            default:
                // Other actions, such as a second finger, are consumed only while a marker is
                // being dragged.
                return target != null;
        }
    }

    /** The topmost marker under (x, y), or null. */
    private View markerAt(float x, float y) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            // The palette is skipped and only visible markers count; with overlapping markers the
            // one drawn last wins.
            if (child != palette && child.getVisibility() == VISIBLE
                    && x >= child.getX() && x < child.getX() + child.getWidth()
                    && y >= child.getY() && y < child.getY() + child.getHeight()) {
                return child;
            }
        }
        return null;
    }

    private void onTap(View v) {
        if (!(v instanceof LightView)) {
            return;
        }
        LightView light = (LightView) v;
        long now = System.currentTimeMillis();
        // A second tap on the same LightView within the system double-tap timeout is a double tap;
        // the first tap has already produced sigleOnClick.
        boolean doubleTap = v == lastTapped && now - lastTapTime <= ViewConfiguration.getDoubleTapTimeout();
        // Forgotten after a double tap, so a third quick tap starts a new pair instead of counting
        // as another double tap.
        lastTapped = doubleTap ? null : v;
        lastTapTime = now;
        if (doubleTap) {
            if (toRemove) {
                // The marker is removed before doubleClick runs, so the listener gets a view that
                // is already detached.
                removeView(light);
            }
            if (clickListener != null) {
                clickListener.doubleClick(light);
            }
        } else if (clickListener != null) {
            clickListener.sigleOnClick(light);
        }
    }

    private void report(View v, boolean done) {
        if (colorListener == null) {
            return;
        }
        // The colour is sampled at the marker's centre in this view's coordinates, which match the
        // palette's because it fills the view.
        int color = colorAt(v.getX() + v.getWidth() / 2f, v.getY() + v.getHeight() / 2f);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        boolean isGroup = v instanceof AllLightView;
        if (done) {
            colorListener.onColorChanged(r, g, b, v, isGroup);
        } else {
            colorListener.onMoveColor(r, g, b, v, isGroup);
        }
    }

    /** The palette's colour at (x, y) of this view. */
    private int colorAt(float x, float y) {
        if (paletteBitmap == null) {
            // Drawn lazily, once per image and size, then reused for every move until it is thrown
            // away.
            paletteBitmap = DragShadow.picture(palette);
        }
        // The marker's centre can reach the view's width exactly; with width 400 a centre at 400
        // is clamped to pixel 399.
        int px = (int) clamp(x, 0, paletteBitmap.getWidth() - 1);
        int py = (int) clamp(y, 0, paletteBitmap.getHeight() - 1);
        return paletteBitmap.getPixel(px, py);
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
