package com.velnenor.hostapp.bsp60.charging;

import java.io.IOException;

/**
 * Two optional booleans, enabled (bit 0) and silent (bit 1); a set bit means the field is written
 * even when it is false.
 * <p>
 * The builder's setters name what the app sends: setVolumeUp fills enabled and setShowIndicator
 * fills silent.
 */
public final class Flags extends com.a.b.i  {
  private static final Flags DEFAULT_INSTANCE = new Flags((byte) 0);
  public byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;
  boolean enabled;
  int presenceBits;
  boolean silent;

  static {
    DEFAULT_INSTANCE.enabled = false;
    DEFAULT_INSTANCE.silent = false;
  }

  private Flags() {
    super((byte) 0);
  }

  // Creates the default instance.
  private Flags(byte noInit) {
  }

  // Used by the builder.
  Flags(char fromBuilder) {
    this();
  }

  @Override
  public final int a() {
    int memoizedSerializedSize = this.memoizedSerializedSize;
    if (memoizedSerializedSize == -1) {
      memoizedSerializedSize = 0;
      if ((presenceBits & 1) == 1) {
        // Each boolean adds c(n) + 1, so with both bits set the size is c(1) + c(2) + 2.
        memoizedSerializedSize = com.a.b.f.c(1) + 1;
      }
      if ((presenceBits & 2) == 2) {
        memoizedSerializedSize += com.a.b.f.c(2) + 1;
      }

      this.memoizedSerializedSize = memoizedSerializedSize;
    }

    return memoizedSerializedSize;
  }

  @Override
  public final void a(com.a.b.f output) throws IOException {
    a();
    if ((presenceBits & 1) == 1) {
      output.a(1, enabled);
    }
    if ((presenceBits & 2) == 2) {
      output.a(2, silent);
    }
  }

  public static Flags getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static FlagsBuilder newBuilder(Flags otherMessage) {
    return FlagsBuilder.create().mergeFrom(otherMessage);
  }

  public static FlagsBuilder newBuilder() {
    return FlagsBuilder.create();
  }

}
