package ads.content;

import java.util.ArrayList;
import java.util.Map;
import java.util.Observable;

/**
 * Observable holding a list of attribute maps.
 */
public abstract class AttributeStore extends Observable {

    public final ArrayList<MapHolder> entries;

    public AttributeStore() {
        this.entries = new ArrayList<>();
    }

    /**
     * Adds a new map.
     *
     * @return The new map holder.
     */
    public final MapHolder addEntry() {
        final MapHolder ret = new MapHolder();
        this.entries.add(ret);
        return ret;
    }

    /**
     * Searches all attribute maps for a value.
     * @param name the name of the attribute.
     * @return The value from the first map holding a Boolean or the string "true" or "false" for the attribute, or true if there is none.
     */
    public final boolean getBoolean(final String name) {
        // Maps are searched in insertion order, and the first usable value wins. Only a Boolean or
        // the exact strings "true" and "false" count, so values like "TRUE" or "1" are passed
        // over. If no map matches, including when there are no maps, the result is true.
        for (final MapHolder holder : this.entries) {
            final Map map;

            Object _val = null;
            // A holder whose map is null is skipped.
            if ((map = holder.map) != null) {
                _val = map.get(name);
            }

            if (_val != null) {
                if (_val instanceof Boolean) {
                    return (Boolean) _val;
                }

                if (_val instanceof String) {
                    if ("true".equals(_val)) return true;
                    if ("false".equals(_val)) return false;
                }
            }
        }

        return true;
    }

    /**
     * Marks this store as changed and notifies the observers at once.
     */
    @Override
    public final void setChanged() {
        // notifyObservers clears the changed flag again, so each call to this method notifies
        // observers exactly once.
        super.setChanged();
        notifyObservers();
    }
}
