package com.velnenor.hostapp.bsp60.charging;

import java.io.IOException;

/**
 * Settings of one app in the accessory's list, envelope field 27. The senders put the app's packed
 * id in priority, its auto stop in urgent and a visibility of 0 or -10 in timeout.
 * <p>
 * Four optional fields with bits 1, 2, 4 and 8 for priority, body, urgent and timeout; only fields
 * whose bit is set are sized and written.
 */
public final class AppSettings extends com.a.b.i  {
  private static final AppSettings DEFAULT_INSTANCE = new AppSettings((byte) 0);
  byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;
  com.a.b.d body;
  int presenceBits;
  int priority;
  int timeout;
  boolean urgent;

  static {
    DEFAULT_INSTANCE.priority = 0;
    DEFAULT_INSTANCE.body = com.a.b.d.b;
    DEFAULT_INSTANCE.urgent = false;
    DEFAULT_INSTANCE.timeout = 0;
  }

  private AppSettings() {
    super((byte) 0);
  }

  // Creates the default instance.
  private AppSettings(byte noInit) {
  }

  // Used by the builder.
  AppSettings(char fromBuilder) {
    this();
  }

  @Override
  public final int a() {
    int memoizedSerializedSize = this.memoizedSerializedSize;
    if (memoizedSerializedSize == -1) {
      memoizedSerializedSize = 0;
      // Size and output check the same bits in the same order; a field added to one must be added
      // to the other.
      if ((presenceBits & 1) == 1) {
        memoizedSerializedSize = com.a.b.f.d(1, priority);
      }
      if ((presenceBits & 2) == 2) {
        memoizedSerializedSize += com.a.b.f.b(2, body);
      }
      if ((presenceBits & 4) == 4) {
        // urgent, a boolean, adds c(3) + 1 whatever its value.
        memoizedSerializedSize += com.a.b.f.c(3) + 1;
      }
      if ((presenceBits & 8) == 8) {
        memoizedSerializedSize += com.a.b.f.c(4, timeout);
      }

      this.memoizedSerializedSize = memoizedSerializedSize;
    }

    return memoizedSerializedSize;
  }

  @Override
  public final void a(com.a.b.f output) throws IOException {
    a();
    if ((presenceBits & 1) == 1) {
      output.b(1, priority);
    }
    if ((presenceBits & 2) == 2) {
      output.a(2, body);
    }
    if ((presenceBits & 4) == 4) {
      output.a(3, urgent);
    }
    if ((presenceBits & 8) == 8) {
      output.a(4, timeout);
    }
  }

  public static AppSettings getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static AppSettingsBuilder newBuilder(AppSettings otherMessage) {
    return AppSettingsBuilder.create().mergeFrom(otherMessage);
  }

  public static AppSettingsBuilder newBuilder() {
    return AppSettingsBuilder.create();
  }

}
