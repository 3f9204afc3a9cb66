/*
 * Runnable that smoothly scrolls the given scroll view to the vertical offset captured at
 * construction, with the horizontal position fixed at 0.
 */
package com.velnenor.hostapp.bsp60.activity;

import android.widget.ScrollView;

final class ScrollRunnable implements Runnable {
    final SetupActivity activity;
    final ScrollView scrollView;
    /**
     * Target y in pixels, fixed when the runnable is built; later layout changes don't update it.
     */
    final int scrollY;

    ScrollRunnable(SetupActivity activity, ScrollView scrollView, int scrollY) {
        this.activity = activity;
        this.scrollView = scrollView;
        this.scrollY = scrollY;
    }

    @Override
    public final void run() {
        scrollView.smoothScrollTo(0, scrollY);
    }
}
