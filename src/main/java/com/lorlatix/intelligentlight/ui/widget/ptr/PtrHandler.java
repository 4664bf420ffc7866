/*
 * Callback contract a pull-to-refresh frame uses to ask whether a pull may refresh, and to start
 * the refresh.
 */
package com.lorlatix.intelligentlight.ui.widget.ptr;

import android.view.View;

public interface PtrHandler {

    //检查是否真的可以下拉刷新
    public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header);

    //开始更新
    public void onRefreshBegin(final PtrFrameLayout frame);
}
