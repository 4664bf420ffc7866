/*
 * Serves pages from the given list by index, and reports the list's size as the page count.
 */
package com.lorlatix.intelligentlight.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter over a fixed list of pages.
 */
public class FragmentAdapter<T extends Fragment> extends FragmentPagerAdapter {

    /**
     * This is the caller's list itself, so changing it later changes what getCount and getItem
     * report.
     */
    private final List<T> mFragments;

    public FragmentAdapter(FragmentManager fm, List<T> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
