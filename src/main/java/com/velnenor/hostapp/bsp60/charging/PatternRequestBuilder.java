/*
 * Tracks one PatternType and its presence bit. The stream mergeFrom maps each number through
 * PatternType.forNumber, while the message mergeFrom and setPattern set the value directly.
 * buildPartial copies the bit and value into a new PatternRequest. duplicate, used by a(), b() and
 * clone, builds a message and merges it into a fresh builder.
 */
package com.velnenor.hostapp.bsp60.charging;

import java.io.IOException;

/**
 * Builder for {@link PatternRequest}.
 */
public final class PatternRequestBuilder extends com.a.b.j {
    private int presenceBits;
    private PatternType pattern = PatternType.PATTERN_LED_AND_DISPLAY;

    PatternRequestBuilder() {
    }

    // Reads fields until tag 0 or until an unknown tag is not accepted by the stream;
    // unknown pattern numbers are ignored.
    private PatternRequestBuilder mergeFrom(com.a.b.e input) throws IOException {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    break;
                case 8:
                    // The number is read from the stream before the check, so an unknown one is
                    // still consumed. Example: 1 gives PATTERN_LED and sets bit 1; 5 gives null
                    // and leaves the bit and the previous pattern as they were.
                    PatternType patternType = PatternType.forNumber(input.e());
                    if (patternType != null) {
                        this.presenceBits |= 1;
                        this.pattern = patternType;
                        continue;
                    } else {
                        continue;
                    }
                default:
                    if (!input.b(tag)) {
                        break;
                    }
                    continue;
            }
            return this;
        }
    }

    private PatternRequestBuilder duplicate() {
        return new PatternRequestBuilder().mergeFrom(buildPartial());
    }

    @Override
    public final com.a.b.b a() {
        return duplicate();
    }

    @Override
    public final com.a.b.b a(com.a.b.e input, com.a.b.h registry) throws IOException {
        return mergeFrom(input);
    }

    public final PatternRequestBuilder mergeFrom(PatternRequest patternRequest) {
        // Identity check only; a null argument throws at the presenceBits read below.
        if (patternRequest == PatternRequest.getDefaultInstance()) {
            return this;
        }
        if ((patternRequest.presenceBits & 1) == 1) {
            setPattern(patternRequest.pattern);
        }
        return this;
    }

    public final PatternRequestBuilder setPattern(PatternType patternType) {
        if (patternType == null) {
            throw new NullPointerException();
        }
        this.presenceBits |= 1;
        this.pattern = patternType;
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

    public final PatternRequest buildPartial() {
        // With one bit, i is 1 or 0. When the bit is clear the copied pattern is still the
        // starting PATTERN_LED_AND_DISPLAY, since pattern only changes alongside its bit.
        int i = (this.presenceBits & 1) == 1 ? 1 : 0;
        PatternRequest patternRequest = new PatternRequest('\0');
        patternRequest.pattern = this.pattern;
        patternRequest.presenceBits = i;
        return patternRequest;
    }

    @Override
    public final Object clone() {
        return duplicate();
    }
}
