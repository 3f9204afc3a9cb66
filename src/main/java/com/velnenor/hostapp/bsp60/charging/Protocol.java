/*
 * Final class with no members, so it declares nothing for the package.
 */
package com.velnenor.hostapp.bsp60.charging;

public final class Protocol {
}
