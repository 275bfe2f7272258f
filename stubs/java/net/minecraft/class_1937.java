// Stand-in for Minecraft's World: a map of positions to block states and block entities, and dropped items.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public abstract class class_1937 {
    final Map<class_2338, class_2680> states = new HashMap<>();
    final Map<class_2338, class_2586> blockEntities = new HashMap<>();
    /** Items dropped in the world, left for a player to pick up. */
    public final List<class_1799> droppedItems = new ArrayList<>();

    public class_2680 method_8320(class_2338 pos) {
        return states.getOrDefault(pos, class_2246.AIR.method_9564());
    }

    @Nullable
    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }

    /** The stand-in's world has no chunks: every position is loaded. */
    public boolean method_22340(class_2338 pos) {
        return true;
    }

    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        class_2680 old = method_8320(pos);
        if (old.equals(state)) return false;
        if (state.isAir()) states.remove(pos);
        else states.put(pos, state);
        class_2586 blockEntity = blockEntities.get(pos);
        if (old.method_26204() == state.method_26204()) {
            if (blockEntity != null) blockEntity.setCachedState(state);
            return true;
        }
        if (this instanceof class_3218 serverWorld) old.method_26204().method_66388(old, serverWorld, pos, false);
        blockEntities.remove(pos);
        if (state.method_26204() instanceof class_2343 provider && (blockEntity = provider.method_10123(pos, state)) != null) {
            blockEntity.field_11863 = this;
            blockEntities.put(pos, blockEntity);
        }
        return true;
    }

    /** Breaks the block; with drop, its dropped stacks stay in the world. */
    public boolean method_22352(class_2338 pos, boolean drop) {
        class_2680 state = method_8320(pos);
        if (state.isAir()) return false;
        if (drop) {
            var loot = new class_8567.class_8568().add(class_181.field_1228, method_8321(pos));
            droppedItems.addAll(state.method_26204().method_9560(state, loot));
        }
        return method_8652(pos, class_2246.AIR.method_9564(), 3);
    }
}
