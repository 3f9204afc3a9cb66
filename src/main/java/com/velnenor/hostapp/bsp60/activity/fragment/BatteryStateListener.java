/*
 * Adapts power events for the status fragment: each event is cast to PowerState and redrawn
 * through updateBattery, which runs on the thread that delivers the event.
 */
package com.velnenor.hostapp.bsp60.activity.fragment;

import com.velnenor.hostapp.bsp60.accessory.power.PowerListener;
import com.velnenor.hostapp.bsp60.accessory.power.PowerState;

final class BatteryStateListener implements PowerListener {
    final SetupStatusFragment fragment;

    BatteryStateListener(SetupStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEvent(Object event) {
        PowerState state = (PowerState) event;
        fragment.updateBattery(state);
    }
}
