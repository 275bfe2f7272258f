// Stand-in for Minecraft's BlockTags: only #minecraft:mineable/axe.
package net.minecraft;

public final class class_3481 {
    public static final class_6862<class_2248> field_33713 = new class_6862<>(class_2960.method_60654("mineable/axe"));

    private class_3481() {}
}
