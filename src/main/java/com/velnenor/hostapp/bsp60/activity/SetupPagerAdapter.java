/*
 * Serves pager pages straight from the list passed in: position n returns the n-th element cast to
 * Fragment, and the page count is the list size.
 */
package com.velnenor.hostapp.bsp60.activity;

import android.app.Fragment;
import android.app.FragmentManager;

import java.util.List;

/**
 * A pager adapter backed by a fixed list of fragments.
 */
public final class SetupPagerAdapter extends android.support.v13.app.FragmentPagerAdapter {
    /**
     * Raw list held by reference, not copied; every element must be a Fragment or getItem throws
     * ClassCastException.
     */
    private final List fragments;

    public SetupPagerAdapter(FragmentManager fragmentManager, List fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }

    @Override
    public final Fragment getItem(int position) {
        return (Fragment) fragments.get(position);
    }

    @Override
    public final int getCount() {
        return fragments.size();
    }
}
