/*
 * Message with an optional touch code as field 1 and an optional int value as field 2, marked by
 * bits 1 and 2 of presenceBits; only marked fields are sized and written. The code defaults to
 * TOUCH_CODE_LED_UPPER_LEFT and the value to 0, and the size is computed once and cached.
 */
package com.velnenor.hostapp.bsp60.charging;

import java.io.IOException;

public final class TouchEvent extends com.a.b.i  {
  private static final TouchEvent DEFAULT_INSTANCE = new TouchEvent((byte) 0);
  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;
  /**
   * Public, so readers get it directly; with bit 1 clear it still holds the default code, so the
   * bit, not the field, says whether a code was received.
   */
  public TouchCode code;
  int presenceBits;
  public int value;

  static {
    DEFAULT_INSTANCE.code = TouchCode.TOUCH_CODE_LED_UPPER_LEFT;
    DEFAULT_INSTANCE.value = 0;
  }

  private TouchEvent() {
    super((byte) 0);
  }

  // Creates the default instance.
  private TouchEvent(byte noInit) {
  }

  // Used by the builder.
  TouchEvent(char fromBuilder) {
    this();
  }

  @Override
  public final int a() {
    int memoizedSerializedSize = this.memoizedSerializedSize;
    if (memoizedSerializedSize == -1) {
      memoizedSerializedSize = 0;
      if ((presenceBits & 1) == 1) {
        memoizedSerializedSize = com.a.b.f.b(code.value);
      }
      if ((presenceBits & 2) == 2) {
        memoizedSerializedSize += com.a.b.f.d(2, value);
      }

      this.memoizedSerializedSize = memoizedSerializedSize;
    }

    return memoizedSerializedSize;
  }

  @Override
  public final void a(com.a.b.f output) throws IOException {
    a();
    if ((presenceBits & 1) == 1) {
      output.a(code.value);
    }
    if ((presenceBits & 2) == 2) {
      output.b(2, value);
    }
  }

  public static TouchEvent getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static TouchEventBuilder newBuilder(TouchEvent otherMessage) {
    return TouchEventBuilder.create().mergeFrom(otherMessage);
  }

  public static TouchEventBuilder newBuilder() {
    return TouchEventBuilder.create();
  }

}
