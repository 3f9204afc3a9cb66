package com.velnenor.prefs;

import android.content.SharedPreferences;

/**
 * Key-value store for preferences.
 */
public interface PreferenceStore {

    void addListener(SharedPreferences.OnSharedPreferenceChangeListener listener);

    /**
     * getString and getInt take no default. What an absent key yields is up to the implementation,
     * so check contains first.
     */
    String getString(String key);

    void putBoolean(String preference, boolean value);

    boolean getBoolean(String preference, boolean defValue);

    boolean contains(String key);

    void putString(String key, String value);

    void putInt(String preference, int value);

    void remove(String pref);

    void removeListener(SharedPreferences.OnSharedPreferenceChangeListener listener);

    int getInt(String preference);
}
