// Stand-in for Minecraft's BlockEntityProvider.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

/**
 * The game's interface also has ticker and listener defaults.
 */
public interface class_2343 {
    @Nullable
    class_2586 method_10123(class_2338 pos, class_2680 state);
}
