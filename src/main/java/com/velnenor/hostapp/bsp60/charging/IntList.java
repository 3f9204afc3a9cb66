/*
 * Message holding a repeated int field 1 as a list; an empty list stands for no elements, and the
 * shared default instance uses the immutable empty list. Each element is written separately with
 * its own field 1 tag, and the size is cached after its first computation.
 */
package com.velnenor.hostapp.bsp60.charging;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class IntList extends com.a.b.i  {
  private static final IntList DEFAULT_INSTANCE = new IntList((byte) 0);
  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;
  public List<Integer> values;

  static {
    DEFAULT_INSTANCE.values = Collections.emptyList();
  }

  private IntList() {
    super((byte) 0);
  }

  // Creates the default instance.
  private IntList(byte noInit) {
  }

  // Used by the builder.
  IntList(char fromBuilder) {
    this();
  }

  @Override
  public final int a() {
    int memoizedSerializedSize = this.memoizedSerializedSize;
    if (memoizedSerializedSize == -1) {
      memoizedSerializedSize = 0;
      for (int i = 0; i < this.values.size(); i++) {
        int value = values.get(i);
        memoizedSerializedSize += com.a.b.f.e(value);
      }
      // Each element adds one tag byte, since field 1 with wire type 0 is tag 8, which fits in one
      // byte; for values [3, 300] this adds 2 to the summed value sizes.
      memoizedSerializedSize += 1 * this.values.size();

      this.memoizedSerializedSize = memoizedSerializedSize;
    }

    return memoizedSerializedSize;
  }

  @Override
  public final void a(com.a.b.f output) throws IOException {
    a();
    for (int i = 0; i < this.values.size(); i++) {
      int value = values.get(i);
      output.b(1, value);
    }
  }

  public static IntList getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static IntListBuilder newBuilder(IntList otherMessage) {
    return IntListBuilder.create().mergeFrom(otherMessage);
  }

  public static IntListBuilder newBuilder() {
    return IntListBuilder.create();
  }

}
