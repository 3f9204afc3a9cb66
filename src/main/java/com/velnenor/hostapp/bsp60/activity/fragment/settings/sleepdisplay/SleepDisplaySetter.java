/*
 * Holds the context, accessory and settings store that SleepDisplaySendTask reads, and starts that
 * task on each sendSetting call.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.settings.sleepdisplay;

import android.content.Context;

import com.velnenor.hostapp.bsp60.accessory.Accessory;
import com.velnenor.hostapp.bsp60.application.SettingsStore;

public class SleepDisplaySetter {
    final static Class logTag = SleepDisplaySetter.class;

    Accessory accessoryManager = null;
    SettingsStore settingsStore = null;
    Context context = null;

    public SleepDisplaySetter(Context context, Accessory accessory, SettingsStore settingsStore){
        this.context = context;
        this.accessoryManager = accessory;
        this.settingsStore = settingsStore;
    }

    public final void sendSetting() {
        // Creates a new task each time, because an AsyncTask instance can execute only once.
        SleepDisplaySendTask task = new SleepDisplaySendTask(this);
        task.execute();
    }
}
