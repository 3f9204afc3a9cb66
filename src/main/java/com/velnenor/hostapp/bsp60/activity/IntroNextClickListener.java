package com.velnenor.hostapp.bsp60.activity;

import android.view.View;

/**
 * Next button of the introduction: moves to the next slide.
 */
final class IntroNextClickListener implements View.OnClickListener {
    final SetupIntroductionActivity activity;

    IntroNextClickListener(SetupIntroductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.goToNextPage();
    }
}
