// Stand-in for Minecraft's LootContextParameters: only BLOCK_ENTITY, which also serves as its own parameter type.
package net.minecraft;

public final class class_181<T> {
    public static final class_181<class_2586> field_1228 = new class_181<>();

    private class_181() {}
}
