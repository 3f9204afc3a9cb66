/*
 * Moves the introduction pager forward one page, or finishes setup when it is already on the last
 * page.
 */
package com.velnenor.hostapp.bsp60.activity;

final class NextPageRunnable implements Runnable {
    final SetupIntroductionActivity activity;

    NextPageRunnable(SetupIntroductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // With 4 fragments the last index is 3, so pages 0 to 2 advance and page 3 calls
        // finishSetup.
        if (activity.viewPager.getCurrentItem() < activity.fragments.size() - 1) {
            activity.viewPager.setCurrentItem(activity.viewPager.getCurrentItem() + 1);
        } else {
            SetupIntroductionActivity.finishSetup(activity);
        }
    }
}
