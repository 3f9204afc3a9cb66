package com.a.b;

/**
 * The empty extension registry. No extensions are used, so it holds nothing.
 */
public final class h {

    private static final h EMPTY = new h();

    public static h a() {
        return EMPTY;
    }
}
