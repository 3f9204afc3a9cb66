/*
 * Collects the four MotionConfig values, each with a presence bit, from setters, from another
 * MotionConfig or from a stream, and copies them into a new MotionConfig in buildPartial. The bits
 * use the same masks as MotionConfig's presenceBits: 1 motionType, 2 intervalMs, 4 durationMs, 8
 * loop. Setters and merges only add bits, so a value once set stays present and a later set
 * overwrites it.
 */
package com.velnenor.hostapp.bsp60.charging;

import java.io.IOException;

public final class MotionConfigBuilder extends com.a.b.j {
   private MotionType motionType;
   private int intervalMs;
   private int durationMs;
   private boolean loop;
   private int bitField0;

   MotionConfigBuilder() {
      // An unset builder still gives buildPartial a non-null type, MOTION_TYPE_INITIALIZING, the
      // same value the default MotionConfig holds.
      this.motionType = MotionType.MOTION_TYPE_INITIALIZING;
   }

   private MotionConfigBuilder mergeFromStream(com.a.b.e input) throws IOException {
      while(true) {
         int tag = input.a();
         // Each known tag is eight times the field number MotionConfig writes under, so 16, 24 and
         // 32 carry fields 2, 3 and 4. Tag 0 or a false input.b(tag) ends the read.
         switch(tag) {
         case 0:
            return this;
         default:
            if(!input.b(tag)) {
               return this;
            }
            break;
         case 8:
            int number = input.e();
            MotionType type = MotionType.forNumber(number);
            // A number forNumber does not know, such as 11, is dropped, and neither the bit nor
            // motionType changes.
            if(type == null) {
               break;
            }

            this.bitField0 |= 1;
            this.motionType = type;
            break;
         case 16:
            this.bitField0 |= 2;
            int intervalMs = input.e();
            this.intervalMs = intervalMs;
            break;
         case 24:
            this.bitField0 |= 4;
            int durationMs = input.e();
            this.durationMs = durationMs;
            break;
         case 32:
            this.bitField0 |= 8;
            boolean loop = input.b();
            this.loop = loop;
         }
      }
   }

   static MotionConfigBuilder create() {
      return new MotionConfigBuilder();
   }

   private MotionConfigBuilder cloneBuilder() {
      MotionConfig message = this.buildPartial();
      return (new MotionConfigBuilder()).mergeFrom(message);
   }

   /**
    * Copies all four values whatever their bits, but presenceBits gets only the bits this builder
    * has set. For a builder where only setRepeat(true) was called, the result has presenceBits 8,
    * loop true, and defaults in the other three fields.
    */
   public final MotionConfig buildPartial() {
      MotionConfig result = new MotionConfig('\0');
      int fromBitField = this.bitField0;
      int toBitField = 0;
      if((fromBitField & 1) == 1) {
         toBitField = 0 | 1;
      }

      MotionType motionType = this.motionType;
      result.motionType = motionType;
      if((fromBitField & 2) == 2) {
         toBitField |= 2;
      }

      int intervalMs = this.intervalMs;
      result.intervalMs = intervalMs;
      if((fromBitField & 4) == 4) {
         toBitField |= 4;
      }

      int durationMs = this.durationMs;
      result.durationMs = durationMs;
      if((fromBitField & 8) == 8) {
         toBitField |= 8;
      }

      boolean loop = this.loop;
      result.loop = loop;
      result.presenceBits = toBitField;
      return result;
   }

   public final MotionConfigBuilder mergeFrom(MotionConfig other) {
      // The shared default instance is skipped by identity; its presenceBits is 0, so merging it
      // would add nothing anyway.
      boolean isDefault = other == MotionConfig.getDefaultInstance();
      if(!isDefault) {
         boolean hasMotionType = (other.presenceBits & 1) == 1;
         if(hasMotionType) {
            MotionType motionType = other.motionType;
            this.setMotionType(motionType);
         }

         boolean hasIntervalMs = (other.presenceBits & 2) == 2;
         if(hasIntervalMs) {
            int intervalMs = other.intervalMs;
            // intervalMs is filled through setLedColor1, and durationMs below through
            // setLedColor2; each of these setters also sets the matching bit.
            this.setLedColor1(intervalMs);
         }

         boolean hasDurationMs = (other.presenceBits & 4) == 4;
         if(hasDurationMs) {
            int durationMs = other.durationMs;
            this.setLedColor2(durationMs);
         }

         boolean hasLoop = (other.presenceBits & 8) == 8;
         if(hasLoop) {
            boolean loop = other.loop;
            this.setRepeat(loop);
         }
      }

      return this;
   }

   public final MotionConfigBuilder setMotionType(MotionType value) {
      // null is refused with a NullPointerException, because MotionConfig reads motionType.value
      // whenever bit 1 is set.
      if(value == null) {
         throw new NullPointerException();
      } else {
         this.bitField0 |= 1;
         this.motionType = value;
         return this;
      }
   }

   public final MotionConfigBuilder setLedColor1(int value) {
      this.bitField0 |= 2;
      this.intervalMs = value;
      return this;
   }

   public final MotionConfigBuilder setLedColor2(int value) {
      this.bitField0 |= 4;
      this.durationMs = value;
      return this;
   }

   public final MotionConfigBuilder setRepeat(boolean value) {
      this.bitField0 |= 8;
      this.loop = value;
      return this;
   }

   @Override
   public final com.a.b.b a() {
      return this.cloneBuilder();
   }

   /**
    * Both stream overloads ignore the extensions argument and parse straight into this builder.
    */
   @Override
   public final com.a.b.o b(com.a.b.e input, com.a.b.h extensions) throws IOException {
      return this.mergeFromStream(input);
   }

   @Override
   public final com.a.b.b a(com.a.b.e input, com.a.b.h extensions) throws IOException {
      return this.mergeFromStream(input);
   }

   @Override
   public final com.a.b.j b() {
      return this.cloneBuilder();
   }

   @Override
   public final Object clone() {
      return this.cloneBuilder();
   }
}
