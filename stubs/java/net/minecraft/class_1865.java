// Stand-in for Minecraft's RecipeSerializer: makes a recipe from its data file.
package net.minecraft;

import com.google.gson.JsonObject;

public interface class_1865<T extends class_1852> {
    T read(JsonObject json);
}
