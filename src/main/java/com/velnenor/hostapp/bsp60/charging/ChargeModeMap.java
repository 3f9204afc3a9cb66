/*
 * An empty implementation of l, which ChargeMode stores in its static valueMap.
 */
package com.velnenor.hostapp.bsp60.charging;

import com.a.b.l;

final class ChargeModeMap implements l {
    ChargeModeMap() {
        super();
    }
}
