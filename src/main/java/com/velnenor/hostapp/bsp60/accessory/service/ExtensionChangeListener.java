/*
 * Receives extension change refreshes and defers the work by posting an ExtensionSyncTask to the
 * service handler, which re-runs addSelectedExtensionScreen.
 */
package com.velnenor.hostapp.bsp60.accessory.service;

import com.velnenor.hostapp.bsp60.extension.Refreshable;

final class ExtensionChangeListener implements Refreshable {

    final AccessoryService service;

    ExtensionChangeListener(AccessoryService service) {
        this.service = service;
    }

    @Override
    public final void refresh() {
        // Check which extensions are available to the accessory
        service.handler.post(new ExtensionSyncTask(this));
    }

}
