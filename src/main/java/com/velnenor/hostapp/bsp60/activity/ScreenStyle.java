package com.velnenor.hostapp.bsp60.activity;

import android.app.ActionBar;
import android.app.Activity;

import com.velnenor.hostapp.bsp60.R;

/**
 * Styling helpers shared by the host app's screens.
 */
public final class ScreenStyle {

    private ScreenStyle() {
    }

    /**
     * Colours the status bar of the activity's window with the app's dark primary colour.
     */
    public static void applyTheme(Activity activity) {
        activity.getWindow().setStatusBarColor(
                activity.getResources().getColor(R.color.primary_dark_color));
    }

    /**
     * Flattens a framework action bar. Under a NoActionBar theme there is none and null is passed.
     */
    public static void applyTheme(ActionBar actionBar) {
        if (actionBar != null) {
            actionBar.setElevation(0);
        }
    }

    /**
     * Prepares a screen that has no framework action bar.
     */
    public static void init(Activity activity) {
        applyTheme(activity);
    }
}
