/*
 * Unchecked exception with a fixed message, and because the constructor takes no arguments, no
 * field names can be passed in.
 */
package com.dorrotra.runtime;

import java.util.List;

/**
 * Exception indicating that required fields are missing.
 */
public final class MissingFieldsException extends RuntimeException {

    private final List missingFields = null;

    public MissingFieldsException() {
        super("Message was missing required fields.  (Lite "
                + "runtime could not determine which fields were "
                + "missing).");
    }
}
