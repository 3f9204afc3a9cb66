package com.velnenor.hostapp.bsp60.activity;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Runs on the supplied handler's thread.
 */
final class SetupSettingsObserver extends ContentObserver {
    final SetupActivity activity;

    SetupSettingsObserver(SetupActivity activity, Handler handler) {
        super(handler);
        this.activity = activity;
    }

    @Override
    public final void onChange(boolean selfChange) {
        super.onChange(selfChange);
        // Any observed settings change triggers this, so both the step and the actual enabled
        // state are checked. Changes at other steps are ignored.
        if (activity.setupStep == SetupActivity.VC_SETTINGS_STEP && activity.isVoiceControlEnabled()) {
            activity.advanceSetupStep();
        }
    }
}
