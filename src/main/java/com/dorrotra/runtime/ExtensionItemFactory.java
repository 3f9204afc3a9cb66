package com.dorrotra.runtime;

/**
 * Immutable byte sequence.
 */
public class ExtensionItemFactory {

    public final byte[] bytes;

    public ExtensionItemFactory(byte[] bytes) {
        this.bytes = bytes;
    }
}
