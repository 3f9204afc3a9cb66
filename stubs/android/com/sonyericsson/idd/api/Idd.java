package com.sonyericsson.idd.api;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands in for the platform's diagnostics event API (IDD), which only exists on some devices and
 * is not served anywhere. It keeps each event it is given in {@link #events} for a caller to read.
 */
public final class Idd {

    public static final List<Object> events = new CopyOnWriteArrayList<>();

    private Idd() {
    }

    public static void addEvent(Object event) {
        events.add(event);
    }
}
