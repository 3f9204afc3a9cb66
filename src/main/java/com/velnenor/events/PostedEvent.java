package com.velnenor.events;

/**
 * Carries one event to one listener. The listener was chosen at post time, so it still runs even
 * if it has been unregistered since.
 */
final class PostedEvent implements Runnable {

    final EventBus bus;
    final Listener listener;
    final Object event;

    PostedEvent(EventBus bus, Listener l, Object event) {
        this.bus = bus;
        this.listener = l;
        this.event = event;
    }

    @Override
    public void run() {
        listener.onEvent(event);
    }
}
