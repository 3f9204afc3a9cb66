/*
 * Empty implementation of com.a.b.l, stored by Target in its internalValueMap.
 */
package com.velnenor.hostapp.bsp60.charging;

final class TargetVerifier implements com.a.b.l {
}
