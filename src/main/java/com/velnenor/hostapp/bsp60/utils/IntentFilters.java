package com.velnenor.hostapp.bsp60.utils;

import android.content.IntentFilter;

/**
 * Creates intent filters (similar to IntentFilter.create but not requiring mime type).
 */
public final class IntentFilters {

    /**
     * @param actions
     *            The action names to add.
     * @return An IntentFilter matching the given actions.
     */
    public static IntentFilter createFilter(String... actions) {
        // No data type is added, so only actions are set. An empty argument list returns a filter
        // with no actions.
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        return filter;
    }

}
