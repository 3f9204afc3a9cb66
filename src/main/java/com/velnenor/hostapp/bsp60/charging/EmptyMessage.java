/*
 * Message with no fields: a() always caches and returns a size of 0, and a(output) only triggers
 * that caching and writes nothing. Instances come from the shared default instance or from
 * EmptyMessageBuilder.newMessage through the char constructor.
 */
package com.velnenor.hostapp.bsp60.charging;

/**
 * An empty message.
 */
public final class EmptyMessage extends com.a.b.i {
  // Use EmptyMessage.newBuilder() to construct.
  private EmptyMessage() {
    super((byte) 0);
  }
  private EmptyMessage(byte noInit) {
  }
  EmptyMessage(char marker) {
    this();
  }
  public static EmptyMessageBuilder toBuilder(EmptyMessage other) {
    return new EmptyMessageBuilder().mergeFrom(other);
  }
  private static final EmptyMessage defaultInstance = new EmptyMessage((byte) 0);
  public static EmptyMessage getDefaultInstance() {
    return defaultInstance;
  }
  
  public static EmptyMessageBuilder newBuilder() {
    return new EmptyMessageBuilder();
  }
  
  public byte memoizedIsInitialized = -1;
  
  private int memoizedSize = -1;
  /** 
   * The serialized size is memoized.
   */
  @Override
  public final int a() {
    int memoizedSize = this.memoizedSize;
    if (memoizedSize != -1) return memoizedSize;
    
    // With no fields there is nothing to sum, so the cached size is 0 from the first call on.
    this.memoizedSize = 0;
    return this.memoizedSize;
  }
  
  @Override
  public final void a(com.a.b.f output) {
    a();
  }
}
