package com.a.b;

/**
 * Base of the generated builders.
 */
public abstract class j implements b {

    /** Returns a copy of this builder. */
    public abstract j b();
}
