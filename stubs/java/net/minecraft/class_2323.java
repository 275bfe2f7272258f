// Stand-in for Minecraft's DoorBlock: two halves that are placed, opened and removed together.
package net.minecraft;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class class_2323 extends class_2248 {
    public static final class_2769<class_2756> field_10946 = new class_2769<>("half", List.of(class_2756.values()));
    public static final class_2746 field_10945 = class_2746.method_11825("open");
    public static final class_2769<class_2350> field_10938 = new class_2769<>("facing", List.of(class_2350.values()));

    public class_2323(class_8177 type, class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_10946, field_10945, field_10938);
    }

    @Override
    public class_2680 placementState(class_1657 player) {
        return method_9564().method_11657(field_10938, class_2350.fromYaw(player.yaw))
                .method_11657(field_10945, false).method_11657(field_10946, class_2756.field_12607);
    }

    /** Puts the upper half above the placed lower half. */
    @Override
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, @Nullable class_1309 placer, class_1799 stack) {
        world.method_8652(pos.method_10084(), state.method_11657(field_10946, class_2756.field_12609), 3);
    }

    /** A half that goes breaks the other half, which drops what it drops. */
    @Override
    protected void method_66388(class_2680 state, class_3218 world, class_2338 pos, boolean moved) {
        class_2338 other = state.method_11654(field_10946) == class_2756.field_12607 ? pos.method_10084() : pos.method_10074();
        if (world.method_8320(other).method_26204() == this) world.method_22352(other, true);
    }

    /** Opens or closes both halves, as a player's use of the door does. */
    public void setOpen(class_1937 world, class_2338 pos, boolean open) {
        class_2338 lower = world.method_8320(pos).method_11654(field_10946) == class_2756.field_12607 ? pos : pos.method_10074();
        for (class_2338 half : List.of(lower, lower.method_10084())) {
            world.method_8652(half, world.method_8320(half).method_11657(field_10945, open), 3);
        }
    }
}
