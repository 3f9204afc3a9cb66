package com.dorrotra.runtime;

import com.google.protobuf.CodedOutputStream;
import java.io.IOException;

/**
 * A message that can be serialized.
 */
public interface WireMessage {

    /**
     * Serialize the messages and write the result to the output stream.
     * @param output the stream to write to
     * @throws java.io.IOException on errors while writing to the stream.
     */
    public void writeTo(CodedOutputStream output) throws IOException;

    /**
     * Return the number of bytes this message will write when serialized
     * using {@link #writeTo(CodedOutputStream)}
     */
    public int getSerializedSize();
}
