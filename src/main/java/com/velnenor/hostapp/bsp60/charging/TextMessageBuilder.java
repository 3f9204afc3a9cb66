/*
 * Builds TextMessage values that hold one text field, tracked by presence bit 1. text is an Object
 * because parsing stores the raw value from input.d(), while setText and mergeFrom store a String.
 * buildPartial copies it unchanged. copy(), reached through a(), b() and clone(), builds this
 * builder and merges the result into a new one.
 */
package com.velnenor.hostapp.bsp60.charging;

import java.io.IOException;

public final class TextMessageBuilder extends com.a.b.j  {
  private Object text;
  private int presenceBits;

  TextMessageBuilder() {
    this.text = "";
  }

  private TextMessageBuilder mergeFrom(com.a.b.e input) throws IOException {
    while (true) {
      int tag = input.a();
      switch (tag) {
        case 0:
          return this;
        // Tag 0xa is field 1 with wire type 2, (1 << 3) | 2. The continue skips the input.b call
        // that every unmatched tag reaches below.
        case 0xa:
          {
            presenceBits = presenceBits | 1;
            this.text = input.d();
            continue;
          }
      }
      if (!input.b(tag)) {
        return this;
      }
    }
  }

  static TextMessageBuilder create() {
    return new TextMessageBuilder();
  }

  public final TextMessage buildPartial() {
    TextMessage message = new TextMessage('\0');
    int effectiveBits = this.presenceBits;
    // Only bit 1 is carried over: presenceBits of 3 gives 1, and 2 gives 0.
    int to = (effectiveBits & 1) != 1 ? 0 : 1;
    message.text = this.text;
    message.presenceBits = to;
    return message;
  }

  private TextMessageBuilder copy() {
    TextMessageBuilder clone = new TextMessageBuilder();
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

  public final TextMessageBuilder setText(String newValue) {
    if (newValue == null) throw new NullPointerException();
    presenceBits = presenceBits | 1;
    this.text = newValue;
    return this;
  }

  @Override
  public final com.a.b.b a() {
    return copy();
  }

  @Override
  public final com.a.b.b a(com.a.b.e input, com.a.b.h registry) throws IOException {
    return mergeFrom(input);
  }

  public final TextMessageBuilder mergeFrom(TextMessage otherMessage) {
    if (otherMessage == TextMessage.getDefaultInstance()) {
      return this;
    }
    if ((otherMessage.presenceBits & 1) == 1) {
      Object text = otherMessage.text;
      String s;
      // A non-String value is converted with bytes.a(). The resulting String is written back into
      // otherMessage.text when com.a.b.k.a accepts the bytes, so later reads get the String
      // directly.
      if (text instanceof String) {
        s = (String)text;
      } else {
        com.a.b.d bytes = (com.a.b.d)text;
        s = bytes.a();
        if (com.a.b.k.a(bytes)) {
          otherMessage.text = s;
        }
      }
      setText(s);
    }
    return this;

  }
}
