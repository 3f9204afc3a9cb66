/*
 * Forwards every power-state event from the accessory to AccessoryService, which refreshes its
 * connected notification; the event data is ignored.
 */
package com.velnenor.hostapp.bsp60.accessory.service;

import com.velnenor.hostapp.bsp60.accessory.power.PowerListener;

final class AccessoryServiceListener implements PowerListener {

    final AccessoryService service;

    AccessoryServiceListener(AccessoryService service) {
        this.service = service;
    }

    @Override
    public final void onEvent(Object data) {
        // Update the notification
        service.updateNotification();
    }

}
