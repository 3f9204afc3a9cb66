/*
 * Moves the introduction pager back one page; on page 0 it does nothing, so the position never
 * goes negative.
 */
package com.velnenor.hostapp.bsp60.activity;

final class PreviousPageRunnable implements Runnable {
    final SetupIntroductionActivity activity;

    PreviousPageRunnable(SetupIntroductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.viewPager.getCurrentItem() > 0) {
            activity.viewPager.setCurrentItem(activity.viewPager.getCurrentItem() - 1);
        }
    }
}
