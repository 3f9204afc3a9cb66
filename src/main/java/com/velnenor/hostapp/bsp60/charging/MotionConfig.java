package com.velnenor.hostapp.bsp60.charging;

import java.io.IOException;

/**
 * Four optional fields, each marked present by one bit of presenceBits: 1 motionType, 2
 * intervalMs, 4 durationMs, 8 loop. Only fields with their bit set are counted in the size and
 * written.
 * <p>
 * The builder's setters name what the app sends: setLedColor1 and setLedColor2 fill intervalMs and
 * durationMs with an extension's two LED colours, and setRepeat fills loop.
 */
public final class MotionConfig extends com.a.b.i {
   private static final MotionConfig DEFAULT_INSTANCE = new MotionConfig((byte) 0);
   MotionType motionType;
   int intervalMs;
   int durationMs;
   boolean loop;
   int presenceBits;
   public byte memoizedIsInitialized = -1;
   private int memoizedSerializedSize = -1;

   private MotionConfig() {
      super((byte) 0);
   }

   /**
    * Used only to build DEFAULT_INSTANCE, whose values are set in the static block.
    */
   private MotionConfig(byte unused) {
   }

   public static MotionConfigBuilder newBuilderFrom(MotionConfig m) {
      return MotionConfigBuilder.create().mergeFrom(m);
   }

   public static MotionConfig getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static MotionConfigBuilder newBuilder() {
      return MotionConfigBuilder.create();
   }

   @Override
   public final int a() {
      // -1 means the size has not been computed yet. The first result is cached and returned from
      // then on, so the fields must not change after this has been called.
      int size = this.memoizedSerializedSize;
      if(size == -1) {
         size = 0;
         if((this.presenceBits & 1) == 1) {
            int value = this.motionType.value;
            size = com.a.b.f.b(value);
         }

         if((this.presenceBits & 2) == 2) {
            int intervalMs = this.intervalMs;
            size += com.a.b.f.d(2, intervalMs);
         }

         if((this.presenceBits & 4) == 4) {
            int durationMs = this.durationMs;
            size += com.a.b.f.d(3, durationMs);
         }

         if((this.presenceBits & 8) == 8) {
            // A boolean adds one byte on top of the tag size for field 4.
            int tagSize = com.a.b.f.c(4);
            size += tagSize + 1;
         }

         this.memoizedSerializedSize = size;
      }

      return size;
   }

   @Override
   public final void a(com.a.b.f output) throws IOException {
      // Fills the size cache before any field is written.
      this.a();
      if((this.presenceBits & 1) == 1) {
         int value = this.motionType.value;
         output.a(value);
      }

      if((this.presenceBits & 2) == 2) {
         int fieldNumber = 2;
         int intervalMs = this.intervalMs;
         output.b(fieldNumber, intervalMs);
      }

      if((this.presenceBits & 4) == 4) {
         int fieldNumber = 3;
         int durationMs = this.durationMs;
         output.b(fieldNumber, durationMs);
      }

      if((this.presenceBits & 8) == 8) {
         int fieldNumber = 4;
         boolean loop = this.loop;
         output.a(fieldNumber, loop);
      }

   }

   MotionConfig(char dummy) {
      this();
   }

   static {
      // presenceBits stays 0 here, so none of these values is ever written and the default
      // instance sizes to zero bytes.
      DEFAULT_INSTANCE.motionType = MotionType.MOTION_TYPE_INITIALIZING;
      DEFAULT_INSTANCE.intervalMs = 0;
      DEFAULT_INSTANCE.durationMs = 0;
      DEFAULT_INSTANCE.loop = false;
   }
}
