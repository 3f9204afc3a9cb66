package com.velnenor.hostapp.bsp60.activity;

import android.view.View;

/**
 * Ends the introduction through the activity's completion path.
 */
final class IntroDoneClickListener implements View.OnClickListener {
    final SetupIntroductionActivity activity;

    IntroDoneClickListener(SetupIntroductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.completeSetup();
    }
}
