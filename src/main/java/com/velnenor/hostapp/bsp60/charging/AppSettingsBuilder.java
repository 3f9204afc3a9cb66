/*
 * Accumulates the four AppSettings fields, each paired with a flags bit, from setters, from
 * mergeFrom of an existing AppSettings, or from tagged input read by mergeFields. buildPartial
 * copies values and set bits into a new AppSettings, mapping page to priority, data to body,
 * enabled to urgent and limit to timeout, and build adds the memoizedIsInitialized check on top.
 * copy, clone and the no-argument a() and b() all snapshot the builder by building a partial
 * message and merging it into a fresh builder.
 */
package com.velnenor.hostapp.bsp60.charging;

import java.io.IOException;

/**
 * Builder for AppSettings. Bits 1, 2, 4 and 8 of flags mark page, data, enabled and limit as
 * set. They carry over unchanged into the built message's presenceBits.
 */
public final class AppSettingsBuilder extends com.a.b.j {
    private int page = 0;
    /**
     * Starts as com.a.b.d.b, which buildPartial hands over as body while bit 2 stays unset.
     */
    private com.a.b.d data = com.a.b.d.b;
    private boolean enabled = false;
    private int limit = 0;
    private int flags = 0;

    static AppSettingsBuilder create() {
        return new AppSettingsBuilder();
    }

    /**
     * Returns the object buildPartial made. A memoizedIsInitialized of -1 is replaced by 1 and
     * passes; any other stored value passes only if it is 1, otherwise MissingFieldsException is
     * thrown.
     */
    public final AppSettings build() {
        AppSettings result = this.buildPartial();
        byte memoized = result.memoizedIsInitialized;
        boolean isInitialized = true;
        if (memoized != -1) {
            isInitialized = memoized == 1;
        } else {
            result.memoizedIsInitialized = 1;
        }
        if (!isInitialized) {
            throw new com.dorrotra.runtime.MissingFieldsException();
        }
        return result;
    }

    @Override
    public final com.a.b.b a() {
        return this.copy();
    }

    /**
     * Values change only together with their flags bit, and mergeFrom copies only set fields, so
     * the new builder ends up with the same values and flags as this one.
     */
    private AppSettingsBuilder copy() {
        AppSettings message = this.buildPartial();
        AppSettingsBuilder builder = new AppSettingsBuilder();
        return builder.mergeFrom(message);
    }

    @Override
    public final com.a.b.b a(com.a.b.e in, com.a.b.h extensionRegistry) throws IOException {
        return this.mergeFields(in);
    }

    @Override
    public final com.a.b.o b(com.a.b.e in, com.a.b.h extensionRegistry) throws IOException {
        return this.mergeFields(in);
    }

    private AppSettingsBuilder mergeFields(com.a.b.e in) throws IOException {
        // Reads until tag 0, or until in.b(tag) returns false for an unlisted tag. Tags 8, 18, 24
        // and 32 fill page, data, enabled and limit; a field seen twice keeps its last value, and
        // flags bits are only added, never cleared.
        block8 : while (true) {
            int tag = in.a();
            switch (tag) {
                case 8: {
                    this.flags |= 1;
                    this.page = in.e();
                    continue block8;
                }
                case 18: {
                    this.flags |= 2;
                    this.data = in.d();
                    continue block8;
                }
                case 24: {
                    this.flags |= 4;
                    this.enabled = in.b();
                    continue block8;
                }
                case 32: {
                    this.flags |= 8;
                    this.limit = in.e();
                    continue block8;
                }
                default: {
                    if (in.b(tag)) continue block8;
                    break block8;
                }
                // Listed after default, but a switch matches by value, so tag 0 still lands here.
                case 0: {
                    break block8;
                }
            }
        }
        return this;
    }

    @Override
    public final com.a.b.j b() {
        return this.copy();
    }

    @Override
    public final Object clone() {
        return this.copy();
    }

    /**
     * Sets bit 4 even for false, so an explicit false still counts as set.
     */
    public final AppSettingsBuilder setAutoStop(boolean val) {
        this.flags |= 4;
        this.enabled = val;
        return this;
    }

    public final AppSettingsBuilder setPage(int val) {
        this.flags |= 1;
        this.page = val;
        return this;
    }

    /**
     * Skips the shared default instance; otherwise copies each field whose presenceBits bit is set
     * and leaves the rest alone. Example: presenceBits 5 copies priority into page and urgent into
     * enabled, leaving data and limit untouched.
     */
    public final AppSettingsBuilder mergeFrom(AppSettings other) {
        if (other != AppSettings.getDefaultInstance()) {
            if ((other.presenceBits & 1) == 1) {
                this.setPage(other.priority);
            }
            if ((other.presenceBits & 2) == 2) {
                com.a.b.d body = other.body;
                // A set but null body throws before bit 2 or data change, though page may already
                // have been copied.
                if (body == null) {
                    throw new NullPointerException();
                }
                this.flags |= 2;
                this.data = body;
            }
            if ((other.presenceBits & 4) == 4) {
                this.setAutoStop(other.urgent);
            }
            if ((other.presenceBits & 8) == 8) {
                this.setLimit(other.timeout);
            }
        }
        return this;
    }

    public final AppSettingsBuilder setLimit(int val) {
        this.flags |= 8;
        this.limit = val;
        return this;
    }

    /**
     * Copies all four values whether set or not, but only set bits reach presenceBits, and no
     * initialization check runs. Example: flags 9 yields presenceBits 9, with urgent false and
     * body com.a.b.d.b.
     */
    public final AppSettings buildPartial() {
        AppSettings result = new AppSettings('\0');
        int resultBits = (this.flags & 1) == 1 ? 1 : 0;
        result.priority = this.page;
        if ((this.flags & 2) == 2) {
            resultBits |= 2;
        }
        result.body = this.data;
        if ((this.flags & 4) == 4) {
            resultBits |= 4;
        }
        result.urgent = this.enabled;
        if ((this.flags & 8) == 8) {
            resultBits |= 8;
        }
        result.timeout = this.limit;
        result.presenceBits = resultBits;
        return result;
    }

    AppSettingsBuilder() {
    }
}
