/*
 * Builder for EmptyMessage that holds no state. parseFrom consumes tags until it reads a zero tag
 * or input.b returns false, and keeps nothing. mergeFrom leaves the builder unchanged for any
 * message. a(), b() and clone() each return a new builder merged from a fresh EmptyMessage, which
 * is equivalent to a new builder.
 */
package com.velnenor.hostapp.bsp60.charging;

import java.io.IOException;

/**
 * An empty message.
 */
public final class EmptyMessageBuilder extends com.a.b.j {
  
  
  EmptyMessageBuilder() {
    super();
  }
  private EmptyMessageBuilder parseFrom(
      com.a.b.e input
      ) throws IOException {
    while (true) {
      int tag = input.a();
      switch (tag) {
        case 0:
          return this; // done
        default:
          // skip unknown field
          if (!input.b(tag)) {
            return this;
          }
          break;
      }
    }
  }
  public static  EmptyMessage newMessage() {
    return  new EmptyMessage('\0');
  }
  private static EmptyMessageBuilder createDefaultBuilder() {
    return new EmptyMessageBuilder().mergeFrom(newMessage());
  }
  
  @Override
  public final com.a.b.b a() {
    return createDefaultBuilder();
  }
  @Override
  public final com.a.b.b a(com.a.b.e input, com.a.b.h extensionRegistry) throws IOException {
    return parseFrom(input);
  }
  
  public final EmptyMessageBuilder mergeFrom(EmptyMessage other) {
    // Both branches return this unchanged, since there are no fields to copy.
    if (other == EmptyMessage.getDefaultInstance()) return this;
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
  @Override
  public final Object clone() {
    return createDefaultBuilder();
  }
  

}
