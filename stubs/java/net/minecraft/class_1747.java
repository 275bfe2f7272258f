// Stand-in for Minecraft's BlockItem: an item that places its block.
package net.minecraft;

public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(class_2248 block, class_1792.class_1793 settings) {
        super(settings);
        this.block = block;
        block.item = this;
    }

    /** A player's use of the item on an empty position: the block's placement state, its onPlaced, one item less. */
    public boolean place(class_3222 player, class_1799 stack, class_2338 pos) {
        class_1937 world = player.method_73183();
        if (!world.method_8320(pos).isAir()) return false;
        class_2680 state = block.placementState(player);
        world.method_8652(pos, state, 3);
        block.method_9567(world, pos, state, player, stack);
        stack.method_7933(-1);
        return true;
    }
}
