/*
 * Implements com.a.b.l with no members of its own; MotionType keeps one as PARSER.
 */
package com.velnenor.hostapp.bsp60.charging;

final class MotionTypeConverter implements com.a.b.l {
   MotionTypeConverter() {
   }
}
