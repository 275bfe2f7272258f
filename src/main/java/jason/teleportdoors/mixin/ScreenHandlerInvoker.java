/*
 * Mixin invoker that exposes the screen handler's getSlot and insertItem; the quick-move mixin
 * casts the crafting handler to it to reach the result slot and insert into the inventory.
 */
package jason.teleportdoors.mixin;

import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_1703.class)
public interface ScreenHandlerInvoker {
    @Invoker("getSlot")
    class_1735 teleportdoors$getSlot(int index);

    @Invoker("insertItem")
    boolean teleportdoors$insertItem(class_1799 stack, int startIndex, int endIndex, boolean fromLast);
}
