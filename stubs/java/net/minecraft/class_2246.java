// Stand-in for Minecraft's Blocks: air and the blocks Teleport Doors names.
package net.minecraft;

public final class class_2246 {
    /**
     * Air is a plain block here, while the game's air is its own AirBlock class.
     */
    public static final class_2248 AIR = register("air", new class_2248(new class_4970.class_2251()));
    public static final class_2248 field_10161 = register("oak_planks", new class_2248(new class_4970.class_2251()));
    public static final class_2248 field_10149 = register("oak_door", new class_2323(class_8177.field_42823, new class_4970.class_2251()));

    private class_2246() {}

    private static class_2248 register(String id, class_2248 block) {
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60654(id), block);
    }
}
