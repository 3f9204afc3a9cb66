/*
 * Message with one long uptime field, field number 3, present only when bit 1 of bitField is set.
 * The default instance holds 0 with no bits set, so it sizes to 0 and writes nothing. a() caches
 * the size, and a(output) calls it before writing.
 */
package com.velnenor.hostapp.bsp60.charging;

import java.io.IOException;

/**
 * Uptime message.
 */
public final class UptimeMessage extends com.a.b.i {
  // Use UptimeMessage.newBuilder() to construct.
  private UptimeMessage() {
    super((byte) 0);
  }
  private UptimeMessage(byte noInit) {
  }
  UptimeMessage(char marker) {
    this();
  }
  public static UptimeMessageBuilder toBuilder(UptimeMessage other) {
    return new UptimeMessageBuilder().mergeFrom(other);
  }
  private static final UptimeMessage defaultInstance = new UptimeMessage((byte) 0);
  static {
    defaultInstance.uptime = 0L;
  }
  public static UptimeMessage getDefaultInstance() {
    return defaultInstance;
  }
  
  public static UptimeMessageBuilder newBuilder() {
    return new UptimeMessageBuilder();
  }
  
  long uptime;
  
  int bitField;
  
  byte memoizedIsInitialized = -1;
  
  private int memoizedSerializedSize = -1;
  /** 
   * The serialized size is memoized.
   */
  @Override
  public final int a() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
    
    size = 0;
    if ((bitField & 0x00000001) == 0x00000001) {
      {
        long value = uptime;
        int tagSize = com.a.b.f.c(3);
        // Assigning instead of adding gives the same result because uptime is the only field and
        // size is 0 here. The tag part and the value part match the two writes in a(output).
        size = com.a.b.f.b(value) + tagSize;
      }
    }
    memoizedSerializedSize = size;
    return size;
  }
  
  @Override
  public final void a(com.a.b.f output)
      throws IOException {
    a();
    if (((bitField & 0x00000001) == 0x00000001)) {
      long value = uptime;
      output.e(3, 0);
      output.a(value);
    }
  }
}
