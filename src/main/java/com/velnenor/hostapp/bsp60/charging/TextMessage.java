/*
 * Message with one optional text field 1, present when bit 1 of presenceBits is set. The text is
 * held as an Object that is either a String or a com.a.b.d; on the first sizing or writing a
 * String is passed to com.a.b.d.a and the returned com.a.b.d replaces it, so later calls reuse it.
 * The default instance holds the empty string with no bit set, so it writes nothing.
 */
package com.velnenor.hostapp.bsp60.charging;

import java.io.IOException;

public final class TextMessage extends com.a.b.i  {
  private static final TextMessage DEFAULT_INSTANCE = new TextMessage((byte) 0);
  public byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;
  int presenceBits;
  Object text;

  static {
    DEFAULT_INSTANCE.text = "";
  }

  private TextMessage() {
    super((byte) 0);
  }

  // Creates the default instance.
  private TextMessage(byte noInit) {
  }

  // Used by the builder.
  TextMessage(char fromBuilder) {
    this();
  }

  private com.a.b.d getTextBytes() {
    com.a.b.d bytes;
    Object obj = this.text;
    // After this replacement text stays a com.a.b.d, so the conversion runs at most once per
    // message.
    if (obj instanceof String) {
      bytes = com.a.b.d.a((String)obj);
      this.text = bytes;
    } else {
      bytes = (com.a.b.d)obj;
    }
    return bytes;
  }

  @Override
  public final int a() {
    int memoizedSerializedSize = this.memoizedSerializedSize;
    if (memoizedSerializedSize == -1) {
      memoizedSerializedSize = 0;
      if ((presenceBits & 1) == 1) {
        memoizedSerializedSize = com.a.b.f.b(1, getTextBytes());
      }

      this.memoizedSerializedSize = memoizedSerializedSize;
    }

    return memoizedSerializedSize;
  }

  @Override
  public final void a(com.a.b.f output) throws IOException {
    a();
    if ((presenceBits & 1) == 1) {
      output.a(1, getTextBytes());
    }
  }

  public static TextMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static TextMessageBuilder newBuilder(TextMessage otherMessage) {
    return TextMessageBuilder.create().mergeFrom(otherMessage);
  }

  public static TextMessageBuilder newBuilder() {
    return TextMessageBuilder.create();
  }

}
