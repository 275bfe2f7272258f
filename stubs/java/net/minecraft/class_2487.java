// Stand-in for Minecraft's NbtCompound: named values (String, Integer, Long, Boolean, compounds, lists).
package net.minecraft;

import com.mojang.serialization.Codec;

import java.util.HashMap;
import java.util.Optional;

public final class class_2487 extends HashMap<String, Object> {
    public static final Codec<class_2487> field_25128 = new Codec<>() {
        @Override
        public Object encode(class_2487 value) {
            return value;
        }

        @Override
        public class_2487 decode(Object encoded) {
            // A value that is not a compound throws ClassCastException here, whereas the game's
            // codec returns an error result.
            return (class_2487) encoded;
        }
    };

    public void method_10582(String key, String value) {
        put(key, value);
    }

    public void method_10569(String key, int value) {
        put(key, value);
    }

    public void method_10544(String key, long value) {
        put(key, value);
    }

    /**
     * Any object is stored as it is, whereas the game's compound takes only NBT elements.
     */
    public void method_10566(String key, Object element) {
        put(key, element);
    }

    public Optional<String> method_10558(String key) {
        return get(key) instanceof String s ? Optional.of(s) : Optional.empty();
    }

    public Optional<Integer> method_10550(String key) {
        return get(key) instanceof Number n ? Optional.of(n.intValue()) : Optional.empty();
    }

    public Optional<Long> method_10537(String key) {
        return get(key) instanceof Number n ? Optional.of(n.longValue()) : Optional.empty();
    }

    public Optional<class_2487> method_10562(String key) {
        return get(key) instanceof class_2487 c ? Optional.of(c) : Optional.empty();
    }

    public Optional<class_2499> method_10554(String key) {
        return get(key) instanceof class_2499 l ? Optional.of(l) : Optional.empty();
    }

    public class_2487 method_10553() {
        return (class_2487) deepCopy(this);
    }

    private static Object deepCopy(Object value) {
        if (value instanceof class_2487 compound) {
            class_2487 copy = new class_2487();
            compound.forEach((k, v) -> copy.put(k, deepCopy(v)));
            return copy;
        }
        if (value instanceof class_2499 list) {
            class_2499 copy = new class_2499();
            list.forEach(v -> copy.add(deepCopy(v)));
            return copy;
        }
        return value;
    }
}
