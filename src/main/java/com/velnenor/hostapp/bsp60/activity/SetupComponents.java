/*
 * Gathers the accessory, device, settings, firmware and extension services that setup code needs
 * behind one interface, so a single implementer can supply every collaborator.
 */
package com.velnenor.hostapp.bsp60.activity;

import com.velnenor.hostapp.bsp60.accessory.Accessory;
import com.velnenor.hostapp.bsp60.accessory.DeviceRegistry;
import com.velnenor.hostapp.bsp60.application.SettingsStore;
import com.velnenor.hostapp.bsp60.extension.ControlFactory;
import com.velnenor.hostapp.bsp60.extension.ExtensionController;
import com.velnenor.hostapp.bsp60.firmware.FirmwareProvider;

public interface SetupComponents {
    Accessory getAccessory();

    DeviceRegistry getDeviceRegistry();

    SettingsStore getSettings();

    FirmwareProvider getFirmwareProvider();

    ExtensionController getExtensionRegistry();

    ControlFactory getControlFactory();
}
