package com.a.b;

import java.io.IOException;

/**
 * Message builder: a() copies it, a(e, h) merges fields read from a stream.
 */
public interface b extends o {

    b a();

    b a(e input, h registry) throws IOException;
}
