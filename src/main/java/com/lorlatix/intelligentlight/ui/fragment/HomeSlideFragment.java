/*
 * Only inflates the home slide layout: both BaseFragment hooks are left empty, so no views are
 * bound and no data is loaded.
 */
package com.lorlatix.intelligentlight.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.ui.BaseFragment;

public class HomeSlideFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView(inflater, R.layout.fragment_home_slide, container);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initUI(View rootView) {
    }
}
