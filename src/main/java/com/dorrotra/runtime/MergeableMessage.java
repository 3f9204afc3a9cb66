package com.dorrotra.runtime;

import com.a.b.o;
import java.io.IOException;

/**
 * Cloneable lets implementations be copied through clone().
 */
public interface MergeableMessage extends o, Cloneable {

        MergeableMessage mergeFrom(ExtensionInfo input, ApplicationInfoSource registry) throws IOException;
}
