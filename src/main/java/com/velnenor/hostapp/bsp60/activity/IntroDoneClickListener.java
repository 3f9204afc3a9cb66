package com.velnenor.hostapp.bsp60.activity;

import android.view.View;

/**
 * Done button of the introduction: moving on from the last slide finishes the introduction.
 */
final class IntroDoneClickListener implements View.OnClickListener {
    final SetupIntroductionActivity activity;

    IntroDoneClickListener(SetupIntroductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.goToNextPage();
    }
}
