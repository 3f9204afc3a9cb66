package com.velnenor.hostapp.bsp60.extension;

import com.velnenor.hostapp.bsp60.accessory.power.PowerListener;
import com.velnenor.hostapp.bsp60.accessory.power.PowerState;

/**
 * Handler that takes care of battery status changes and makes sure active
 * extensions gets battery updates.
 */
public class ExtensionAccessoryHandler implements PowerListener {
    private static final Class logClass = ExtensionAccessoryHandler.class;
    private final ScreenManager screenManager;

    public ExtensionAccessoryHandler(ScreenManager screenManager) {
        this.screenManager = screenManager;
    }

    @Override
    public final void onEvent(Object event) {
        // Unchecked cast: only PowerState events are expected.
        PowerState powerState = (PowerState) event;
        AppScreen activeScreen = screenManager.activeScreen;
        // Only the active screen gets battery updates. With no active screen, as after a
        // disconnect, the event is dropped.
        if (activeScreen != null) {
            activeScreen.onPowerStateChanged(powerState);
        }
    }
}
