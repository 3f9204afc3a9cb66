/*
 * Fills a Metadata message in place: each setter marks its field present and stores the value, and
 * mergeFrom decodes a protobuf stream into that same message through the same setters. build,
 * cloneBuilder and clone all return a new MetadataBuilder whose message receives every present
 * field, so later changes to one builder do not reach the other. Both merge overrides ignore the
 * extension registry.
 */
package com.dorrotra.records;

import com.dorrotra.runtime.BuilderBase;
import com.dorrotra.runtime.MergeableMessage;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.IOException;

public final class MetadataBuilder extends BuilderBase {

    /**
     * Every setter changes this message directly, so anyone reading it sees each change at once.
     */
    public Metadata metadata;

    private MetadataBuilder() {}

    static MetadataBuilder create() {
        MetadataBuilder builder = new MetadataBuilder();
        builder.metadata = new Metadata('\0');
        return builder;
    }

    @Override
    public final BuilderBase build() {
        return buildCopy();
    }

    private MetadataBuilder buildCopy() {
        MetadataBuilder clone = MetadataBuilder.create();
        Metadata source = this.metadata;
        // A builder whose message is the shared default instance gives an empty copy. Copying goes
        // through the setters, so only present fields get their flag, and because Strings are
        // immutable, sharing the references does not link the two messages.
        if (source != Metadata.getDefaultInstance()) {
            if (source.hasLabel) {
                clone.setLabel(source.label);
            }
            if (source.hasOwner) {
                clone.setOwner(source.owner);
            }
            if (source.hasRegion) {
                clone.setRegion(source.region);
            }
            if (source.hasSource) {
                clone.setSource(source.source);
            }
            if (source.hasTag) {
                clone.setTag(source.tag);
            }
            if (source.hasCreatedAt) {
                clone.setCreatedAt(source.createdAt);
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

    public final MetadataBuilder setLabel(String label) {
        // The null check runs before the flag is set, so a rejected value leaves both the flag and
        // the field as they were.
        if (label == null) {
            throw new NullPointerException();
        }
        Metadata.setHasLabel(metadata);
        metadata.label = label;
        return this;
    }

    public final MetadataBuilder setOwner(String owner) {
        if (owner == null) {
            throw new NullPointerException();
        }
        Metadata.setHasOwner(metadata);
        metadata.owner = owner;
        return this;
    }

    public final MetadataBuilder setRegion(String region) {
        if (region == null) {
            throw new NullPointerException();
        }
        Metadata.setHasRegion(metadata);
        metadata.region = region;
        return this;
    }

    public final MetadataBuilder setSource(String source) {
        if (source == null) {
            throw new NullPointerException();
        }
        Metadata.setHasSource(metadata);
        metadata.source = source;
        return this;
    }

    public final MetadataBuilder setTag(String tag) {
        if (tag == null) {
            throw new NullPointerException();
        }
        Metadata.setHasTag(metadata);
        metadata.tag = tag;
        return this;
    }

    public final MetadataBuilder setCreatedAt(long createdAt) {
        Metadata.setHasCreatedAt(metadata);
        metadata.createdAt = createdAt;
        return this;
    }

    private MetadataBuilder mergeFrom(CodedInputStream input) throws IOException {

        while (true) {
            // readTag returns 0 at end of input, which ends the loop. A field number that appears
            // twice simply overwrites the earlier value, so the last one wins.
            int tag = input.readTag();
            // Each tag is the field number shifted left by three plus the wire type
            switch(tag) {

            case 0:
                return this;
            // 10 is field 1 with wire type 2, the length-delimited encoding used for strings, and
            // 18, 26, 34 and 42 follow the same pattern for fields two to five.
            case 10:
                setLabel(input.readString());
                break;
            case 18:
                setOwner(input.readString());
                break;
            case 26:
                setRegion(input.readString());
                break;
            case 34:
                setSource(input.readString());
                break;
            case 42:
                setTag(input.readString());
                break;
            // 48 is field 6 with wire type 0, the varint encoding of the 64-bit creation time.
            case 48:
                setCreatedAt(input.readInt64());
                break;
            default:
                // Unknown fields are skipped and dropped rather than kept, and skipField returning
                // false for an end-group tag ends the merge.
                if (!input.skipField(tag)) {
                    return this;
                }
                break;
            }
        }
    }
}
