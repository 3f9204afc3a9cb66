package com.velnenor.events;

/**
 * Receives events posted to an {@link EventBus}.
 */
public interface Listener {

    /**
     * EventBus always calls this on the main thread.
     */
    void onEvent(Object event);
}
