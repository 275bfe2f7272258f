// Stand-in for Minecraft's Items: the planks, doors, ender pearl and dyes Teleport Doors crafts with, and an axe.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

public final class class_1802 {
    public static final class_1792 field_8118 = item("oak_planks");
    public static final class_1792 field_8113 = item("spruce_planks");
    public static final class_1792 field_8191 = item("birch_planks");
    public static final class_1792 field_8842 = item("jungle_planks");
    public static final class_1792 field_8651 = item("acacia_planks");
    public static final class_1792 field_8404 = item("dark_oak_planks");
    public static final class_1792 field_37507 = item("mangrove_planks");
    public static final class_1792 field_42687 = item("cherry_planks");
    public static final class_1792 field_40213 = item("bamboo_planks");
    public static final class_1792 field_22031 = item("crimson_planks");
    public static final class_1792 field_22032 = item("warped_planks");
    public static final class_1792 field_54601 = item("pale_oak_planks");
    public static final class_1792 field_8691 = item("oak_door");
    public static final class_1792 field_8165 = item("spruce_door");
    public static final class_1792 field_8438 = item("birch_door");
    public static final class_1792 field_8199 = item("jungle_door");
    public static final class_1792 field_8758 = item("acacia_door");
    public static final class_1792 field_8517 = item("dark_oak_door");
    public static final class_1792 field_37528 = item("mangrove_door");
    public static final class_1792 field_42705 = item("cherry_door");
    public static final class_1792 field_40222 = item("bamboo_door");
    public static final class_1792 field_22010 = item("crimson_door");
    public static final class_1792 field_22009 = item("warped_door");
    public static final class_1792 field_54619 = item("pale_oak_door");
    public static final class_1792 field_8634 = item("ender_pearl");
    public static final class_1792 IRON_AXE = register("iron_axe", new class_1743(6f, new class_1792.class_1793()));
    /**
     * Minecraft's Items has one field per dye rather than this map.
     */
    public static final Map<class_1767, class_1792> DYES = new EnumMap<>(class_1767.class);

    static {
        for (class_1767 color : class_1767.values()) {
            DYES.put(color, register(color.method_15434() + "_dye", new class_1769(color, new class_1792.class_1793())));
        }
    }

    private class_1802() {}

    /**
     * Here every such item is a plain Item. In Minecraft, planks and doors are block items that
     * place their blocks, and the ender pearl has its own item class.
     */
    private static class_1792 item(String id) {
        return register(id, new class_1792(new class_1792.class_1793()));
    }

    private static class_1792 register(String id, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60654(id), item);
    }
}
