/*
 * A message with no fields, so every instance has size 0. a() caches that on the first call, and
 * a(f) only makes that size call without passing anything to the output object. The default
 * instance is created eagerly through the byte constructor.
 */
package com.velnenor.hostapp.bsp60.charging;

public final class Heartbeat extends com.a.b.i {

    private static final Heartbeat defaultInstance = new Heartbeat((byte) 0);
    public byte memoizedIsInitialized = -1;
    private int memoizedSize = -1;

    private Heartbeat() {
        super((byte) 0);
    }

    private Heartbeat(byte marker) {}

    Heartbeat(char marker) {
        this();
    }

    public static HeartbeatBuilder newBuilderFrom(Heartbeat heartbeat) {
        return new HeartbeatBuilder().mergeFrom(heartbeat);
    }

    public static Heartbeat getDefaultInstance() {
        return defaultInstance;
    }

    public static HeartbeatBuilder newBuilder() {
        return new HeartbeatBuilder();
    }

    @Override
    public final int a() {
        int i = this.memoizedSize;
        if (i == -1) {
            this.memoizedSize = 0;
            i = 0;
        }
        return i;
    }

    @Override
    public final void a(com.a.b.f output) {
        a();
    }
}
