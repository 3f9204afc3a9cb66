/*
 * Builds TouchEvent from parsed input or another TouchEvent, tracking code in bit 1 and value in
 * bit 2 of presenceBits. The code starts at TOUCH_CODE_LED_UPPER_LEFT, so a built message never
 * holds a null code. buildPartial copies both fields and their bits into a new message, and copy
 * merges that message into a fresh builder.
 */
package com.velnenor.hostapp.bsp60.charging;

import java.io.IOException;

public final class TouchEventBuilder extends com.a.b.j  {
  private TouchCode code;
  private int value;
  private int presenceBits;

  TouchEventBuilder() {
    this.code = TouchCode.TOUCH_CODE_LED_UPPER_LEFT;
  }

  private TouchEventBuilder mergeFrom(com.a.b.e input) throws IOException {
    while (true) {
      int tag = input.a();
      switch (tag) {
        case 0:
          return this;
        case 0x8:
          {
            // An unknown number such as 9 makes forNumber return null, so the code and its bit
            // stay as they were and the number is dropped.
            TouchCode touchCode = TouchCode.forNumber(input.e());
            if (touchCode != null) {
              presenceBits = presenceBits | 1;
              this.code = touchCode;
            }
            continue;
          }
        case 0x10:
          {
            presenceBits = presenceBits | 2;
            this.value = input.e();
            continue;
          }
      }
      if (!input.b(tag)) {
        return this;
      }
    }
  }

  static TouchEventBuilder create() {
    return new TouchEventBuilder();
  }

  public final TouchEvent buildPartial() {
    TouchEvent message = new TouchEvent('\0');
    int effectiveBits = this.presenceBits;
    // For presenceBits 3, to becomes 1 and then 3, so both fields are written.
    int to = (effectiveBits & 1) != 1 ? 0 : 1;
    message.code = this.code;
    if ((effectiveBits & 2) == 2) to |= 2;
    message.value = this.value;
    message.presenceBits = to;
    return message;
  }

  private TouchEventBuilder copy() {
    TouchEventBuilder clone = new TouchEventBuilder();
    return clone.mergeFrom(this.buildPartial());
  }
  @Override
  public final com.a.b.o b(com.a.b.e input, com.a.b.h registry) throws IOException {
    return mergeFrom(input);
  }

  @Override
  public final com.a.b.j b() {
    return copy();
  }

  @Override
  public final Object clone() {
    return copy();
  }

  @Override
  public final com.a.b.b a() {
    return copy();
  }

  @Override
  public final com.a.b.b a(com.a.b.e input, com.a.b.h registry) throws IOException {
    return mergeFrom(input);
  }

  public final TouchEventBuilder mergeFrom(TouchEvent otherMessage) {
    if (otherMessage == TouchEvent.getDefaultInstance()) {
      return this;
    }
    if ((otherMessage.presenceBits & 1) == 1) {
      TouchCode code = otherMessage.code;
      // A set bit with a null code is rejected here rather than copied into the builder.
      if (code == null) throw new NullPointerException();
      this.presenceBits = this.presenceBits | 1;
      this.code = code;

    }
    if ((otherMessage.presenceBits & 2) == 2) {
      int value = otherMessage.value;
      presenceBits = presenceBits | 2;
      this.value = value;

    }
    return this;

  }
}
