package com.velnenor.hostapp.bsp60.extension;

/**
 * setActiveScreen sets STARTING, and onConnected moves it to STARTED. stop and disconnect
 * return it to STOPPED.
 */
enum ScreenState {
    STOPPED,
    STARTING,
    STARTED
}
