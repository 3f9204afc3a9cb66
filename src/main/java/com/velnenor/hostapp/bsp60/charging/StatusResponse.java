/*
 * Carries a ResultCode status and a payload (field 2), each with a presence bit in bitField that
 * decides whether it is sized and written. StatusResponseBuilder fills the public fields directly
 * through the char constructor. The default instance has status OK and no bits set. a() caches the
 * size, and a(output) calls it before writing.
 */
package com.velnenor.hostapp.bsp60.charging;

import java.io.IOException;

/**
 * The status response.
 */
public final class StatusResponse extends com.a.b.i {
  // Use StatusResponse.newBuilder() to construct.
  private StatusResponse() {
    super((byte) 0);
  }
  private StatusResponse(byte noInit) {
  }
  StatusResponse(char marker) {
    this();
  }
  public static StatusResponseBuilder toBuilder(StatusResponse other) {
    return new StatusResponseBuilder().mergeFrom(other);
  }
  private static final StatusResponse defaultInstance = new StatusResponse((byte) 0);
  static {
    defaultInstance.status = ResultCode.OK;
    defaultInstance.payload = com.a.b.d.b;
  }
  public static StatusResponse getDefaultInstance() {
    return defaultInstance;
  }
  
  public static StatusResponseBuilder newBuilder() {
    return new StatusResponseBuilder();
  }
  public ResultCode status;
  public com.a.b.d payload;
  
  int bitField;
  
  private byte memoizedIsInitialized = -1;
  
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
      // The status is sized and written through its number field, so the value put out is the int,
      // for example 3 for NOT_FOUND, never the enum constant itself.
      size += com.a.b.f.b(status.number);
    }
    if ((bitField & 0x00000002) == 0x00000002) {
      size += com.a.b.f.b(2, payload);
    }
    memoizedSerializedSize = size;
    return size;
  }
  
  @Override
  public final void a(com.a.b.f output)
      throws IOException {
    a();
    if (((bitField & 0x00000001) == 0x00000001)) {
      output.a(status.number);
    }
    if (((bitField & 0x00000002) == 0x00000002)) {
      output.a(2, payload);
    }
  }
}
