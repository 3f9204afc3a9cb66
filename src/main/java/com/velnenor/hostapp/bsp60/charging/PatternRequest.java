/*
 * Holds one optional PatternType, present when bit 1 of presenceBits is set. a() caches a count
 * built from the enum's number, and a(f) calls it before passing that number to the output object.
 * An instance with bit 1 set needs a non-null pattern. PatternRequestBuilder ensures this through
 * setPattern's null check and by skipping unknown numbers.
 */
package com.velnenor.hostapp.bsp60.charging;

import java.io.IOException;

public final class PatternRequest extends com.a.b.i {

    private static final PatternRequest defaultInstance;
    int presenceBits;
    PatternType pattern;

    public byte memoizedIsInitialized = -1;
    private int memoizedSize = -1;


    private PatternRequest() {
        super((byte) 0);
    }

    private PatternRequest(byte marker) {}

    PatternRequest(char marker) {
        this();
    }

    public static PatternRequestBuilder newBuilderFrom(PatternRequest patternRequest) {
        return new PatternRequestBuilder().mergeFrom(patternRequest);
    }

    public static PatternRequest getDefaultInstance() {
        return defaultInstance;
    }

    public static PatternRequestBuilder newBuilder() {
        return new PatternRequestBuilder();
    }

    @Override
    public final int a() {
        int i = this.memoizedSize;
        if (i == -1) {
            i = 0;
            if ((this.presenceBits & 1) == 1) {
                i = com.a.b.f.b(this.pattern.number);
            }
            this.memoizedSize = i;
        }
        return i;
    }

    @Override
    public final void a(com.a.b.f output) throws IOException {
        a();
        if ((this.presenceBits & 1) == 1) {
            output.a(this.pattern.number);
        }
    }

    static {
        PatternRequest patternRequest = new PatternRequest((byte) 0);
        defaultInstance = patternRequest;
        // The default names PATTERN_LED_AND_DISPLAY but keeps bit 1 clear, so it sizes to 0 and
        // outputs nothing.
        patternRequest.pattern = PatternType.PATTERN_LED_AND_DISPLAY;
    }

}
