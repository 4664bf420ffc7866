/*
 * Base of the tab pages, tracking whether each page is built (isPrepared) and shown (isVisible). A
 * ViewPager changes visibility through setUserVisibleHint and a hide/show host through
 * onHiddenChanged, and each becoming-visible calls lazyLoad. initView inflates and injects the
 * page, runs initUI, then calls lazyLoad once. lazyLoad is called on every change to visible, so
 * each page checks the flags and decides for itself whether to load.
 */
package com.lorlatix.intelligentlight.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.xutils.x;

/**
 * Base of the tab pages. initView inflates the page, joins its xUtils views and handlers, runs
 * initUI and then lazyLoad. isVisible follows both hosts: a ViewPager (setUserVisibleHint) and
 * a hide/show host (onHiddenChanged).
 */
public abstract class BaseFragment extends Fragment {

    protected BaseActivity mActivity;
    /** Set once initView has built the page. */
    protected boolean isPrepared;
    protected boolean isVisible;
    /** For the page's own use: true until it clears it after the first load. */
    protected boolean isFirst = true;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that is not a BaseActivity makes this cast throw ClassCastException.
        mActivity = (BaseActivity) activity;
    }

    protected View initView(LayoutInflater inflater, int layoutRes, ViewGroup container) {
        View view = inflater.inflate(layoutRes, container, false);
        x.view().inject(this, view);
        initUI(view);
        isPrepared = true;
        // Visible only if shown to the user and not hidden. lazyLoad runs right after, even for a
        // page that is not visible.
        isVisible = getUserVisibleHint() && !isHidden();
        lazyLoad();
        return view;
    }

    protected abstract void initUI(View rootView);

    /**
     * Called when the page is built and whenever it becomes visible; check isPrepared and
     * isVisible before loading.
     */
    protected abstract void lazyLoad();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can come before initView, while isPrepared is still false, which is why lazyLoad
        // must check that flag.
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Tracks only the hidden state and ignores the ViewPager hint.
        isVisible = !hidden;
        if (!hidden) {
            lazyLoad();
        }
    }

    public void showActivityForResult(Activity aty, Class<?> cls, int requestCode) {
        showActivityForResult(aty, cls, requestCode, null);
    }

    /**
     * Started through this fragment, so its onActivityResult gets the result. The bundle goes in
     * as in BaseActivity: under "bundle" and as plain extras; it may be null.
     */
    public void showActivityForResult(Activity aty, Class<?> cls, int requestCode, Bundle bundle) {
        // Fragment.startActivityForResult sends the result to this fragment's onActivityResult;
        // aty is used only to build the intent.
        startActivityForResult(BaseActivity.intentWithBundle(aty, cls, bundle), requestCode);
    }
}
