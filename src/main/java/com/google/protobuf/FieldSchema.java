package com.google.protobuf;

import java.util.List;

/**
 * Reads and writes a message's list field, found by its offset.
 */
public abstract class FieldSchema {
    public abstract List mutableListAt(long offset, Object message);

    public abstract void makeImmutable(long offset, Object message);

    public abstract void mergeList(long offset, Object message, Object other);
}
