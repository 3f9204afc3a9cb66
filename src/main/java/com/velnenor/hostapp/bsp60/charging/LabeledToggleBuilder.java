/*
 * Builds a LabeledToggle from a stream, from another message or through the two setters, each of
 * which sets a presence bit. Like the message's field, text may hold a String (from setText or its
 * starting value) or a com.a.b.d read from a stream. build passes that object on unchanged.
 * duplicate, used by a(), b() and clone, builds a message and merges it into a new builder, which
 * turns any byte text back into a String.
 */
package com.velnenor.hostapp.bsp60.charging;

import java.io.IOException;

/**
 * Builder for {@link LabeledToggle}.
 */
public final class LabeledToggleBuilder extends com.a.b.j {
    private int presenceBits;
    private Object text = "";
    private boolean enabled;

    LabeledToggleBuilder() {
    }

    // Reads fields until tag 0 or until an unknown tag is not accepted by the stream.
    private LabeledToggleBuilder mergeFrom(com.a.b.e input) throws IOException {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    break;
                case 10:
                    this.presenceBits |= 1;
                    // Stream text is kept in byte form; it becomes a String only when merged in
                    // from a message.
                    this.text = input.d();
                    continue;
                case 16:
                    this.presenceBits |= 2;
                    this.enabled = input.b();
                    continue;
                default:
                    if (!input.b(tag)) {
                        break;
                    }
                    continue;
            }
            return this;
        }
    }

    private LabeledToggleBuilder duplicate() {
        return new LabeledToggleBuilder().mergeFrom(build());
    }

    @Override
    public final com.a.b.b a() {
        return duplicate();
    }

    @Override
    public final com.a.b.b a(com.a.b.e input, com.a.b.h registry) throws IOException {
        return mergeFrom(input);
    }

    public final LabeledToggleBuilder mergeFrom(LabeledToggle labeledToggle) {
        // Null throws NullPointerException at the presenceBits read below; only the default
        // instance is skipped, by identity.
        if (labeledToggle == LabeledToggle.getDefaultInstance()) {
            return this;
        }
        if ((labeledToggle.presenceBits & 1) == 1) {
            Object text = labeledToggle.text;
            String value;
            if (text instanceof String) {
                value = (String) text;
            } else {
                com.a.b.d bytes = (com.a.b.d) text;
                value = bytes.a();
                // When com.a.b.k.a(bytes) returns true, the String is also written back to the
                // source message, so the argument can change during a merge.
                if (com.a.b.k.a(bytes)) {
                    labeledToggle.text = value;
                }
            }
            setText(value);
        }
        if ((labeledToggle.presenceBits & 2) == 2) {
            setEnabled(labeledToggle.enabled);
        }
        return this;
    }

    public final LabeledToggleBuilder setText(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.presenceBits |= 1;
        this.text = value;
        return this;
    }

    public final LabeledToggleBuilder setEnabled(boolean value) {
        this.presenceBits |= 2;
        this.enabled = value;
        return this;
    }

    @Override
    public final com.a.b.j b() {
        return duplicate();
    }

    @Override
    public final com.a.b.o b(com.a.b.e input, com.a.b.h registry) throws IOException {
        return mergeFrom(input);
    }

    public final LabeledToggle build() {
        // Example: presenceBits 2 gives i = 0, then 2. text and enabled are copied whether or not
        // their bit is set.
        int i = 1;
        LabeledToggle labeledToggle = new LabeledToggle('\0');
        int builderBits = this.presenceBits;
        if ((builderBits & 1) != 1) {
            i = 0;
        }
        labeledToggle.text = this.text;
        if ((builderBits & 2) == 2) {
            i |= 2;
        }
        labeledToggle.enabled = this.enabled;
        labeledToggle.presenceBits = i;
        return labeledToggle;
    }

    @Override
    public final Object clone() {
        return duplicate();
    }


}
