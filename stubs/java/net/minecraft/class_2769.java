// Stand-in for Minecraft's Property: a named block-state property and its values.
package net.minecraft;

import java.util.List;

public class class_2769<T extends Comparable<T>> {
    private final String name;
    private final List<T> values;

    public class_2769(String name, List<T> values) {
        this.name = name;
        this.values = values;
    }

    public String name() {
        return name;
    }

    public List<T> values() {
        return values;
    }

    /** The value whose text is the given one, as a saved state writes it. */
    public T parse(String text) {
        return values.stream().filter(v -> String.valueOf(v).equals(text)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException(text + " is no value of " + name));
    }
}
