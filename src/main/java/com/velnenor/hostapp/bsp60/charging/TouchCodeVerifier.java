/*
 * Empty implementation of com.a.b.l, kept by TouchCode in its internalValueMap.
 */
package com.velnenor.hostapp.bsp60.charging;

final class TouchCodeVerifier implements com.a.b.l {
}
