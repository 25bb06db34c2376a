/*
 * Gives generated messages access to repeated fields stored as plain java.util.List objects, read
 * and written by raw offset through UnsafeUtil. mutableListAtWithCapacity puts a list that can be
 * added to back into the message when the current one is empty or read-only. makeImmutableListAt
 * swaps in a read-only view or freezes the list in place, and mergeListsAt uses the first method
 * to append another message's list. Lazy string lists, primitive ProtobufList types and ordinary
 * lists each get a replacement of their own family.
 */
package com.google.protobuf;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ArrayListFieldSchema implements ListFieldSchema {
    /**
     * Runtime class of a Collections.unmodifiableList wrapper, taken once by wrapping an empty
     * list; class checks against it recognise lists that makeImmutableListAt has already wrapped.
     */
    public static final Class<?> UNMODIFIABLE_LIST_CLASS = Collections.unmodifiableList(Collections.emptyList()).getClass();

    /**
     * Returns the list at offset in message to add to, first storing a replacement when the
     * current one is empty or read-only. capacity is room for the elements about to be added; a
     * copy gets size plus capacity, e.g. a frozen list of 4 with capacity 10 becomes an ArrayList
     * sized 14.
     */
    public static List mutableListAtWithCapacity(long offset, Object message, int capacity) {
        List list;
        List listAt = (List) UnsafeUtil.getObject(message, offset);
        boolean isEmpty = listAt.isEmpty();
        // An empty list is replaced whatever its state, by a new list of the same family sized to
        // capacity.
        if (isEmpty) {
            if (listAt instanceof LazyStringList) {
                listAt = new LazyStringArrayList(capacity);
            } else if ((listAt instanceof PrimitiveNonBoxingCollection) && (listAt instanceof Internal.ProtobufList)) {
                listAt = ((Internal.ProtobufList) listAt).mutableCopyWithCapacity(capacity);
            } else {
                listAt = new ArrayList(capacity);
            }
            list = listAt;
            UnsafeUtil.putObject(message, offset, list);
            return list;
        }
        Class<?> cls = listAt.getClass();
        if (UNMODIFIABLE_LIST_CLASS.isAssignableFrom(cls)) {
            list = new ArrayList(listAt.size() + capacity);
            list.addAll(listAt);
            UnsafeUtil.putObject(message, offset, list);
        } else if (listAt instanceof UnmodifiableLazyStringList) {
            LazyStringArrayList lazyStringArrayList = new LazyStringArrayList(listAt.size() + capacity);
            lazyStringArrayList.addAll((UnmodifiableLazyStringList) listAt);
            list = lazyStringArrayList;
            UnsafeUtil.putObject(message, offset, list);
        } else {
            // Lists that are neither frozen wrappers nor primitive ProtobufList types are returned
            // unchanged.
            if (!(listAt instanceof PrimitiveNonBoxingCollection) || !(listAt instanceof Internal.ProtobufList)) {
                list = listAt;
                return list;
            }
            Internal.ProtobufList protobufList = (Internal.ProtobufList) listAt;
            list = listAt;
            // A primitive ProtobufList is copied only when frozen; a modifiable one is returned as
            // is.
            if (!protobufList.isModifiable()) {
                List copy = protobufList.mutableCopyWithCapacity(listAt.size() + capacity);
                UnsafeUtil.putObject(message, offset, copy);
                list = copy;
            }
        }
        return list;
    }

    /**
     * Lazy string lists and ordinary lists are replaced by an unmodifiable view, primitive
     * ProtobufList types are frozen in place, and lists already wrapped are left alone.
     */
    @Override
    public final void makeImmutableListAt(Object message, long offset) {
        List unmodifiableView;
        List list = (List) UnsafeUtil.getObject(message, offset);
        if (list instanceof LazyStringList) {
            unmodifiableView = ((LazyStringList) list).getUnmodifiableView();
        } else {
            Class<?> cls = list.getClass();
            if (UNMODIFIABLE_LIST_CLASS.isAssignableFrom(cls)) {
                return;
            }
            if (!(list instanceof PrimitiveNonBoxingCollection) || !(list instanceof Internal.ProtobufList)) {
                unmodifiableView = Collections.unmodifiableList(list);
            } else if (((Internal.ProtobufList) list).isModifiable()) {
                ((Internal.ProtobufList) list).makeImmutable();
                return;
            } else {
                return;
            }
        }
        // Only the branches that built a view reach this store; the in-place cases have already
        // returned.
        UnsafeUtil.putObject(message, offset, unmodifiableView);
    }

    @Override
    public final List mutableListAt(Object message, long offset) {
        // Leaves room for 10 new elements.
        return mutableListAtWithCapacity(offset, message, 10);
    }

    /**
     * Appends other's list to this message's list at the same offset. For example, 2 elements here
     * and 3 there give one list of 5. If this message's list is empty, the list object from other
     * is stored here.
     */
    @Override
    public final void mergeListsAt(Object message, Object other, long offset) {
        List merged;
        List list = (List) UnsafeUtil.getObject(other, offset);
        // Called before the size checks, so a copied target already has room for otherSize more
        // elements.
        List target = mutableListAtWithCapacity(offset, message, list.size());
        int size = target.size();
        int otherSize = list.size();
        if (size > 0 && otherSize > 0) {
            target.addAll(list);
        }
        if (size > 0) {
            merged = target;
        } else {
            merged = list;
        }
        UnsafeUtil.putObject(message, offset, merged);
    }
}
