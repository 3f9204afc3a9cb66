/*
 * Message holding one optional int, value, as field 1; bit 1 of presenceBits marks it set, and
 * only then is it sized and written. The size is computed once and cached in
 * memoizedSerializedSize, where -1 means not yet computed.
 */
package com.velnenor.hostapp.bsp60.charging;

import java.io.IOException;

public final class Counter extends com.a.b.i  {
  private static final Counter DEFAULT_INSTANCE = new Counter((byte) 0);
  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;
  /**
   * Public, so callers read it directly; hasValue tells an unset field from an explicit 0.
   */
  public int value;
  int presenceBits;

  static {
    DEFAULT_INSTANCE.value = 0;
  }

  private Counter() {
    super((byte) 0);
  }

  // Creates the default instance.
  private Counter(byte noInit) {
  }

  // Used by the builder.
  Counter(char fromBuilder) {
    this();
  }

  @Override
  public final int a() {
    // The size is cached after the first call, so fields must not change once the message has been
    // sized or written.
    int memoizedSerializedSize = this.memoizedSerializedSize;
    if (memoizedSerializedSize == -1) {
      memoizedSerializedSize = 0;
      if ((presenceBits & 1) == 1) {
        memoizedSerializedSize = com.a.b.f.d(1, value);
      }

      this.memoizedSerializedSize = memoizedSerializedSize;
    }

    return memoizedSerializedSize;
  }

  @Override
  public final void a(com.a.b.f output) throws IOException {
    a();
    if ((presenceBits & 1) == 1) {
      output.b(1, value);
    }
  }

  public static Counter getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public final boolean hasValue() {
    return (presenceBits & 1) == 1;
  }

  public static CounterBuilder newBuilder(Counter otherMessage) {
    return CounterBuilder.create().mergeFrom(otherMessage);
  }

  public static CounterBuilder newBuilder() {
    return CounterBuilder.create();
  }

}
