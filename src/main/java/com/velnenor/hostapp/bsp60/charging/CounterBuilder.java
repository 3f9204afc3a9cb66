/*
 * Accumulates Counter's value from parsed input or from another Counter, tracking in bit 1 of
 * presenceBits whether it was set. buildPartial copies the value and that bit into a new message,
 * and copy merges such a message into a fresh builder.
 */
package com.velnenor.hostapp.bsp60.charging;

import java.io.IOException;

public final class CounterBuilder extends com.a.b.j  {
  private int value;
  private int presenceBits;

  CounterBuilder() {
  }

  private CounterBuilder mergeFrom(com.a.b.e input) throws IOException {
    while (true) {
      int tag = input.a();
      switch (tag) {
        case 0:
          return this;
        // Tag 0x8 is field 1 with wire type 0 (1 << 3 | 0); the bit is set even for a value of 0,
        // so an explicit zero stays distinct from unset.
        case 0x8:
          {
            presenceBits = presenceBits | 1;
            this.value = input.e();
            continue;
          }
      }
      if (!input.b(tag)) {
        return this;
      }
    }
  }

  static CounterBuilder create() {
    return new CounterBuilder();
  }

  public final Counter buildPartial() {
    Counter message = new Counter('\0');
    int effectiveBits = this.presenceBits;
    // The value is copied unconditionally; it is 0 whenever the bit is clear, since every write to
    // it also sets the bit.
    int to = (effectiveBits & 1) != 1 ? 0 : 1;
    message.value = this.value;
    message.presenceBits = to;
    return message;
  }

  private CounterBuilder copy() {
    CounterBuilder clone = new CounterBuilder();
    return clone.mergeFrom(this.buildPartial());
  }
  @Override
  public final com.a.b.o b(com.a.b.e input, com.a.b.h registry) throws IOException {
    return mergeFrom(input);
  }

  @Override
  public final com.a.b.j b() {
    return copy();
  }

  @Override
  public final Object clone() {
    return copy();
  }

  @Override
  public final com.a.b.b a() {
    return copy();
  }

  @Override
  public final com.a.b.b a(com.a.b.e input, com.a.b.h registry) throws IOException {
    return mergeFrom(input);
  }

  public final CounterBuilder mergeFrom(Counter otherMessage) {
    if (otherMessage == Counter.getDefaultInstance()) {
      return this;
    }
    if (otherMessage.hasValue()) {
      int value = otherMessage.value;
      presenceBits = presenceBits | 1;
      this.value = value;

    }
    return this;

  }
}
