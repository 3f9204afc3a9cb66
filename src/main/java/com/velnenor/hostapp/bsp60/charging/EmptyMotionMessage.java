/*
 * Represents a message with no fields, whose size from a() is 0 and whose a(output) passes nothing
 * to the output. The builder makes fresh instances through the char constructor, while
 * getDefaultInstance returns one shared object.
 */
package com.velnenor.hostapp.bsp60.charging;

public final class EmptyMotionMessage extends com.a.b.i {
   private static final EmptyMotionMessage DEFAULT_INSTANCE = new EmptyMotionMessage((byte) 0);
   public byte memoizedIsInitialized = -1;
   private int memoizedSerializedSize = -1;

   private EmptyMotionMessage() {
      super((byte) 0);
   }

   private EmptyMotionMessage(byte unused) {
   }

   EmptyMotionMessage(char dummy) {
      this();
   }

   public static EmptyMotionMessageBuilder newBuilderFrom(EmptyMotionMessage m) {
      return EmptyMotionMessageBuilder.create().mergeFrom(m);
   }

   public static EmptyMotionMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static EmptyMotionMessageBuilder newBuilder() {
      return EmptyMotionMessageBuilder.create();
   }

   @Override
   public final int a() {
      int size = this.memoizedSerializedSize;
      if(size == -1) {
         // The first call caches 0, so later calls skip straight to the return.
         this.memoizedSerializedSize = 0;
         size = 0;
      }

      return size;
   }

   @Override
   public final void a(com.a.b.f output) {
      this.a();
   }
}
