package com.velnenor.hostapp.bsp60.accessory;

import com.velnenor.hostapp.bsp60.accessory.power.PowerListener;

final class RetryListener implements PowerListener {

    final FirmwareUpdateListener owner;

    RetryListener(FirmwareUpdateListener owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(Object event) {
        // One-shot: it removes itself first, then retries on any power event, whatever level that
        // event reports.
        owner.connection.powerController.removeListener(this);
        owner.connection.requestAutomaticUpdate();
    }
}
