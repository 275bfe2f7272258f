// Stand-in for Minecraft's RegistryKeys: only the registries Teleport Doors names.
package net.minecraft;

public final class class_7924 {
    public static final class_5321<class_2378<class_2248>> field_41254 = class_5321.ofRegistry("block");
    public static final class_5321<class_2378<class_1792>> field_41197 = class_5321.ofRegistry("item");
    public static final class_5321<class_2378<class_1852>> field_52178 = class_5321.ofRegistry("recipe");

    private class_7924() {}
}
