package com.dorrotra.runtime;

import com.a.b.n;
import java.io.IOException;

/**
 * A message that can be serialized.
 */
public interface WireMessage extends n {

    /**
     * Serialize the messages and write the result to the output extension.
     * @param extension the output
     * @throws java.io.IOException on errors while writing to the extension.
     */
    public void writeTo(ExtensionState extension) throws IOException;

    /**
     * Return the number of bytes this message will write when serialized
     * using {@link #writeTo(ExtensionState)}
     */
    public int getSerializedSize();
}
