package com.dorrotra.runtime;

import java.io.IOException;

/**
 * Cloneable lets implementations be copied through clone().
 */
public interface MergeableMessage extends Cloneable {

        MergeableMessage mergeFrom(ExtensionInfo input, ApplicationInfoSource registry) throws IOException;
}
