package com.velnenor.hostapp.bsp60.charging;

/**
 * Sent by the accessory, envelope field 42, when its alarm is ready; the app then tells the
 * extensions.
 * <p>
 * Has no fields: the size is always 0 and writing emits nothing, so every instance serializes the
 * same as the default instance.
 */
public final class AlarmReady extends com.a.b.i  {
  private static final AlarmReady DEFAULT_INSTANCE = new AlarmReady((byte) 0);
  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;

  private AlarmReady() {
    super((byte) 0);
  }

  // Creates the default instance.
  private AlarmReady(byte noInit) {
  }

  // Used by the builder.
  AlarmReady(char fromBuilder) {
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

  public static AlarmReady getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static AlarmReadyBuilder newBuilder(AlarmReady otherMessage) {
    return AlarmReadyBuilder.create().mergeFrom(otherMessage);
  }

  public static AlarmReadyBuilder newBuilder() {
    return AlarmReadyBuilder.create();
  }

}
