package com.velnenor.hostapp.bsp60.charging;

import java.io.IOException;

public final class EmptyMessageBuilder2 extends com.a.b.j  {

  EmptyMessageBuilder2() {
  }

  /**
   * With no known fields every non-zero tag goes to input.b; parsing keeps no data.
   */
  private EmptyMessageBuilder2 mergeFrom(com.a.b.e input) throws IOException {
    while (true) {
      int tag = input.a();
      switch (tag) {
        case 0:
          return this;
      }
      if (!input.b(tag)) {
        return this;
      }
    }
  }

  public static EmptyMessage2 newMessage() {
    return new EmptyMessage2('\0');
  }

  static EmptyMessageBuilder2 create() {
    return new EmptyMessageBuilder2();
  }

  /**
   * Static because the builder holds no state; every copy is a fresh builder.
   */
  private static EmptyMessageBuilder2 copy() {
    EmptyMessageBuilder2 clone = new EmptyMessageBuilder2();
    return clone.mergeFrom(newMessage());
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

  /**
   * There is nothing to merge, so both branches return this unchanged.
   */
  public final EmptyMessageBuilder2 mergeFrom(EmptyMessage2 otherMessage) {
    if (otherMessage == EmptyMessage2.getDefaultInstance()) {
      return this;
    }
    return this;

  }
}
