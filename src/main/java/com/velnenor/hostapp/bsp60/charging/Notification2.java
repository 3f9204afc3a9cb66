package com.velnenor.hostapp.bsp60.charging;

import java.io.IOException;

public final class Notification2 extends com.a.b.i {

    private static final Notification2 defaultInstance;
    /**
     * Bit 1 marks priority and bit 2 marks label as set. Unset fields are neither sized nor
     * written.
     */
    int presenceBits;
    int priority;
    com.a.b.d label;

    public byte memoizedIsInitialized = -1;
    private int memoizedSize = -1;


    private Notification2() {
        super((byte) 0);
    }

    private Notification2(byte marker) {}

    Notification2(char marker) {
        this();
    }

    /**
     * Builders for this message come from ScheduleEntryBuilder, seeded through its mergeSettings
     * rather than a mergeFrom.
     */
    public static ScheduleEntryBuilder newBuilderFrom(Notification2 notification) {
        return new ScheduleEntryBuilder().mergeSettings(notification);
    }

    public static Notification2 getDefaultInstance() {
        return defaultInstance;
    }

    public static ScheduleEntryBuilder newBuilder() {
        return new ScheduleEntryBuilder();
    }

    @Override
    public final int a() {
        int i = this.memoizedSize;
        if (i == -1) {
            i = 0;
            if ((this.presenceBits & 1) == 1) {
                i = com.a.b.f.d(1, this.priority);
            }
            if ((this.presenceBits & 2) == 2) {
                i += com.a.b.f.b(2, this.label);
            }
            this.memoizedSize = i;
        }
        return i;
    }

    @Override
    public final void a(com.a.b.f output) throws IOException {
        a();
        if ((this.presenceBits & 1) == 1) {
            output.b(1, this.priority);
        }
        if ((this.presenceBits & 2) == 2) {
            output.a(2, this.label);
        }
    }

    static {
        // presenceBits stays 0, so the default instance serializes to nothing.
        Notification2 notification2 = new Notification2((byte) 0);
        defaultInstance = notification2;
        notification2.priority = 0;
        notification2.label = com.a.b.d.b;
    }

}
