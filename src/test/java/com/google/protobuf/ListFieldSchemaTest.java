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
        offset = UnsafeUtil.objectFieldOffset(Holder.class.getDeclaredField("list"));
    }

    @SuppressWarnings("unchecked")
    private static Holder holding(List<?> list) {
        Holder holder = new Holder();
        holder.list = (List<Object>) list;
        return holder;
    }

    private static IntArrayList ints(int... values) {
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
            List<?> list = schema.mutableListAt(offset, holder);
            assertNotSame(empties[i], list);
            assertSame(list, holder.list);
            assertEquals(kinds[i], list.getClass());
            holder.list.add(i == 2 ? (Object) 7 : "x");
        }
    }

    @Test
    public void readOnlyListsAreCopiedAndWritableOnesKept() {
        Holder holder = holding(Collections.unmodifiableList(Arrays.asList("a", "b")));
        assertEquals(ArrayList.class, schema.mutableListAt(offset, holder).getClass());
        assertEquals(Arrays.asList("a", "b"), holder.list);

        holder = holding(new UnmodifiableLazyStringList(new LazyStringArrayList(Arrays.asList("a"))));
        assertEquals(LazyStringArrayList.class, schema.mutableListAt(offset, holder).getClass());
        assertEquals(Arrays.asList("a"), holder.list);

        IntArrayList writable = ints(1);
        holder = holding(writable);
        assertSame(writable, schema.mutableListAt(offset, holder));

        IntArrayList frozen = ints(1);
        frozen.makeImmutable();
        holder = holding(frozen);
        List<?> copy = schema.mutableListAt(offset, holder);
        assertNotSame(frozen, copy);
        assertTrue(((Internal.ProtobufList<?>) copy).isModifiable());
        assertEquals(Arrays.asList(1), copy);
    }

    @Test
    public void makeImmutableFreezesEachKind() {
        Holder holder = holding(new ArrayList<>(Arrays.asList("a")));
        schema.makeImmutable(offset, holder);
        assertThrows(UnsupportedOperationException.class, () -> holder.list.add("b"));

        Holder lazy = holding(new LazyStringArrayList(Arrays.asList("a")));
        schema.makeImmutable(offset, lazy);
        assertEquals(UnmodifiableLazyStringList.class, lazy.list.getClass());

        IntArrayList ints = ints(1);
        Holder protobuf = holding(ints);
        schema.makeImmutable(offset, protobuf);
        assertSame(ints, protobuf.list);
        assertFalse(ints.isModifiable());

        IntArrayList other = ints(2);
        protobufSchema.makeImmutable(offset, holding(other));
        assertFalse(other.isModifiable());
    }

    @Test
    public void mergeListAppendsOrAdoptsTheOtherList() {
        Holder holder = holding(new ArrayList<>(Arrays.asList("a")));
        schema.mergeList(offset, holder, holding(Arrays.asList("b")));
        assertEquals(Arrays.asList("a", "b"), holder.list);

        Holder empty = holding(new ArrayList<>());
        Holder other = holding(new ArrayList<>(Arrays.asList("c")));
        schema.mergeList(offset, empty, other);
        assertSame(other.list, empty.list);
    }

    @Test
    public void protobufSchemaCopiesFrozenListsBeforeWriting() {
        IntArrayList frozen = ints(1);
        frozen.makeImmutable();
        Holder holder = holding(frozen);
        List<?> list = protobufSchema.mutableListAt(offset, holder);
        assertNotSame(frozen, list);
        assertSame(list, holder.list);
        IntArrayList writable = ints(1);
        assertSame(writable, protobufSchema.mutableListAt(offset, holding(writable)));

        holder = holding(frozen);
        protobufSchema.mergeList(offset, holder, holding(ints(2)));
        assertEquals(Arrays.asList(1, 2), holder.list);
        assertEquals(Arrays.asList(1), frozen);

        Holder empty = holding(IntArrayList.emptyList());
        Holder other = holding(ints(3));
        protobufSchema.mergeList(offset, empty, other);
        assertSame(other.list, empty.list);
    }
}
