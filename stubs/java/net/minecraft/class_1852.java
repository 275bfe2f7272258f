// Stand-in for Minecraft's SpecialCraftingRecipe, the stand-in's only recipe type.
package net.minecraft;

import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.function.Function;

public abstract class class_1852 {
    /**
     * Here the category is dropped. Minecraft's recipe keeps it and reports it as the recipe's
     * crafting category.
     */
    public class_1852(class_7710 category) {}

    public abstract boolean method_8115(class_9695 input, class_1937 world);

    public abstract class_1799 method_8116(class_9695 input, class_7225.class_7874 registries);

    public abstract class_1865<? extends class_1852> method_8119();

    /** Reads only the recipe's category, misc when absent. */
    public static class class_1866<T extends class_1852> implements class_1865<T> {
        private final Function<class_7710, T> factory;

        public class_1866(Function<class_7710, T> factory) {
            this.factory = factory;
        }

        @Override
        public T read(JsonObject json) {
            return factory.apply(json.has("category")
                    ? class_7710.valueOf(json.get("category").getAsString().toUpperCase(Locale.ROOT))
                    : class_7710.MISC);
        }
    }
}
