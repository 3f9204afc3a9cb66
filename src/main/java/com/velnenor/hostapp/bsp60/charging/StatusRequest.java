/*
 * A message with no fields, so every instance has size 0. a() caches that on the first call, and
 * a(f) only makes that size call and passes nothing to the output object. The default instance is
 * created eagerly through the byte constructor.
 */
package com.velnenor.hostapp.bsp60.charging;

public final class StatusRequest extends com.a.b.i {

    private static final StatusRequest defaultInstance = new StatusRequest((byte) 0);
    public byte memoizedIsInitialized = -1;
    private int memoizedSize = -1;

    private StatusRequest() {
        super((byte) 0);
    }

    private StatusRequest(byte marker) {}

    StatusRequest(char marker) {
        this();
    }

    public static StatusRequestBuilder newBuilderFrom(StatusRequest statusRequest) {
        return new StatusRequestBuilder().mergeFrom(statusRequest);
    }

    public static StatusRequest getDefaultInstance() {
        return defaultInstance;
    }

    public static StatusRequestBuilder newBuilder() {
        return new StatusRequestBuilder();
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
