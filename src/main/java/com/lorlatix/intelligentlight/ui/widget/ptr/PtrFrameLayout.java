package com.lorlatix.intelligentlight.ui.widget.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Pull to refresh: holds a header (set with {@link #setHeaderView(View)}) and one content view
 * (from the layout). Pulling the content down while the {@link PtrHandler} allows it shows the
 * header; releasing far enough starts a refresh, which lasts until {@link #refreshComplete()}.
 * Every state change and move is told to the added {@link PtrUIHandler}s.
 */
public class PtrFrameLayout extends ViewGroup {

    public static final byte PTR_STATUS_INIT = 1;
    public static final byte PTR_STATUS_PREPARE = 2;
    public static final byte PTR_STATUS_LOADING = 3;
    public static final byte PTR_STATUS_COMPLETE = 4;

    /** Time to slide back after a release that starts no refresh, or up to the refreshing position. */
    private static final int DURATION_TO_CLOSE = 200;

    private byte status = PTR_STATUS_INIT;
    private View headerView;
    private View content;
    private PtrHandler ptrHandler;
    private final List<PtrUIHandler> uiHandlers = new ArrayList<>();
    private final PtrIndicator indicator = new PtrIndicator();
    private int durationToCloseHeader = 1000;
    private final ScrollChecker scrollChecker = new ScrollChecker();
    private boolean sentCancel;

    public PtrFrameLayout(Context context) {
        super(context);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() == 1) {
            content = getChildAt(0);
        } else if (getChildCount() == 2) {
            headerView = getChildAt(0);
            content = getChildAt(1);
        }
    }

    /** Replaces the header; it sits above the content and shows as the content is pulled down. */
    public void setHeaderView(View header) {
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = header;
        addView(header, 0, new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setPtrHandler(PtrHandler handler) {
        ptrHandler = handler;
    }

    public void addPtrUIHandler(PtrUIHandler handler) {
        if (!uiHandlers.contains(handler)) {
            uiHandlers.add(handler);
        }
    }

    /** How long the header takes to slide away after {@link #refreshComplete()}, in ms. */
    public void setDurationToCloseHeader(int duration) {
        durationToCloseHeader = duration;
    }

    /** Starts a refresh as if the user had pulled and released. */
    public void autoRefresh() {
        if (status != PTR_STATUS_INIT || headerView == null) {
            return;
        }
        status = PTR_STATUS_PREPARE;
        for (PtrUIHandler h : uiHandlers) {
            h.onUIRefreshPrepare(this);
        }
        performRefresh();
        scrollChecker.scrollTo(indicator.getHeaderHeight(), durationToCloseHeader);
    }

    /** Ends the refresh: the header says so and slides away. */
    public void refreshComplete() {
        if (status != PTR_STATUS_LOADING) {
            return;
        }
        status = PTR_STATUS_COMPLETE;
        for (PtrUIHandler h : uiHandlers) {
            h.onUIRefreshComplete(this);
        }
        if (!indicator.isUnderTouch()) {
            scrollChecker.scrollTo(0, durationToCloseHeader);
            notifyResetAtTop();
        }
    }

    private void performRefresh() {
        status = PTR_STATUS_LOADING;
        for (PtrUIHandler h : uiHandlers) {
            h.onUIRefreshBegin(this);
        }
        if (ptrHandler != null) {
            ptrHandler.onRefreshBegin(this);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (!isEnabled() || content == null || headerView == null) {
            return super.dispatchTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scrollChecker.abort();
                sentCancel = false;
                indicator.onPressDown(e.getY());
                super.dispatchTouchEvent(e);
                return true;
            case MotionEvent.ACTION_MOVE:
                indicator.onMove(e.getY());
                float offset = indicator.getOffsetY();
                boolean moveDown = offset > 0;
                boolean pulled = indicator.getCurrentPosY() > 0;
                if (moveDown && !pulled && ptrHandler != null
                        && !ptrHandler.checkCanDoRefresh(this, content, headerView)) {
                    return super.dispatchTouchEvent(e);
                }
                if (moveDown || pulled) {
                    movePos(offset);
                    return true;
                }
                return super.dispatchTouchEvent(e);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                indicator.onRelease();
                if (indicator.getCurrentPosY() > 0) {
                    onRelease();
                    if (sentCancel) {
                        return true;
                    }
                }
                return super.dispatchTouchEvent(e);
            default:
                return super.dispatchTouchEvent(e);
        }
    }

    private void onRelease() {
        if (status == PTR_STATUS_PREPARE && indicator.isOverOffsetToRefresh()) {
            performRefresh();
        }
        if (status == PTR_STATUS_LOADING) {
            scrollChecker.scrollTo(indicator.getHeaderHeight(), DURATION_TO_CLOSE);
        } else {
            scrollChecker.scrollTo(0, status == PTR_STATUS_COMPLETE ? durationToCloseHeader : DURATION_TO_CLOSE);
        }
    }

    private void movePos(float delta) {
        int to = Math.max(0, indicator.getCurrentPosY() + Math.round(delta));
        if (to == indicator.getCurrentPosY()) {
            return;
        }
        indicator.setCurrentPos(to);
        int change = to - indicator.getLastPosY();
        if (indicator.isUnderTouch()) {
            if (!sentCancel) {
                // the content's own touch (a press, a click) ends once the pull takes the finger
                sentCancel = true;
                MotionEvent cancel = MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0);
                super.dispatchTouchEvent(cancel);
                cancel.recycle();
            }
            if (status == PTR_STATUS_INIT && indicator.getLastPosY() == 0) {
                status = PTR_STATUS_PREPARE;
                for (PtrUIHandler h : uiHandlers) {
                    h.onUIRefreshPrepare(this);
                }
            }
        }
        headerView.offsetTopAndBottom(change);
        content.offsetTopAndBottom(change);
        invalidate();
        for (PtrUIHandler h : uiHandlers) {
            h.onUIPositionChange(this, indicator.isUnderTouch(), status, indicator);
        }
        if (to == 0) {
            notifyResetAtTop();
        }
    }

    /** Back at the top after a finished or abandoned pull: the header resets. */
    private void notifyResetAtTop() {
        if (indicator.getCurrentPosY() == 0
                && (status == PTR_STATUS_COMPLETE || status == PTR_STATUS_PREPARE)) {
            status = PTR_STATUS_INIT;
            for (PtrUIHandler h : uiHandlers) {
                h.onUIReset(this);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headerView != null) {
            measureChildWithMargins(headerView, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) headerView.getLayoutParams();
            indicator.setHeaderHeight(headerView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        if (content != null) {
            measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int offset = indicator.getCurrentPosY();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (headerView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) headerView.getLayoutParams();
            int hl = left + lp.leftMargin;
            int hb = top + lp.topMargin + offset - indicator.getHeaderHeight() + headerView.getMeasuredHeight();
            headerView.layout(hl, hb - headerView.getMeasuredHeight(), hl + headerView.getMeasuredWidth(), hb);
        }
        if (content != null) {
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            int cl = left + lp.leftMargin;
            int ct = top + lp.topMargin + offset;
            content.layout(cl, ct, cl + content.getMeasuredWidth(), ct + content.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        scrollChecker.abort();
    }

    /** Slides the content to a position, a step per frame. */
    private class ScrollChecker implements Runnable {

        private final Scroller scroller = new Scroller(getContext());
        private int lastY;

        void scrollTo(int to, int duration) {
            abort();
            int from = indicator.getCurrentPosY();
            if (from == to) {
                return;
            }
            lastY = 0;
            scroller.startScroll(0, 0, 0, to - from, duration);
            post(this);
        }

        @Override
        public void run() {
            boolean more = scroller.computeScrollOffset() && !scroller.isFinished();
            int y = scroller.getCurrY();
            int delta = y - lastY;
            lastY = y;
            if (delta != 0) {
                movePos(delta);
            }
            if (more) {
                postOnAnimation(this);
            }
        }

        void abort() {
            removeCallbacks(this);
            if (!scroller.isFinished()) {
                scroller.forceFinished(true);
            }
        }
    }
}
