/*
 * Handles repeated fields whose storage is an Internal.ProtobufList, reached by offset through
 * UnsafeUtil. A frozen list is never written to: mutableListAt and mergeListsAt store a modifiable
 * copy in the message when a change is needed.
 */
package com.google.protobuf;

import java.util.List;

public final class ProtobufListFieldSchema implements ListFieldSchema {
    @Override
    public final void makeImmutableListAt(Object message, long offset) {
        ((Internal.ProtobufList) UnsafeUtil.getObject(message, offset)).makeImmutable();
    }

    @Override
    public final void mergeListsAt(Object message, Object other, long offset) {
        Internal.ProtobufList protobufList = (Internal.ProtobufList) UnsafeUtil.getObject(message, offset);
        Internal.ProtobufList otherList = (Internal.ProtobufList) UnsafeUtil.getObject(other, offset);
        int size = protobufList.size();
        int otherSize = otherList.size();
        // Appending happens only when both lists have elements; a frozen target is first copied
        // with room for both, e.g. 3 plus 4 gives capacity 7.
        if (size > 0 && otherSize > 0) {
            boolean isModifiable = protobufList.isModifiable();
            Internal.ProtobufList target = protobufList;
            if (!isModifiable) {
                target = protobufList.mutableCopyWithCapacity(otherSize + size);
            }
            target.addAll(otherList);
            protobufList = target;
        }
        // An empty own list is replaced by other's list object; an empty other leaves the own list
        // as stored.
        if (size <= 0) {
            protobufList = otherList;
        }
        UnsafeUtil.putObject(message, offset, protobufList);
    }

    @Override
    public final List mutableListAt(Object message, long offset) {
        Internal.ProtobufList protobufList = (Internal.ProtobufList) UnsafeUtil.getObject(message, offset);
        if (!protobufList.isModifiable()) {
            int size = protobufList.size();
            // Capacity is 10 for an empty list and otherwise double its size, e.g. 3 elements give
            // 6.
            protobufList = protobufList.mutableCopyWithCapacity(size == 0 ? 10 : size * 2);
            UnsafeUtil.putObject(message, offset, protobufList);
        }
        return protobufList;
    }
}
