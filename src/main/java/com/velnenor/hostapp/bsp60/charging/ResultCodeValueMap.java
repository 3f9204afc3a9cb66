/*
 * Package-private implementation of com.a.b.l with no members of its own; ResultCode keeps one
 * instance of it.
 */
package com.velnenor.hostapp.bsp60.charging;

final class ResultCodeValueMap implements com.a.b.l {
}
