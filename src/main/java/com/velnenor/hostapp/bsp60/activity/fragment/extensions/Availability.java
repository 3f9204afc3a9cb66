/*
 * Declares a single yes-or-no query telling whether something is currently available.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.extensions;

public interface Availability {

    boolean isAvailable();

}
