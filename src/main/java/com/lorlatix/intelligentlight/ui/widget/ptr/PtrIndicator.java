package com.lorlatix.intelligentlight.ui.widget.ptr;

/**
 * Where a PtrFrameLayout's content is: how far it is pulled down, where it was before the last
 * move, the finger, and the pull at which a release starts a refresh.
 */
public class PtrIndicator {

    /** A pull moves the content by the finger's move divided by this. */
    private static final float RESISTANCE = 1.7f;
    /** A release refreshes once the content is pulled this many header heights down. */
    private static final float RATIO_OF_HEADER_HEIGHT_TO_REFRESH = 1.2f;

    private int currentPos;
    private int lastPos;
    private int headerHeight;
    private float lastMoveY;
    private float offsetY;
    private boolean underTouch;

    void onPressDown(float y) {
        underTouch = true;
        lastMoveY = y;
    }

    void onMove(float y) {
        offsetY = (y - lastMoveY) / RESISTANCE;
        lastMoveY = y;
    }

    void onRelease() {
        underTouch = false;
    }

    /** The last move's share of the pull (positive when pulled down). */
    float getOffsetY() {
        return offsetY;
    }

    public boolean isUnderTouch() {
        return underTouch;
    }

    void setCurrentPos(int pos) {
        lastPos = currentPos;
        currentPos = pos;
    }

    void setHeaderHeight(int height) {
        headerHeight = height;
    }

    public int getHeaderHeight() {
        return headerHeight;
    }

    public int getCurrentPosY() {
        return currentPos;
    }

    public int getLastPosY() {
        return lastPos;
    }

    public int getOffsetToRefresh() {
        return (int) (headerHeight * RATIO_OF_HEADER_HEIGHT_TO_REFRESH);
    }

    public boolean isOverOffsetToRefresh() {
        return currentPos >= getOffsetToRefresh();
    }
}
