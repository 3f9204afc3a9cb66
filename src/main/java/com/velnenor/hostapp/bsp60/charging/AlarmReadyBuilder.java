/*
 * Builder for the field-less AlarmReady message: parsing walks the input and stores nothing,
 * merging from another message changes nothing, and each copy is a fresh builder. Messages come
 * from newMessage, which always builds an empty instance.
 */
package com.velnenor.hostapp.bsp60.charging;

import java.io.IOException;

public final class AlarmReadyBuilder extends com.a.b.j  {

  AlarmReadyBuilder() {
  }

  private AlarmReadyBuilder mergeFrom(com.a.b.e input) throws IOException {
    // A tag of 0 ends the loop; any other tag is handed to input.b, and the loop stops when that
    // returns false, so no field is ever kept.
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

  public static AlarmReady newMessage() {
    return new AlarmReady('\0');
  }

  static AlarmReadyBuilder create() {
    return new AlarmReadyBuilder();
  }

  private static AlarmReadyBuilder copy() {
    AlarmReadyBuilder clone = new AlarmReadyBuilder();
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

  public final AlarmReadyBuilder mergeFrom(AlarmReady otherMessage) {
    if (otherMessage == AlarmReady.getDefaultInstance()) {
      return this;
    }
    return this;

  }
}
