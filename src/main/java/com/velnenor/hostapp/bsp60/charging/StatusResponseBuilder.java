/*
 * Collects a status and a payload for StatusResponse and records which were set in bitField0, so
 * build() copies exactly those presence bits. Input arrives from mergeFrom of another message or
 * from parseFrom, which reads tags until it gets a zero tag. The overridden a(), b() and clone()
 * return an independent builder made by building this one and merging the result. Unset fields
 * keep their constructor values: status OK and the default payload.
 */
package com.velnenor.hostapp.bsp60.charging;

import java.io.IOException;

/**
 * The status response.
 */
public final class StatusResponseBuilder extends com.a.b.j {
  private int bitField0;
  private ResultCode status;
  private com.a.b.d payload;
  
  StatusResponseBuilder() {
    super();
    status = ResultCode.OK;
    payload = com.a.b.d.b;
  }
  private StatusResponseBuilder parseFrom(
      com.a.b.e input
      ) throws IOException {
    while (true) {
      int tag = input.a();
      switch (tag) {
        case 0:
          return this; // done
        case 8: {
          int rawValue = input.e();
          // Unknown numbers are dropped. A raw 7 makes forNumber return null, so status stays as
          // it was, bit 1 is not set, and the built message omits the field.
          ResultCode value = ResultCode.forNumber(rawValue);
          if (value != null) {
            bitField0 |= 0x00000001;
            status = value;
          }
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
  private StatusResponseBuilder createDefaultBuilder() {
    return new StatusResponseBuilder().mergeFrom(build());
  }
  
  @Override
  public final com.a.b.b a() {
    return createDefaultBuilder();
  }
  @Override
  public final com.a.b.b a(com.a.b.e input, com.a.b.h extensionRegistry) throws IOException {
    return parseFrom(input);
  }
  
  public final StatusResponseBuilder mergeFrom(StatusResponse other) {
    // Only fields flagged in other are copied, and each is checked for null first, so a flagged
    // null field throws NullPointerException before that field is stored.
    if (other == StatusResponse.getDefaultInstance()) return this;
    if ((other.bitField & 0x00000001) == 0x00000001) {
      ResultCode value = other.status;
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0 |= 0x00000001;
      status = value;
    }
    if ((other.bitField & 0x00000002) == 0x00000002) {
      com.a.b.d value = other.payload;
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0 |= 0x00000002;
      payload = value;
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
  
  public final StatusResponse build() {
    StatusResponse result = new StatusResponse('\0');
    int from_bitField0_ = bitField0;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.status = status;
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
