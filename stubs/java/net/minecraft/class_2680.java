// Stand-in for Minecraft's BlockState: a block and a value for each of its properties.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public final class class_2680 {
    private final class_2248 block;
    private final Map<class_2769<?>, Comparable<?>> values;

    class_2680(class_2248 block, Map<class_2769<?>, Comparable<?>> values) {
        this.block = block;
        this.values = values;
    }

    public class_2248 method_26204() {
        return block;
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        if (!values.containsKey(property)) {
            throw new IllegalArgumentException("Cannot get property " + property.name() + " as it does not exist in " + block);
        }
        return (T) values.get(property);
    }

    public <T extends Comparable<T>, V extends T> class_2680 method_11657(class_2769<T> property, V value) {
        method_11654(property);
        // Each change builds a new state object, so states compare through equals below. The game
        // instead hands back its shared, unique states, and it rejects a value the property does
        // not list, which this stub stores.
        Map<class_2769<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        return new class_2680(block, changed);
    }

    public boolean method_28498(class_2769<?> property) {
        return values.containsKey(property);
    }

    public boolean method_26164(class_6862<class_2248> tag) {
        return class_7923.field_41175.isIn(tag, block);
    }

    public boolean isAir() {
        return block == class_2246.AIR;
    }

    public Map<class_2769<?>, Comparable<?>> values() {
        return values;
    }

    /** This state with the named property set from its saved text. */
    public class_2680 with(String name, String text) {
        for (class_2769<?> property : values.keySet()) {
            if (property.name().equals(name)) return withParsed(property, text);
        }
        return this;
    }

    private <T extends Comparable<T>> class_2680 withParsed(class_2769<T> property, String text) {
        return method_11657(property, property.parse(text));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2680 other && block == other.block && values.equals(other.values);
    }

    @Override
    public int hashCode() {
        return Objects.hash(block, values);
    }
}
