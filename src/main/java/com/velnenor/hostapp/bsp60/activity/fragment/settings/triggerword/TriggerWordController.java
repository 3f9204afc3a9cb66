package com.velnenor.hostapp.bsp60.activity.fragment.settings.triggerword;

import android.content.Context;

import com.velnenor.hostapp.bsp60.accessory.Accessory;
import com.velnenor.hostapp.bsp60.application.SettingsStore;

/**
 * The controller for the trigger word settings
 */
public class TriggerWordController {
    static final Class logTag = TriggerWordController.class;

    /**
     * SendTriggerWordTask reads these fields directly. If any is null, it logs an error and sends
     * nothing.
     */
    Accessory accessoryManager = null;
    SettingsStore settingsManager = null;
    Context context = null;
    /**
     * Construct the settings fragment controller
     * @param context The android context
     * @param accessoryManager The manager for sending commands to the accessory
     * @param settingsManager The manager for storing application settings
     */
    public TriggerWordController(final Context context, final Accessory accessoryManager,
            final SettingsStore settingsManager) {
        this.context = context;
        this.accessoryManager = accessoryManager;
        this.settingsManager = settingsManager;
    }
    
    /**
     * Send selected trigger word value to accessory as per user preference
     */
    public final void sendSelectedTriggerWord() {
    	// A new task is needed for each call because an AsyncTask instance can execute only once.
    	SendTriggerWordTask task = new SendTriggerWordTask(this);
    	task.execute();
    }
}
