/*
 * Collects the ints of IntList's field 1 from parsed input or other IntList messages into a list
 * that starts as the shared empty list. Bit 1 of presenceBits records that values is a private
 * ArrayList this builder may change; while it is clear the list may be shared and is copied before
 * any add. buildPartial hands the list to the message read-only and clears the bit, so a later add
 * copies again and the built message never sees it change.
 */
package com.velnenor.hostapp.bsp60.charging;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class IntListBuilder extends com.a.b.j  {
  private List<Integer> values;
  private int presenceBits;

  IntListBuilder() {
    this.values = Collections.emptyList();
  }

  private IntListBuilder mergeFrom(com.a.b.e input) throws IOException {
    while (true) {
      int tag = input.a();
      switch (tag) {
        case 0:
          return this;
        case 0x8:
          {
            ensureMutable();
            this.values.add(input.e());
            continue;
          }
        // Tag 0xa is field 1 with wire type 2, so values arrive packed behind a length; both this
        // case and tag 0x8 append, so either encoding yields the same list.
        case 0xa:
          {
            // Packed encoding: read values until the pushed limit is reached.
            int oldLimit = input.c(input.e());
            while (input.g() > 0) {
              int value = input.e();
              ensureMutable();
              this.values.add(value);
            }
            // Restoring the saved limit lets parsing continue past the packed run.
            input.d(oldLimit);
            continue;
          }
      }
      if (!input.b(tag)) {
        return this;
      }
    }
  }

  static IntListBuilder create() {
    return new IntListBuilder();
  }

  public final IntList buildPartial() {
    IntList message = new IntList('\0');
    if ((this.presenceBits & 1) == 1) {
      this.values = Collections.unmodifiableList(this.values);
      this.presenceBits &= 0xFFFFFFFE;
    }
    message.values = this.values;
    return message;
  }

  private IntListBuilder copy() {
    IntListBuilder clone = new IntListBuilder();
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

  private void ensureMutable() {
    if ((presenceBits & 1) != 1) {
      this.values = new ArrayList<Integer>(values);
      presenceBits = presenceBits | 1;
    }
  }

  public final IntListBuilder mergeFrom(IntList otherMessage) {
    if ((otherMessage == IntList.getDefaultInstance()) || (otherMessage.values.isEmpty())) {
      return this;
    }
    // An empty builder adopts the other list without copying and clears the bit, so a later add
    // copies it first instead of changing the other message's list.
    if (this.values.isEmpty()) {
      this.values = otherMessage.values;
      presenceBits &= 0xFFFFFFFE;
    } else {
      ensureMutable();
      this.values.addAll(otherMessage.values);
    }
    return this;

  }
}
