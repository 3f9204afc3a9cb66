package com.velnenor.hostapp.bsp60.charging;

import java.io.IOException;

/**
 * The icon of one app in the accessory's list, envelope field 49. The sender puts the app's packed
 * id in priority and the icon's bytes in label.
 */
public final class AppIcon extends com.a.b.i {

    private static final AppIcon defaultInstance;
    /**
     * Bit 1 marks priority and bit 2 marks label as set. Unset fields are neither sized nor
     * written.
     */
    int presenceBits;
    int priority;
    com.a.b.d label;

    public byte memoizedIsInitialized = -1;
    private int memoizedSize = -1;


    private AppIcon() {
        super((byte) 0);
    }

    private AppIcon(byte marker) {}

    AppIcon(char marker) {
        this();
    }

    /**
     * Builders for this message come from AppIconBuilder, seeded through its mergeSettings
     * rather than a mergeFrom.
     */
    public static AppIconBuilder newBuilderFrom(AppIcon notification) {
        return new AppIconBuilder().mergeSettings(notification);
    }

    public static AppIcon getDefaultInstance() {
        return defaultInstance;
    }

    public static AppIconBuilder newBuilder() {
        return new AppIconBuilder();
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
        AppIcon appIcon = new AppIcon((byte) 0);
        defaultInstance = appIcon;
        appIcon.priority = 0;
        appIcon.label = com.a.b.d.b;
    }

}
