/*
 * Keeps the support fragment manager from onCreate and then calls the setSlideFrame hook, so a
 * subclass can put fragments into its containers with replaceFragment from inside that hook
 * onward.
 */
package com.lorlatix.intelligentlight.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Base of the home screen with a side menu: the subclass fills its menu frame in setSlideFrame,
 * which runs from onCreate. The menu container (R.id.menu_frame) is part of the subclass's layout.
 */
public abstract class BaseSlideActivity extends BaseActivity {

    protected FragmentManager mFragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setSlideFrame runs, so the hook can already call replaceFragment.
        mFragmentManager = getSupportFragmentManager();
        setSlideFrame(savedInstanceState);
    }

    protected void setSlideFrame(Bundle savedInstanceState) {
    }

    protected void replaceFragment(int containerId, Fragment fragment) {
        mFragmentManager.beginTransaction().replace(containerId, fragment).commit();
    }
}
