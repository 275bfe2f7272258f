// Stand-in for Minecraft's CraftingRecipeInput: a grid's stacks, row by row.
package net.minecraft;

import java.util.List;

public final class class_9694 implements class_9695 {
    private final int width;
    private final int height;
    private final List<class_1799> stacks;

    /**
     * The grid is kept as given, whereas the game's factory first trims empty edge rows and
     * columns.
     */
    public class_9694(int width, int height, List<class_1799> stacks) {
        this.width = width;
        this.height = height;
        this.stacks = stacks;
    }

    public int method_59991() {
        return width;
    }

    public int method_59992() {
        return height;
    }

    public List<class_1799> method_59989() {
        return stacks;
    }
}
