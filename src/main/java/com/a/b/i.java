package com.a.b;

/**
 * Base of the generated messages.
 */
public abstract class i implements n {

    protected i() {
    }

    protected i(byte unused) {
    }
}
