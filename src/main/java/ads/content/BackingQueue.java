package ads.content;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * The store a BufferedList keeps flushed elements in, each held in its serialized form.
 */
public final class BackingQueue extends AbstractElementQueue {
    public final Serializer serializer;
    public final ArrayList<byte[]> records = new ArrayList<>();

    public BackingQueue(Serializer serializer) {
        this.serializer = serializer;
    }

    @Override
    public boolean offer(Object element) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        serializer.write(out, element);
        records.add(out.toByteArray());
        return true;
    }

    @Override
    public Object get(int index) {
        return serializer.read(new ByteArrayInputStream(records.get(index)));
    }

    @Override
    public Object peek() {
        return records.isEmpty() ? null : get(0);
    }

    @Override
    public Object poll() {
        return records.isEmpty() ? null : serializer.read(new ByteArrayInputStream(records.remove(0)));
    }

    @Override
    public int size() {
        return records.size();
    }

    @Override
    public void discard(int count) {
        records.subList(0, count).clear();
    }

    @Override
    public void clear() {
        records.clear();
    }
}
