// Stand-in for Minecraft's PersistentStateManager: saved data by id, read and written through each type's codec.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_26 {
    private final class_2487 saved;
    private final Map<String, class_18> states = new HashMap<>();
    private final Map<String, class_10741<?>> types = new HashMap<>();

    class_26(class_2487 saved) {
        this.saved = saved;
    }

    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(class_10741<T> type) {
        types.put(type.id(), type);
        return (T) states.computeIfAbsent(type.id(),
                id -> saved.containsKey(id) ? type.codec().decode(saved.get(id)) : type.constructor().get());
    }

    /** What was loaded and not asked for is kept; every state asked for is encoded again. */
    class_2487 save() {
        class_2487 out = saved.method_10553();
        states.forEach((id, state) -> out.put(id, encode(types.get(id), state)));
        return out;
    }

    @SuppressWarnings("unchecked")
    private static <T extends class_18> Object encode(class_10741<T> type, class_18 state) {
        return type.codec().encode((T) state);
    }
}
