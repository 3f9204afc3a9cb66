/*
 * Empty com.a.b.l implementation; PatternType keeps one instance of it in a static field.
 */
package com.velnenor.hostapp.bsp60.charging;

final class PatternTypeVerifier implements com.a.b.l {}
