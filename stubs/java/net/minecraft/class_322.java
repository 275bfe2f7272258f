// Stand-in for Minecraft's BlockColorProvider; the stand-in's world is the block view it reads.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

@FunctionalInterface
public interface class_322 {
    int getColor(class_2680 state, @Nullable class_1937 world, @Nullable class_2338 pos, int tintIndex);
}
