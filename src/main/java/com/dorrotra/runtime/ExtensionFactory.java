package com.dorrotra.runtime;

import com.a.b.b;

/**
 * Message builder.
 */
public interface ExtensionFactory extends b, MergeableMessage {
}
