package com.velnenor.hostapp.bsp60.charging;

import java.io.IOException;

/**
 * Builds Label messages. Bit 0x1 of bitField0 records whether text was set.
 */
public final class LabelBuilder extends com.a.b.j {
  private int bitField0;
  private Object text_;
  
  LabelBuilder() {
    super();
    text_ = "";
  }

  static LabelBuilder create() {
    return new LabelBuilder();
  }
  /**
   * Reads tags until 0. Tag 10 is field 1 with the length-delimited wire type ((1 << 3) | 2).
   * Other tags go to the skip branch, and a false result there ends parsing.
   */
  private LabelBuilder parseFrom(
      com.a.b.e input
      ) throws IOException {
    while (true) {
      int tag = input.a();
      switch (tag) {
        case 0:
          return this; // done
        case 10: {
          bitField0 |= 0x00000001;
          text_ = input.d();
          break;
        }
        default:
          // skip unknown field
          if (!input.b(tag)) {
            return this;
          }
          break;
      }
    }
  }
  private LabelBuilder copy() {
    // Round-trips through build() and mergeFrom, so the result is a separate builder with the same
    // state.
    return new LabelBuilder().mergeFrom(build());
  }
  
  @Override
  public final com.a.b.b a() {
    return copy();
  }
  @Override
  public final com.a.b.b a(com.a.b.e input, com.a.b.h extensionRegistry) throws IOException {
    return parseFrom(input);
  }
  
  public final LabelBuilder mergeFrom(Label other) {
    // Identity check: merging the shared default instance changes nothing.
    if (other == Label.getDefaultInstance()) return this;
    if ((other.bitField0 & 0x00000001) == 0x00000001) {
      Object ref = other.label;
      String text;
      if (ref instanceof String) {
        text = (String) ref;
      } else {
        com.a.b.d bytes = (com.a.b.d) ref;
        text = bytes.a();
        // cache the decoded text when the bytes are valid UTF-8
        if (com.a.b.k.a(bytes)) {
          other.label = text;
        }
      }
      // A null text is rejected before the presence bit is set.
      if (text == null) {
        throw new NullPointerException();
      }
      bitField0 |= 0x00000001;
      text_ = text;
    }
    return this;
  }
  @Override
  public final com.a.b.j b() {
    return copy();
  }
  @Override
  public final com.a.b.o b(com.a.b.e input, com.a.b.h extensionRegistry) throws IOException {
    return parseFrom(input);
  }
  
  public final Label build() {
    // Text is copied even when unset, so an unset field reads as the builder's "" but keeps its
    // presence bit clear.
    Label result = new Label('\0');
    int from_bitField0_ = bitField0;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.label = text_;
    result.bitField0 = to_bitField0_;
    return result;
  }
  @Override
  public final Object clone() {
    return copy();
  }
}
