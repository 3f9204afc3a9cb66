package com.velnenor.hostapp.bsp60.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.velnenor.hostapp.bsp60.R;

/**
 * Watches package installs and removals of the Voice Control app while setup waits on it.
 */
final class VoiceControlInstallReceiver extends BroadcastReceiver {
    final SetupActivity activity;

    VoiceControlInstallReceiver(SetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            // Package broadcasts carry a "package:<name>" data URI, so the comparison includes the
            // scheme prefix.
            String packageId = intent.getDataString();

            if (Intent.ACTION_PACKAGE_ADDED.equals(action)
                    && "package:jp.co.sony.agent.voicecontrol2".equals(packageId)) {
                // An install at any other step is ignored.
                if (activity.setupStep == SetupActivity.VC_INSTALLING_STEP) {
                    // Voice Control was just installed
                    activity.advanceSetupStep();
                }
            } else if (Intent.ACTION_PACKAGE_FULLY_REMOVED.equals(intent.getAction())
                    && "package:jp.co.sony.agent.voicecontrol2".equals(packageId)
                    && activity.setupStep == SetupActivity.VC_SETTINGS_STEP) {
                // Voice Control was uninstalled while waiting for the user to enable it
                View layout = activity.findViewById(R.id.ll_setup_vc_body);
                // A removal at this step collapses the card body and clears its check mark, then
                // goBackOneStep returns to the install step.
                activity.setupVcCard.setBackgroundColor(
                        activity.getResources().getColor(R.color.host_background_light));
                layout.setVisibility(View.GONE);
                ImageView checkImage = (ImageView) activity.findViewById(R.id.install_vc_check_image);
                checkImage.setImageDrawable(null);
                SetupActivity.goBackOneStep(activity);
            }
        }
    }
}
