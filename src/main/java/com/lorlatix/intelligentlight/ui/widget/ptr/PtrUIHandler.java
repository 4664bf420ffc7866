/*
 * Listener contract through which a pull-to-refresh frame tells UI code about each stage of its
 * refresh cycle and about position changes.
 */
package com.lorlatix.intelligentlight.ui.widget.ptr;

public interface PtrUIHandler {

    public void onUIReset(PtrFrameLayout frame);

    //准备去刷新了
    public void onUIRefreshPrepare(PtrFrameLayout frame);

    //准备好了，并且开始刷新了
    public void onUIRefreshBegin(PtrFrameLayout frame);

    //刷新结束
    public void onUIRefreshComplete(PtrFrameLayout frame);

    //位置发生变化时
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator);

}
