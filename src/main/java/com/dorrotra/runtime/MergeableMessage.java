/*
 * Contract for cloneable objects that decode protobuf fields from a stream into themselves.
 */
package com.dorrotra.runtime;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import java.io.IOException;

public interface MergeableMessage extends Cloneable {

        MergeableMessage mergeFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException;
}
