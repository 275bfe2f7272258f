// Stand-in for Minecraft's Registry: entries by id, and the block tags the server loads.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class class_2378<T> {
    private final Map<class_2960, T> byId = new HashMap<>();
    private final Map<T, class_2960> ids = new HashMap<>();
    private final Map<class_2960, Set<T>> tags = new HashMap<>();

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        if (registry.byId.putIfAbsent(id, entry) != null) throw new IllegalStateException("Duplicate registration " + id);
        registry.ids.put(entry, id);
        return entry;
    }

    /**
     * Both lookups give null when nothing matches, whereas the game's block registry falls back to
     * air.
     */
    public class_2960 method_10221(T entry) {
        return ids.get(entry);
    }

    public T get(class_2960 id) {
        return byId.get(id);
    }

    public boolean isIn(class_6862<T> tag, T entry) {
        return tags.getOrDefault(tag.id(), Set.of()).contains(entry);
    }

    public void setTag(class_2960 tag, Set<T> entries) {
        tags.put(tag, entries);
    }
}
