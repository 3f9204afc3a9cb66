/*
 * Builds EmptyMotionMessage instances, which carry no data. Merging from another message changes
 * nothing, parsing reads and drops every tag, and each copy method returns a fresh builder.
 */
package com.velnenor.hostapp.bsp60.charging;

import java.io.IOException;

public final class EmptyMotionMessageBuilder extends com.a.b.j {
   EmptyMotionMessageBuilder() {
   }

   private EmptyMotionMessageBuilder mergeFromStream(com.a.b.e input) throws IOException {
      boolean reading = true;

      while(reading) {
         int tag = input.a();
         switch(tag) {
         case 0:
            reading = false;
            break;
         // Every nonzero tag goes to input.b(tag), and reading stops when that returns false or
         // when input.a() yields 0.
         default:
            if(!input.b(tag)) {
               reading = false;
            }
         }
      }

      return this;
   }

   public static EmptyMotionMessage createEmptyMessage() {
      return new EmptyMotionMessage('\0');
   }

   static EmptyMotionMessageBuilder create() {
      return new EmptyMotionMessageBuilder();
   }

   /**
    * Static because the builder holds no state; the empty message it merges from adds nothing.
    */
   private static EmptyMotionMessageBuilder cloneBuilder() {
      EmptyMotionMessage message = createEmptyMessage();
      return (new EmptyMotionMessageBuilder()).mergeFrom(message);
   }

   public final EmptyMotionMessageBuilder mergeFrom(EmptyMotionMessage other) {
      return this;
   }

   @Override
   public final com.a.b.b a() {
      return cloneBuilder();
   }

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
      return cloneBuilder();
   }

   @Override
   public final Object clone() {
      return cloneBuilder();
   }
}
