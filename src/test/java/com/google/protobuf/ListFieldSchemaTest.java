/*
 * Exercises the list field schemas on a holder whose list field they reach through an Unsafe field
 * offset. The tests check three things. mutableListAt swaps an empty or read-only list for a
 * writable list of the same kind and writes it back into the field. makeImmutableListAt freezes or
 * wraps each kind. mergeListsAt appends the other list, or adopts it when the target is empty.
 */
package com.google.protobuf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class ListFieldSchemaTest {
    static class Holder {
        List<Object> list;
    }

    private final ArrayListFieldSchema schema = new ArrayListFieldSchema();
    private final ProtobufListFieldSchema protobufSchema = new ProtobufListFieldSchema();
    private final long offset;

    public ListFieldSchemaTest() throws Exception {
        // Offset of Holder.list, found once per test instance; every schema call here reads and
        // writes the field at this offset.
        offset = UnsafeUtil.objectFieldOffset(Holder.class.getDeclaredField("list"));
    }

    @SuppressWarnings("unchecked")
    private static Holder holding(List<?> list) {
        Holder holder = new Holder();
        holder.list = (List<Object>) list;
        return holder;
    }

    private static IntArrayList ints(int... values) {
        // Copies the shared empty list with room for all values, since the empty list itself is
        // not writable.
        IntArrayList list = (IntArrayList) IntArrayList.emptyList().mutableCopyWithCapacity(values.length);
        for (int value : values) {
            list.addInt(value);
        }
        return list;
    }

    @Test
    public void emptyListsAreReplacedByWritableListsOfTheirKind() {
        List<?>[] empties = {new ArrayList<>(), LazyStringArrayList.emptyList(), IntArrayList.emptyList()};
        Class<?>[] kinds = {ArrayList.class, LazyStringArrayList.class, IntArrayList.class};
        for (int i = 0; i < empties.length; i++) {
            Holder holder = holding(empties[i]);
            List<?> list = schema.mutableListAt(holder, offset);
            // A fresh list replaces each empty one and is stored back in the holder. The add
            // proves it is writable, with 7 for the int list and a string for the others.
            assertNotSame(empties[i], list);
            assertSame(list, holder.list);
            assertEquals(kinds[i], list.getClass());
            holder.list.add(i == 2 ? (Object) 7 : "x");
        }
    }

    @Test
    public void readOnlyListsAreCopiedAndWritableOnesKept() {
        Holder holder = holding(Collections.unmodifiableList(Arrays.asList("a", "b")));
        // An unmodifiable wrapper is copied into an ArrayList with the same elements, and the
        // holder now holds the copy.
        assertEquals(ArrayList.class, schema.mutableListAt(holder, offset).getClass());
        assertEquals(Arrays.asList("a", "b"), holder.list);

        holder = holding(new UnmodifiableLazyStringList(new LazyStringArrayList(Arrays.asList("a"))));
        assertEquals(LazyStringArrayList.class, schema.mutableListAt(holder, offset).getClass());
        assertEquals(Arrays.asList("a"), holder.list);

        IntArrayList writable = ints(1);
        holder = holding(writable);
        // A protobuf list that is still modifiable is returned as it is, not copied.
        assertSame(writable, schema.mutableListAt(holder, offset));

        IntArrayList frozen = ints(1);
        frozen.makeImmutable();
        holder = holding(frozen);
        List<?> copy = schema.mutableListAt(holder, offset);
        assertNotSame(frozen, copy);
        // A frozen protobuf list is copied to a modifiable list holding the same value, 1.
        assertTrue(((Internal.ProtobufList<?>) copy).isModifiable());
        assertEquals(Arrays.asList(1), copy);
    }

    @Test
    public void makeImmutableFreezesEachKind() {
        Holder holder = holding(new ArrayList<>(Arrays.asList("a")));
        schema.makeImmutableListAt(holder, offset);
        // A plain ArrayList is replaced by a list that rejects add.
        assertThrows(UnsupportedOperationException.class, () -> holder.list.add("b"));

        Holder lazy = holding(new LazyStringArrayList(Arrays.asList("a")));
        schema.makeImmutableListAt(lazy, offset);
        assertEquals(UnmodifiableLazyStringList.class, lazy.list.getClass());

        IntArrayList ints = ints(1);
        Holder protobuf = holding(ints);
        schema.makeImmutableListAt(protobuf, offset);
        // A protobuf list is frozen in place rather than replaced.
        assertSame(ints, protobuf.list);
        assertFalse(ints.isModifiable());

        IntArrayList other = ints(2);
        protobufSchema.makeImmutableListAt(holding(other), offset);
        assertFalse(other.isModifiable());
    }

    @Test
    public void mergeListAppendsOrAdoptsTheOtherList() {
        Holder holder = holding(new ArrayList<>(Arrays.asList("a")));
        schema.mergeListsAt(holder, holding(Arrays.asList("b")), offset);
        assertEquals(Arrays.asList("a", "b"), holder.list);

        Holder empty = holding(new ArrayList<>());
        Holder other = holding(new ArrayList<>(Arrays.asList("c")));
        schema.mergeListsAt(empty, other, offset);
        // When the target is empty, the other holder's list object itself is adopted, not copied.
        assertSame(other.list, empty.list);
    }

    @Test
    public void protobufSchemaCopiesFrozenListsBeforeWriting() {
        IntArrayList frozen = ints(1);
        frozen.makeImmutable();
        Holder holder = holding(frozen);
        List<?> list = protobufSchema.mutableListAt(holder, offset);
        assertNotSame(frozen, list);
        assertSame(list, holder.list);
        IntArrayList writable = ints(1);
        assertSame(writable, protobufSchema.mutableListAt(holding(writable), offset));

        holder = holding(frozen);
        // Merging into a frozen list writes into a copy: the holder gets [1, 2] while frozen still
        // holds [1].
        protobufSchema.mergeListsAt(holder, holding(ints(2)), offset);
        assertEquals(Arrays.asList(1, 2), holder.list);
        assertEquals(Arrays.asList(1), frozen);

        Holder empty = holding(IntArrayList.emptyList());
        Holder other = holding(ints(3));
        protobufSchema.mergeListsAt(empty, other, offset);
        // An empty protobuf target likewise adopts the other list object.
        assertSame(other.list, empty.list);
    }
}
