package com.a.b;

import com.dorrotra.runtime.ApplicationInfoSource;

/**
 * The empty extension registry.
 */
public final class h extends ApplicationInfoSource {

    private static final h EMPTY = new h();

    public static h a() {
        return EMPTY;
    }
}
