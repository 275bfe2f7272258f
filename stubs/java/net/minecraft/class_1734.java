// Stand-in for Minecraft's CraftingResultSlot: taking the result uses up the grid's ingredients.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1734 extends class_1735 {
    private final class_1714 handler;

    public class_1734(class_1714 handler) {
        super(new ArrayList<>(List.of(class_1799.field_8037)), 0);
        this.handler = handler;
    }

    /** Uses up one of each ingredient in the grid, then the result is computed again. */
    @Override
    public void method_7667(class_1657 player, class_1799 stack) {
        for (int slot = 1; slot <= 9; slot++) handler.method_7611(slot).method_7671(1);
        handler.updateResult();
    }
}
