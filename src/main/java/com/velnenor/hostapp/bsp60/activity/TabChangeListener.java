package com.velnenor.hostapp.bsp60.activity;

import android.widget.TabHost;

/**
 * Used for listening to changes in the Tab and making sure that the Adapter of the main pager
 * is updated too when a Tab Bar button is pressed.
 */
final class TabChangeListener implements TabHost.OnTabChangeListener {

    final TabbedActivity activity;

    TabChangeListener(TabbedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabChanged(String tabId) {
        // The tab id is the page index set in TabbedActivity.onCreate. A non-numeric tag would
        // throw NumberFormatException.
        activity.pager.setCurrentItem(Integer.parseInt(tabId));
    }
}
