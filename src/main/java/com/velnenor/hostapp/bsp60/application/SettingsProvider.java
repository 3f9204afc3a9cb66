/*
 * Hands out the application's SettingsStore.
 */
package com.velnenor.hostapp.bsp60.application;

public interface SettingsProvider {
    SettingsStore getSettings();
}
