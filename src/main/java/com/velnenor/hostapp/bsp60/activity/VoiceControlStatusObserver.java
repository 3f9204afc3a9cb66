package com.velnenor.hostapp.bsp60.activity;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Watches the Voice Control status provider while setup waits for it to be enabled. Runs on the
 * supplied handler's thread.
 */
final class VoiceControlStatusObserver extends ContentObserver {
    final SetupActivity activity;

    VoiceControlStatusObserver(SetupActivity activity, Handler handler) {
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
