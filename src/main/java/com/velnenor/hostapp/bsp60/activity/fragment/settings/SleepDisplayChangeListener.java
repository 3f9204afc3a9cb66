/*
 * Reacts to the display-in-sleep switch by saving the new value and then asking the fragment's
 * SleepDisplaySetter to send it to the accessory.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.settings;

import android.preference.Preference;

import java.util.Objects;

final class SleepDisplayChangeListener implements Preference.OnPreferenceChangeListener {

    final MainSettingsFragment fragment;

    SleepDisplayChangeListener(MainSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object o) {
        if (Objects.equals(preference.getKey(), "preference_display_in_sleep")) {
            // The send task reads the stored value, so the new one is stored first.
            fragment.settingsStore.putBoolean(preference.getKey(), (Boolean) o);
            fragment.sleepDisplaySetter.sendSetting();
        }
        // Returning true lets the preference accept the change as well.
        return true;
    }
}
