// Stand-in for Minecraft's ScreenHandler: numbered slots and moving stacks between them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1703 {
    private final List<class_1735> slots = new ArrayList<>();

    protected void addSlot(class_1735 slot) {
        slots.add(slot);
    }

    public class_1735 method_7611(int index) {
        return slots.get(index);
    }

    public abstract class_1799 method_7601(class_1657 player, int slot);

    /**
     * Moves the stack into slots start (inclusive) to end (exclusive): first onto stacks of the
     * same item, then into empty slots. Returns whether anything moved.
     */
    protected boolean method_7616(class_1799 stack, int start, int end, boolean fromLast) {
        boolean moved = false;
        for (int pass = 0; pass < 2; pass++) {
            for (int n = 0; n < end - start && !stack.method_7960(); n++) {
                class_1735 slot = slots.get(fromLast ? end - 1 - n : start + n);
                class_1799 there = slot.method_7677();
                if (pass == 0 && class_1799.canStack(there, stack)) {
                    int amount = Math.min(stack.method_7947(), 64 - there.method_7947());
                    if (amount <= 0) continue;
                    there.method_7933(amount);
                    stack.method_7933(-amount);
                    moved = true;
                } else if (pass == 1 && there.method_7960()) {
                    slot.method_53512(stack.method_7972());
                    stack.method_7939(0);
                    moved = true;
                }
            }
        }
        return moved;
    }
}
