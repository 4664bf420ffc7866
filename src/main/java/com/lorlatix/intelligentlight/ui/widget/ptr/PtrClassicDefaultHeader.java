package com.lorlatix.intelligentlight.ui.widget.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorlatix.intelligentlight.R;

/**
 * The pull-to-refresh header: a line of text that says what a release will do, and a spinner
 * while the refresh runs.
 */
public class PtrClassicDefaultHeader extends FrameLayout implements PtrUIHandler {

    private TextView title;
    private View progress;

    public PtrClassicDefaultHeader(Context context) {
        super(context);
        init();
    }

    public PtrClassicDefaultHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.ptr_classic_default_header, this);
        title = (TextView) findViewById(R.id.ptr_classic_header_title);
        progress = findViewById(R.id.ptr_classic_header_progress);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        progress.setVisibility(GONE);
        title.setText(R.string.widget_ptr_pull_down);
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        progress.setVisibility(GONE);
        title.setText(R.string.widget_ptr_pull_down);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        progress.setVisibility(VISIBLE);
        title.setText(R.string.widget_ptr_refreshing);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        progress.setVisibility(GONE);
        title.setText(R.string.widget_ptr_complete);
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {
        if (status != PtrFrameLayout.PTR_STATUS_PREPARE || !isUnderTouch) {
            return;
        }
        int offset = indicator.getOffsetToRefresh();
        int current = indicator.getCurrentPosY();
        int last = indicator.getLastPosY();
        if (last < offset && current >= offset) {
            title.setText(R.string.widget_ptr_release);
        } else if (last >= offset && current < offset) {
            title.setText(R.string.widget_ptr_pull_down);
        }
    }
}
