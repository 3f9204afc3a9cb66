/*
 * Event carrying the screen and the event type whose image changed.
 */
package com.velnenor.hostapp.bsp60.extension;

public final class ScreenSlot {

    final AppScreen screen;
    final int slot;

    ScreenSlot(AppScreen screen, int slotNr) {
        this.screen = screen;
        this.slot = slotNr;
    }
}
