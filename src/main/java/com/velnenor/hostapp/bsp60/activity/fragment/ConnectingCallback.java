/*
 * Connection callback that switches the status text to the connecting message and disables the
 * connect area while a connection is being made.
 */
package com.velnenor.hostapp.bsp60.activity.fragment;

import com.velnenor.hostapp.bsp60.R;
import com.velnenor.hostapp.bsp60.connection.ConnectionListener;
import com.velnenor.hostapp.bsp60.connection.ConnectionState;

final class ConnectingCallback implements ConnectionListener {
    final SetupStatusFragment fragment;

    ConnectingCallback(SetupStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEvent(Object event) {
        ConnectionState state = (ConnectionState) event;
        // Only CONNECTING is handled; the connected and disconnected views are redrawn by
        // updateStatus through the fragment's state listener.
        if (state == ConnectionState.CONNECTING) {
            fragment.connectedText.setText(fragment.getString(R.string.connecting));
            fragment.connectedText.setTextColor(fragment.getResources().getColor(
                    R.color.status_valid_text_color));
            // A disabled view fires no click listener, so repeated taps can't start a second
            // connect.
            fragment.setConnectEnabled(false);
        }
    }
}
