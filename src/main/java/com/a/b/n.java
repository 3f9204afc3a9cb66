package com.a.b;

import java.io.IOException;

/**
 * A message: its serialized size and how it writes itself.
 */
public interface n {

    int a();

    void a(f output) throws IOException;
}
