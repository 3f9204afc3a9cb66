/*
 * Holds three optional fields, each present only when its bit in bitField0 is set: an int priority
 * as field 1 (bit 1), and payload and extra, both com.a.b.d values, as fields 2 (bit 2) and 3 (bit
 * 4). a() sums what com.a.b.f returns for each present field and caches the total. a(output) calls
 * a() first and then passes the present fields to the output in field order.
 */
package com.velnenor.hostapp.bsp60.charging;

import java.io.IOException;

public final class MotionParams extends com.a.b.i {
   private static final MotionParams DEFAULT_INSTANCE = new MotionParams((byte) 0);
   int priority;
   com.a.b.d payload;
   com.a.b.d extra;
   int bitField0;
   private byte memoizedIsInitialized = -1;
   private int memoizedSerializedSize = -1;

   private MotionParams() {
      super((byte) 0);
   }

   private MotionParams(byte unused) {
   }

   MotionParams(char dummy) {
      this();
   }

   public static MotionParamsBuilder newBuilderFrom(MotionParams m) {
      return MotionParamsBuilder.create().mergeFrom(m);
   }

   public static MotionParams getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static MotionParamsBuilder newBuilder() {
      return MotionParamsBuilder.create();
   }

   @Override
   public final int a() {
      // -1 means not yet computed. The cached total is never cleared in this class, so later field
      // changes do not show in it.
      int size = this.memoizedSerializedSize;
      if(size == -1) {
         int total = 0;
         if((this.bitField0 & 1) == 1) {
            int priority = this.priority;
            total = com.a.b.f.d(1, priority);
         }

         if((this.bitField0 & 2) == 2) {
            com.a.b.d payload = this.payload;
            int fieldNumber = 2;
            int sum = total + com.a.b.f.b(fieldNumber, payload);
            total = sum;
         }

         if((this.bitField0 & 4) == 4) {
            com.a.b.d extra = this.extra;
            int fieldNumber = 3;
            int sum = total + com.a.b.f.b(fieldNumber, extra);
            total = sum;
         }

         this.memoizedSerializedSize = total;
         size = total;
      }

      return size;
   }

   @Override
   public final void a(com.a.b.f output) throws IOException {
      this.a();
      if((this.bitField0 & 1) == 1) {
         int fieldNumber = 1;
         int priority = this.priority;
         output.b(fieldNumber, priority);
      }

      if((this.bitField0 & 2) == 2) {
         com.a.b.d payload = this.payload;
         int fieldNumber = 2;
         output.a(fieldNumber, payload);
      }

      if((this.bitField0 & 4) == 4) {
         com.a.b.d extra = this.extra;
         int fieldNumber = 3;
         output.a(fieldNumber, extra);
      }

   }

   static {
      // Defaults are priority 0 and the shared com.a.b.d.b in both byte fields. bitField0 stays 0,
      // so the default instance has size 0.
      DEFAULT_INSTANCE.priority = 0;
      DEFAULT_INSTANCE.payload = com.a.b.d.b;
      DEFAULT_INSTANCE.extra = com.a.b.d.b;
   }
}
