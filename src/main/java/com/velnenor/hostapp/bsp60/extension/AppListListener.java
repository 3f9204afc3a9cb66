package com.velnenor.hostapp.bsp60.extension;

/**
 * Listener notified with a {@link ScreenManager}.
 */
public interface AppListListener {
    /**
     * Called with the screen manager.
     *
     * @param connector The screen manager.
     */
    void onAppListChanged(ScreenManager connector);
}
