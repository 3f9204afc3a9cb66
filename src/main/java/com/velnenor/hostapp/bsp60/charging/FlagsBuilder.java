/*
 * Builds Flags from parsed input, another Flags or the two setters, keeping enabled in bit 1 and
 * silent in bit 2 of presenceBits. Each source sets a field's bit whenever it writes the field, so
 * a false set explicitly stays distinct from unset and is later written. buildPartial copies both
 * fields and their bits into a new message; copy routes that message through mergeFrom into a
 * fresh builder.
 */
package com.velnenor.hostapp.bsp60.charging;

import java.io.IOException;

public final class FlagsBuilder extends com.a.b.j  {
  private boolean enabled;
  private boolean silent;
  private int presenceBits;

  FlagsBuilder() {
  }

  private FlagsBuilder mergeFrom(com.a.b.e input) throws IOException {
    while (true) {
      int tag = input.a();
      switch (tag) {
        case 0:
          return this;
        // Tags 0x8 and 0x10 are fields 1 and 2 with wire type 0 (8 = 1 << 3, 16 = 2 << 3); a field
        // seen twice keeps its last value.
        case 0x8:
          {
            presenceBits = presenceBits | 1;
            this.enabled = input.b();
            continue;
          }
        case 0x10:
          {
            presenceBits = presenceBits | 2;
            this.silent = input.b();
            continue;
          }
      }
      if (!input.b(tag)) {
        return this;
      }
    }
  }

  static FlagsBuilder create() {
    return new FlagsBuilder();
  }

  public final Flags buildPartial() {
    Flags message = new Flags('\0');
    int effectiveBits = this.presenceBits;
    int to = (effectiveBits & 1) != 1 ? 0 : 1;
    message.enabled = this.enabled;
    // For example presenceBits 2 gives to = 0 and then 2, so only silent is written.
    if ((effectiveBits & 2) == 2) to |= 2;
    message.silent = this.silent;
    message.presenceBits = to;
    return message;
  }

  private FlagsBuilder copy() {
    FlagsBuilder clone = new FlagsBuilder();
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

  /**
   * Fields unset in the other message leave this builder's values and bits untouched; set ones
   * overwrite them.
   */
  public final FlagsBuilder mergeFrom(Flags otherMessage) {
    if (otherMessage == Flags.getDefaultInstance()) {
      return this;
    }
    if ((otherMessage.presenceBits & 1) == 1) {
      boolean enabled = otherMessage.enabled;
      this.presenceBits = this.presenceBits | 1;
      this.enabled = enabled;

    }
    if ((otherMessage.presenceBits & 2) == 2) {
      boolean silent = otherMessage.silent;
      presenceBits = presenceBits | 2;
      this.silent = silent;

    }
    return this;

  }
  public final FlagsBuilder setShowIndicator(boolean newValue) {
    this.presenceBits = this.presenceBits | 2;
    this.silent = newValue;
    return this;
  }

  public final FlagsBuilder setVolumeUp(boolean newValue) {
    presenceBits = presenceBits | 1;
    this.enabled = newValue;
    return this;
  }
}
