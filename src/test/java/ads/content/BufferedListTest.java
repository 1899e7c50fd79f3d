package ads.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BufferedListTest {
    static Placement event(String name) {
        AdBuilder builder = new AdBuilder();
        builder.type = ItemType.APP;
        builder.name = name;
        builder.startTime = 1L;
        return builder.build();
    }

    static String name(Object event) {
        return ((Placement) event).name;
    }

    @Test
    public void readsAcrossCachedHeadBackingStoreAndTail() throws Exception {
        BackingQueue store = new BackingQueue(new MessageSerializer());
        store.addAll(java.util.Arrays.asList(event("a"), event("b"), event("c")));
        BufferedList list = BufferedList.wrap(store);
        list.offer(event("d"));
        list.offer(event("e"));
        assertEquals(5, list.size());
        assertEquals(3, store.size());
        assertEquals("a", name(list.peek()));
        assertEquals("b", name(list.get(1)));
        assertEquals(2, list.head.size());
        assertEquals("d", name(list.get(3)));
        assertThrows(IndexOutOfBoundsException.class, () -> list.get(5));

        // poll takes from the cached head and from the store alike
        assertEquals("a", name(list.poll()));
        assertEquals(2, store.size());
        // discarding past the store clears it and leaves the tail
        list.discard(2);
        assertEquals(0, store.size());
        assertTrue(list.backingExhausted);
        assertEquals("d", name(list.peek()));
        assertThrows(IndexOutOfBoundsException.class, () -> list.discard(3));

        // flush moves the tail into the store, and the head mirrors it once the store was exhausted
        list.flush();
        assertEquals(2, store.size());
        assertEquals("e", name(store.get(1)));
        assertEquals(2, list.head.size());
        list.offer(event("f"));
        list.close();
        assertEquals(3, store.size());
        assertEquals("d", name(list.poll()));
        assertEquals(2, store.size());
        list.discard(2);
        assertNull(list.poll());
    }
}
