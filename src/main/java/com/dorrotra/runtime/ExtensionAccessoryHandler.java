package com.dorrotra.runtime;

import com.a.b.b;
import com.a.b.e;
import com.a.b.h;
import com.a.b.j;
import com.a.b.o;
import java.io.IOException;

/**
 * Builder base for classes written with the readable names.
 */
public abstract class ExtensionAccessoryHandler extends j implements ExtensionFactory {

    public abstract ExtensionFactory build();

    public abstract ExtensionFactory mergeMessage(ExtensionInfo input, ApplicationInfoSource registry)
        throws IOException;

    public abstract ExtensionAccessoryHandler cloneBuilder();

    @Override
    public final b a() {
        return build();
    }

    @Override
    public final b a(e input, h registry) throws IOException {
        return mergeMessage(input, registry);
    }

    @Override
    public final j b() {
        return cloneBuilder();
    }

    @Override
    public final o b(e input, h registry) throws IOException {
        return mergeFrom(input, registry);
    }
}
