package com.dorrotra.records;

import com.dorrotra.runtime.BuilderBase;
import com.dorrotra.runtime.MergeableMessage;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.IOException;

/**
 * Fills a Payload in place through setters that flag each field and store its value, and mergeFrom
 * feeds decoded stream fields through those same setters. build, cloneBuilder and clone each
 * return a new PayloadBuilder with a copy of the present fields, and both merge overrides ignore
 * the registry.
 */
public final class PayloadBuilder extends BuilderBase {

    /**
     * The setters modify this message directly, and create gives each builder its own instance.
     */
    public Payload payload;

    private PayloadBuilder() {}

    static PayloadBuilder create() {
        PayloadBuilder builder = new PayloadBuilder();
        builder.payload = new Payload('\0');
        return builder;
    }

    @Override
    public final BuilderBase build() {
        return buildCopy();
    }

    private PayloadBuilder buildCopy() {
        PayloadBuilder clone = PayloadBuilder.create();
        Payload source = this.payload;
        // Copying the shared default instance yields an empty builder, and every other message has
        // only its flagged fields carried over, through the setters.
        if (source != Payload.getDefaultInstance()) {
            if (source.hasNumber) {
                clone.setNumber(source.number);
            }
            if (source.hasTimestamp) {
                clone.setTimestamp(source.timestamp);
            }
            if (source.hasName) {
                clone.setName(source.name);
            }
            if (source.hasTitle) {
                clone.setTitle(source.title);
            }
            if (source.hasUrl) {
                clone.setUrl(source.url);
            }
        }
        return clone;
    }

    @Override
    public final BuilderBase mergeMessage(CodedInputStream input, ExtensionRegistryLite registry)
        throws IOException {
        return mergeFrom(input);
    }

    @Override
    public final BuilderBase cloneBuilder() {
        return buildCopy();
    }

    @Override
    public final MergeableMessage mergeFrom(CodedInputStream input, ExtensionRegistryLite registry)
        throws IOException {
        return mergeFrom(input);
    }

    @Override
    public final Object clone() {
        return buildCopy();
    }

    public final PayloadBuilder setNumber(int number) {
        Payload.setHasNumber(payload);
        payload.number = number;
        return this;
    }

    public final PayloadBuilder setTimestamp(long timestamp) {
        Payload.setHasTimestamp(payload);
        payload.timestamp = timestamp;
        return this;
    }

    public final PayloadBuilder setName(String name) {
        // Throwing before setting the flag leaves a rejected call without effect on the message.
        if (name == null) {
            throw new NullPointerException();
        }
        Payload.setHasName(payload);
        payload.name = name;
        return this;
    }

    public final PayloadBuilder setTitle(String title) {
        if (title == null) {
            throw new NullPointerException();
        }
        Payload.setHasTitle(payload);
        payload.title = title;
        return this;
    }

    public final PayloadBuilder setUrl(String url) {
        if (url == null) {
            throw new NullPointerException();
        }
        Payload.setHasUrl(payload);
        payload.url = url;
        return this;
    }

    private PayloadBuilder mergeFrom(CodedInputStream input) throws IOException {

        while (true) {
            // A tag of 0 means end of input, and a repeated field keeps its last value.
            int tag = input.readTag();
            // Each tag is the field number shifted left by three plus the wire type
            switch(tag) {

            case 0:
                return this;
            // 8 and 16 are fields 1 and 2 with wire type 0, read as varints.
            case 8:
                setNumber(input.readInt32());
                break;
            case 16:
                setTimestamp(input.readInt64());
                break;
            // 26, 34 and 42 are fields 3 to 5 with wire type 2, read as length-prefixed strings.
            case 26:
                setName(input.readString());
                break;
            case 34:
                setTitle(input.readString());
                break;
            case 42:
                setUrl(input.readString());
                break;
            default:
                // Unknown fields are discarded, and an end-group tag makes skipField return false,
                // which stops the merge.
                if (!input.skipField(tag)) {
                    return this;
                }
                break;
            }
        }
    }
}
