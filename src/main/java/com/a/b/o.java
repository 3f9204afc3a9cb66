package com.a.b;

import java.io.IOException;

/**
 * A message builder that merges fields read from a stream.
 */
public interface o extends Cloneable {

    o b(e input, h registry) throws IOException;
}
