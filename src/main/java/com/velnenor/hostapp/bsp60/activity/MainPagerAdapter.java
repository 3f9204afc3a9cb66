/*
 * Supplies TabbedActivity's pager with its start status, settings and extension management pages,
 * and keeps a map from position to live fragment so the activity can reach the page on screen.
 * FragmentPagerAdapter calls getItem only when the FragmentManager holds no fragment for that
 * position yet. instantiateItem records whichever fragment it gets back, and destroyItem drops it.
 */
package com.velnenor.hostapp.bsp60.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.velnenor.hostapp.bsp60.R;
import com.velnenor.hostapp.bsp60.activity.fragment.SetupStatusFragment;
import com.velnenor.hostapp.bsp60.activity.fragment.extensions.ManageExtensionsFragment;
import com.velnenor.hostapp.bsp60.activity.fragment.settings.MainSettingsFragment;

/**
 * The pager adapter that takes care of serving up the different kinds of Fragments when
 * they are needed in the pager.
 */
final class MainPagerAdapter extends android.support.v13.app.FragmentPagerAdapter {
    /**
     * Maps a position to its live Fragment, and an entry exists only between instantiateItem and
     * destroyItem for that position.
     */
    SparseArray fragments = new SparseArray();

    private Context context;

    public MainPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public final Fragment getItem(int position) {
        // Positions outside 0 to 2 return null, and getCount never reports more than 3 pages, so
        // the pager does not ask for them.
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = new SetupStatusFragment();
                break;
            case 1:
                fragment = new MainSettingsFragment();
                break;
            case 2:
                fragment = new ManageExtensionsFragment();
                break;
            default:
                break;
        }
        return fragment;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public final int getCount() {
        final PackageManager pm = context.getPackageManager();
        // The extensions page at position 2 exists only on devices with telephony, and other
        // devices get just the start and settings pages.
        return (pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) ? 3 : 2;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        CharSequence pageTitle;
        switch (position) {
            case 0:
                pageTitle = context.getString(R.string.title_start);
                break;
            case 1:
                pageTitle = context.getString(R.string.title_settings);
                break;
            case 2:
                pageTitle = context.getString(R.string.title_manage_extensions);
                break;
            default:
                pageTitle = super.getPageTitle(position);
                break;
        }
        return pageTitle;
    }

    public final Fragment getFragmentAt(int position) {
        // Returns null when the page at this position has not been instantiated or has been
        // destroyed, so callers must check the result.
        return (Fragment) fragments.get(position);
    }
}
