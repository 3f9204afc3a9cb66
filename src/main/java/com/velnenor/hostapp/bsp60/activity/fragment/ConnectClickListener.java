/*
 * Handles taps on the connection status area. It starts a connection only when the accessory is
 * disconnected and no firmware update is marked as started.
 */
package com.velnenor.hostapp.bsp60.activity.fragment;

import android.view.View;

final class ConnectClickListener implements View.OnClickListener {
    final SetupStatusFragment fragment;

    ConnectClickListener(SetupStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        boolean connected = fragment.accessoryManager.isConnected();
        boolean fotaStarted = fragment.appPreferences.getBoolean("fota_started", false);
        if (!connected && !fotaStarted) {
            // A new callback is created for each connect, and it shows the connecting state.
            fragment.connectController.connect(
                    new ConnectingCallback(fragment));
        }
    }
}
