package com.velnenor.hostapp.bsp60.activity;

import android.view.View;

/**
 * Delegates the click to the introduction activity, which owns the pager state.
 */
final class IntroPrevClickListener implements View.OnClickListener {
    final SetupIntroductionActivity activity;

    IntroPrevClickListener(SetupIntroductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.completeSetup();
    }
}
