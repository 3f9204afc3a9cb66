package com.velnenor.hostapp.bsp60.activity;

import android.view.View;

/**
 * Back button of the introduction: moves to the previous slide.
 */
final class IntroBackClickListener implements View.OnClickListener {
    final SetupIntroductionActivity activity;

    IntroBackClickListener(SetupIntroductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.goToPreviousPage();
    }
}
