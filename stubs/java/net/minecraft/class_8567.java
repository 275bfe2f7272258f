// Stand-in for Minecraft's LootWorldContext: its Builder holds the parameters of a block's drops.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public final class class_8567 {
    private class_8567() {}

    /**
     * Made without a world, unlike Minecraft's Builder, whose constructor takes the server world.
     */
    public static final class class_8568 {
        private final Map<class_181<?>, Object> parameters = new HashMap<>();

        public <T> class_8568 add(class_181<T> parameter, @Nullable T value) {
            parameters.put(parameter, value);
            return this;
        }

        @Nullable
        @SuppressWarnings("unchecked")
        public <T> T method_51876(class_181<T> parameter) {
            return (T) parameters.get(parameter);
        }
    }
}
