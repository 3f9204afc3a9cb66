/*
 * Class implementing com.a.b.l with no members of its own; FotaStatus keeps one instance.
 */
package com.velnenor.hostapp.bsp60.charging;

final class FotaStatusMap implements com.a.b.l {
}
