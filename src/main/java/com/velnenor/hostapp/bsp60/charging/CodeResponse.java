/*
 * Holds an int code (field 1) and a payload (field 2), each with a presence bit in bitField, and
 * only fields whose bit is set are sized and written. CodeResponseBuilder fills the
 * package-visible fields directly, and the shared default instance is the other source of
 * instances. a() computes and caches the serialized size, and a(output) calls it before writing
 * the present fields in field-number order.
 */
package com.velnenor.hostapp.bsp60.charging;

import java.io.IOException;

/**
 * The code response.
 */
public final class CodeResponse extends com.a.b.i {
  // Use CodeResponse.newBuilder() to construct.
  private CodeResponse() {
    super((byte) 0);
  }
  private CodeResponse(byte noInit) {
  }
  CodeResponse(char marker) {
    this();
  }
  public static CodeResponseBuilder toBuilder(CodeResponse other) {
    return new CodeResponseBuilder().mergeFrom(other);
  }
  /**
   * Built with the no-op byte constructor and filled in by the static block. Its bitField stays 0,
   * so it sizes to 0 and writes nothing, and builders skip merging it by an identity check.
   */
  private static final CodeResponse defaultInstance = new CodeResponse((byte) 0);
  static {
    defaultInstance.code = 0;
    defaultInstance.payload = com.a.b.d.b;
  }
  public static CodeResponse getDefaultInstance() {
    return defaultInstance;
  }
  
  public static CodeResponseBuilder newBuilder() {
    return new CodeResponseBuilder();
  }
  int code;
  com.a.b.d payload;
  
  int bitField;
  
  public byte memoizedIsInitialized = -1;
  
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
      size += com.a.b.f.d(1, code);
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
      output.b(1, code);
    }
    if (((bitField & 0x00000002) == 0x00000002)) {
      output.a(2, payload);
    }
  }
}
