/*
 * Supplies firmware read from the app's resources, building a FirmwareImageReader on the first
 * request and reusing it on later ones. If reading fails it logs and returns null.
 */
package com.velnenor.hostapp.bsp60.firmware;

import android.content.Context;
import android.content.res.Resources;

import com.velnenor.logging.Logger;

import java.io.IOException;

/**
 * Firmware image provider for the bundled firmware.
 */
public class BundledFirmwareProvider implements FirmwareProvider {
    private static final Class logTag = BundledFirmwareProvider.class;
    private Resources resources;
    private FirmwareImageReader firmware;

    public BundledFirmwareProvider(Context context) {
        resources = context.getResources();
        this.firmware = null;
    }

    @Override
    public final FirmwareImageReader getFirmware() {
        if (firmware == null) {
            try {
                firmware = new FirmwareImageReader(resources);
            } catch (IOException e) {
                // The field stays null here, so every later getFirmware call tries the read again.
                Logger.logError(logTag, "FATAL ERROR! Could not read bundled firmware. FOTA not possible!");
            }
        }

        return firmware;
    }
}
