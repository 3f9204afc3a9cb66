package com.dorrotra.runtime;

import com.a.b.b;
import com.a.b.e;
import com.a.b.h;
import com.a.b.j;
import com.a.b.o;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import java.io.IOException;

/**
 * Base of the builders that implement MergeableMessage: the generated code's builder calls go to
 * build, mergeMessage, cloneBuilder and mergeFrom. The registry is always the empty one.
 */
public abstract class BuilderBase extends j implements MergeableMessage {

    public abstract BuilderBase build();

    public abstract BuilderBase mergeMessage(CodedInputStream input, ExtensionRegistryLite registry)
        throws IOException;

    public abstract BuilderBase cloneBuilder();

    @Override
    public final b a() {
        return build();
    }

    @Override
    public final b a(e input, h registry) throws IOException {
        return mergeMessage(input.in, ExtensionRegistryLite.getEmptyRegistry());
    }

    @Override
    public final j b() {
        return cloneBuilder();
    }

    @Override
    public final o b(e input, h registry) throws IOException {
        mergeFrom(input.in, ExtensionRegistryLite.getEmptyRegistry());
        return this;
    }
}
