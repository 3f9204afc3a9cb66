package com.velnenor.hostapp.bsp60.charging;

/**
 * Has no fields: the size is always 0 and writing emits nothing, so every instance serializes the
 * same as the default instance.
 */
public final class EmptyMessage2 extends com.a.b.i  {
  private static final EmptyMessage2 DEFAULT_INSTANCE = new EmptyMessage2((byte) 0);
  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;

  private EmptyMessage2() {
    super((byte) 0);
  }

  // Creates the default instance.
  private EmptyMessage2(byte noInit) {
  }

  // Used by the builder.
  EmptyMessage2(char fromBuilder) {
    this();
  }

  @Override
  public final int a() {
    int memoizedSerializedSize = this.memoizedSerializedSize;
    if (memoizedSerializedSize == -1) {
      memoizedSerializedSize = 0;
      this.memoizedSerializedSize = memoizedSerializedSize;
    }

    return memoizedSerializedSize;
  }

  /**
   * Declares no IOException because nothing is written.
   */
  @Override
  public final void a(com.a.b.f output) {
    a();
  }

  public static EmptyMessage2 getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static EmptyMessageBuilder2 newBuilder(EmptyMessage2 otherMessage) {
    return EmptyMessageBuilder2.create().mergeFrom(otherMessage);
  }

  public static EmptyMessageBuilder2 newBuilder() {
    return EmptyMessageBuilder2.create();
  }

}
