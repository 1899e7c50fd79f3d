package ads.content;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class RecordSupport {
    /**
     * An unmodifiable copy of list; name is the field named when list is null.
     */
    public static List copyOf(String name, List list) {
        if (list == null) {
            throw new NullPointerException(name + " == null");
        }
        return Collections.unmodifiableList(new ArrayList(list));
    }

    public static boolean equal(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }
}
