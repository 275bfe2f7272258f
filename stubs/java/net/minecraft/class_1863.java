// Stand-in for Minecraft's ServerRecipeManager: the recipes read from data files, by key.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public final class class_1863 {
    private final Map<class_5321<class_1852>, class_1852> recipes = new LinkedHashMap<>();

    public Optional<class_1852> method_8130(class_5321<class_1852> key) {
        return Optional.ofNullable(recipes.get(key));
    }

    public void add(class_5321<class_1852> key, class_1852 recipe) {
        recipes.put(key, recipe);
    }

    /**
     * This tries every recipe in insertion order. Minecraft's lookup also narrows the search by
     * recipe type.
     */
    public Optional<class_1852> firstMatch(class_9695 input, class_1937 world) {
        return recipes.values().stream().filter(recipe -> recipe.method_8115(input, world)).findFirst();
    }
}
