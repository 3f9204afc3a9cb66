/*
 * Accumulates a code and a payload for CodeResponse and records which of them were set in
 * bitField0, so buildPartial can copy exactly those presence bits. Values arrive from the setters,
 * from mergeFrom of another message, or from parseFrom, which reads tagged input until it gets a
 * zero tag. The overridden a(), b() and clone() each return an independent copy, made by building
 * this builder and merging the result into a new one.
 */
package com.velnenor.hostapp.bsp60.charging;

import java.io.IOException;

/**
 * The code response.
 */
public final class CodeResponseBuilder extends com.a.b.j {
  private int bitField0;
  private int code;
  private com.a.b.d payload;
  
  CodeResponseBuilder() {
    super();
    payload = com.a.b.d.b;
  }
  private CodeResponseBuilder parseFrom(
      com.a.b.e input
      ) throws IOException {
    while (true) {
      int tag = input.a();
      // Tag 8 is field 1 with wire type 0, (1 << 3) | 0, and tag 18 is field 2 with wire type 2,
      // (2 << 3) | 2. Any other tag goes to input.b, and a false result ends parsing.
      switch (tag) {
        case 0:
          return this; // done
        case 8: {
          bitField0 |= 0x00000001;
          code = input.e();
          break;
        }
        case 18: {
          bitField0 |= 0x00000002;
          payload = input.d();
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
  private CodeResponseBuilder createDefaultBuilder() {
    return new CodeResponseBuilder().mergeFrom(buildPartial());
  }
  
  @Override
  public final com.a.b.b a() {
    return createDefaultBuilder();
  }
  @Override
  public final com.a.b.b a(com.a.b.e input, com.a.b.h extensionRegistry) throws IOException {
    return parseFrom(input);
  }
  
  public final CodeResponseBuilder setCode(int value) {
    bitField0 |= 0x00000001;
    code = value;
    return this;
  }
  public final CodeResponseBuilder setPayload(com.a.b.d value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0 |= 0x00000002;
    payload = value;
    return this;
  }
  
  public final CodeResponseBuilder mergeFrom(CodeResponse other) {
    // Only fields whose presence bit is set in other are copied, so merging a message with
    // bitField 0 changes nothing. The identity check just skips that work for the shared default.
    if (other == CodeResponse.getDefaultInstance()) return this;
    if ((other.bitField & 0x00000001) == 0x00000001) {
      setCode(other.code);
    }
    if ((other.bitField & 0x00000002) == 0x00000002) {
      setPayload(other.payload);
    }
    return this;
  }
  @Override
  public final com.a.b.j b() {
    return createDefaultBuilder();
  }
  @Override
  public final com.a.b.o b(com.a.b.e input, com.a.b.h extensionRegistry) throws IOException {
    return parseFrom(input);
  }
  
  public final CodeResponse buildPartial() {
    CodeResponse result = new CodeResponse('\0');
    int from_bitField0_ = bitField0;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.code = code;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.payload = payload;
    result.bitField = to_bitField0_;
    return result;
  }
  
  @Override
  public final Object clone() {
    return createDefaultBuilder();
  }
  
}
