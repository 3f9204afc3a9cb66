/*
 * Marker for bus listeners that receive the ScreenSlot events AppScreen posts.
 */
package com.velnenor.hostapp.bsp60.extension;

import com.velnenor.events.Listener;

public interface ScreenObserver extends Listener {
}
