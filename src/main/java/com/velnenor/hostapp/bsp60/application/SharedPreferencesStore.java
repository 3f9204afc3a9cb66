/*
 * Implements SettingsStore on the app's default SharedPreferences; the Resources are kept only to
 * supply the fallback text for getString. Reads go straight to SharedPreferences with fixed
 * defaults. Writes use apply and return before the data reaches disk, while remove uses commit and
 * blocks until it is written. Listeners are passed through to SharedPreferences unchanged.
 */
package com.velnenor.hostapp.bsp60.application;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import com.velnenor.hostapp.bsp60.R;

/**
 * Storage for setting and retrieving preferences using the default
 * shared preferences.
 */
public final class SharedPreferencesStore implements SettingsStore {

    private final Resources resources;
    private final SharedPreferences sharedPreferences;

    /**
     * Creates a store backed by the default shared preferences of the context.
     * 
     * @param context The Android context.
     */
    public SharedPreferencesStore(final Context context) {
        this.resources = context.getResources();
        this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return;
    }

    @Override
    public final void addListener(final SharedPreferences.OnSharedPreferenceChangeListener listener) {
        // SharedPreferences holds registered listeners weakly, so the caller must keep its own
        // reference, or the listener can stop receiving changes.
        this.sharedPreferences.registerOnSharedPreferenceChangeListener(listener);
        return;
    }

    @Override
    public final boolean contains(final String key) {
        return this.sharedPreferences.contains(key);
    }

    @Override
    public final boolean getBoolean(final String key, final boolean defaultValue) {
        return this.sharedPreferences.getBoolean(key, defaultValue);
    }

    @Override
    public final int getInt(final String key) {
        // A missing key returns 1, not 0.
        return this.sharedPreferences.getInt(key, 1);
    }

    @Override
    public final String getString(final String key) {
        // A missing key returns the about_not_available string resource, which is looked up on
        // every call.
        final String messageString = this.resources.getString(R.string.about_not_available);
        return this.sharedPreferences.getString(key, messageString);
    }

    @Override
    public final String getStringOrDefault(final String key, final String defaultValue) {
        // Unlike getString, the caller chooses the fallback here, and it may be null.
        return this.sharedPreferences.getString(key, defaultValue);
    }

    @Override
    public final void putBoolean(final String key, final boolean value) {
        SharedPreferences.Editor editor = this.sharedPreferences.edit();
        editor.putBoolean(key, value);
        // apply updates memory at once and writes to disk in the background, so a read right after
        // this already sees the new value.
        editor.apply();
        return;
    }

    @Override
    public final void putInt(final String key, final int value) {
        SharedPreferences.Editor editor = this.sharedPreferences.edit();
        editor.putInt(key, value);
        editor.apply();
        return;
    }

    @Override
    public final void putString(final String key, final String value) {
        SharedPreferences.Editor editor = this.sharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
        return;
    }

    @Override
    public final void remove(final String key) {
        SharedPreferences.Editor editor = this.sharedPreferences.edit();
        editor.remove(key);
        // commit writes synchronously on the calling thread, unlike the put methods, so remove
        // blocks until the change is on disk.
        editor.commit();
        return;
    }

    @Override
    public final void removeListener(final SharedPreferences.OnSharedPreferenceChangeListener listener) {
        this.sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener);
        return;
    }
}
