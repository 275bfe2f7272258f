// Stand-in for Minecraft's Slot: one index of an inventory.
package net.minecraft;

import java.util.List;

public class class_1735 {
    private final List<class_1799> inventory;
    private final int index;

    public class_1735(List<class_1799> inventory, int index) {
        this.inventory = inventory;
        this.index = index;
    }

    public class_1799 method_7677() {
        return inventory.get(index);
    }

    public void method_53512(class_1799 stack) {
        inventory.set(index, stack);
    }

    /** Takes up to amount items out of the slot's stack. */
    public class_1799 method_7671(int amount) {
        class_1799 stack = method_7677();
        if (stack.method_7960()) return class_1799.field_8037;
        class_1799 taken = stack.method_7972();
        taken.method_7939(Math.min(amount, stack.method_7947()));
        stack.method_7933(-taken.method_7947());
        return taken;
    }

    public void method_7667(class_1657 player, class_1799 stack) {}
}
