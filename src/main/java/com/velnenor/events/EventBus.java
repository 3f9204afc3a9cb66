package com.velnenor.events;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Delivers events to registered listeners on the main thread.
 */
public final class EventBus {

    /**
     * Copy-on-write, so listeners may register or unregister while an event is being delivered.
     */
    private final List listeners;
    private final Handler mainHandler;

    public EventBus() {
        this(new CopyOnWriteArrayList());
    }

    private EventBus(List listeners) {
        this(new Handler(Looper.getMainLooper()), listeners);
    }

    private EventBus(Handler mainHandler, List listeners) {
        this.mainHandler = mainHandler;
        this.listeners = listeners;
    }

    public EventBus(Listener listener) {
        this();
        listeners.add(listener);
    }

    public void register(Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void post(Object event) {
        // On the main thread, delivery is synchronous. From other threads, each listener gets its
        // own handler post, so listeners only ever run on the main thread. The listener set is
        // fixed when post is called.
        if (Looper.myLooper() == Looper.getMainLooper()) {

            for (Listener l : (List<Listener>) listeners) {
                l.onEvent(event);
            }
        }
        else {
            for (Listener l : (List<Listener>) listeners) {
                mainHandler.post(new PostedEvent(this, l, event));
            }
        }
    }

    public void unregister(Listener listener) {
        listeners.remove(listener);
    }

    public void clear() {
        listeners.clear();
    }
}
