/*
 * Builds a toggle-settings message from the stored music and iconic action values and sends it to
 * the accessory, with ActionResultCallback logging a failed result. Callers run it after the store
 * already holds the new state.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.settings.action;

import android.content.Context;
import android.content.pm.PackageManager;

import com.velnenor.logging.Logger;
import com.velnenor.hostapp.bsp60.accessory.Accessory;
import com.velnenor.hostapp.bsp60.application.SettingsStore;
import com.velnenor.hostapp.bsp60.charging.AccessoryMessage;
import com.velnenor.hostapp.bsp60.charging.ToggleSettings;
import com.velnenor.hostapp.bsp60.charging.ToggleSettingsBuilder;

public class ActionSettingsSender {

    final static Class logTag = ActionSettingsSender.class;

    private Accessory accessoryManager = null;
    private SettingsStore settingsStore = null;
    private Context context = null;

    public ActionSettingsSender(Context context, Accessory accessory, SettingsStore settingsStore) {
        this.context = context;
        this.accessoryManager = accessory;
        this.settingsStore = settingsStore;
    }

    public final void sendActionSettings() {
        // If any collaborator is missing, the send stops with only an error log.
        if (context == null || settingsStore == null || accessoryManager == null) {
            Logger.logError(logTag, "parameter error");
            return;
        }

        boolean enableAction = settingsStore.getBoolean("preference_music_action", false);

        // The music action, which defaults to false, becomes the notify flag.
        ToggleSettingsBuilder toggleSettings = ToggleSettings.newBuilder().setNotify(enableAction);

        // The iconic action, which defaults to true, is used only on devices with telephony;
        // otherwise enabled is false. For example, no telephony with the music action on gives
        // notify true and enabled false.
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            boolean enableIconicAction = settingsStore.getBoolean("preference_iconic_action", true);
            toggleSettings = toggleSettings.setEnabled(enableIconicAction);
        } else {
            toggleSettings = toggleSettings.setEnabled(false);
        }

        ToggleSettings settings = toggleSettings.buildSettings();

        // -1 means the initialization state has not been checked yet
        boolean initialized = true;
        // Only 1 or the unchecked -1 pass. The value -1 is marked as 1 without running any check,
        // and any other value throws.
        byte initState = settings.memoizedIsInitialized;
        if (initState != -1) {
            if (initState != 1) {
                initialized = false;
            }
        } else {
            settings.memoizedIsInitialized = 1;
        }
        if (!initialized) {
            throw new com.dorrotra.runtime.MissingFieldsException();
        }

        AccessoryMessage motionData = AccessoryMessage.newBuilder()
                .setToggleSettings(settings)
                .buildPartial();

        accessoryManager.sendWithCallback(motionData, new ActionResultCallback(this));
    }
}
