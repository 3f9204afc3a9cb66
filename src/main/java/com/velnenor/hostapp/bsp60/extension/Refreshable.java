/*
 * Declares a single no-argument refresh callback for implementers to provide.
 */
package com.velnenor.hostapp.bsp60.extension;

public interface Refreshable {
    void refresh();
}
