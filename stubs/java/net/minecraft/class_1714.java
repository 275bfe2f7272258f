// Stand-in for Minecraft's CraftingScreenHandler: slot 0 the result, 1-9 the grid, 10-45 the player's inventory.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_1714 extends class_1703 {
    private final class_3222 player;
    private final List<class_1799> grid = new ArrayList<>(Collections.nCopies(9, class_1799.field_8037));

    public class_1714(class_3222 player) {
        this.player = player;
        addSlot(new class_1734(this));
        for (int i = 0; i < 9; i++) addSlot(new class_1735(grid, i));
        for (int i = 0; i < 36; i++) addSlot(new class_1735(player.inventory, i));
    }

    /** Puts a stack into grid cell 0-8 (row by row); the result is computed again. */
    public void setGrid(int cell, class_1799 stack) {
        grid.set(cell, stack);
        updateResult();
    }

    void updateResult() {
        class_9694 input = new class_9694(3, 3, List.copyOf(grid));
        class_3218 world = (class_3218) player.method_73183();
        method_7611(0).method_53512(world.server().method_3772().firstMatch(input, world)
                .map(recipe -> recipe.method_8116(input, class_7225.class_7874.NONE))
                .orElse(class_1799.field_8037));
    }

    /** A click on the result slot: the whole result is taken. */
    public class_1799 takeResult() {
        class_1735 result = method_7611(0);
        class_1799 taken = result.method_7671(result.method_7677().method_7947());
        if (!taken.method_7960()) result.method_7667(player, taken);
        return taken;
    }

    /** A shift-click; the stand-in moves only the crafted result, into the player's inventory. */
    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        class_1735 slot = method_7611(index);
        class_1799 stack = slot.method_7677();
        if (index != 0 || stack.method_7960()) return class_1799.field_8037;
        class_1799 crafted = stack.method_7972();
        if (!method_7616(stack, 10, 46, true)) return class_1799.field_8037;
        slot.method_7667(player, crafted);
        return crafted;
    }
}
