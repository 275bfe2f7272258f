/*
 * After a player takes an item from a crafting result slot in a class_3218 world, records a
 * reservation for the teleport door's key. It clears the output once that key's two-door quota is
 * used up. The key is read from the stack's custom data (door id and dye strings); stacks without
 * them, or with an id that fails to parse, are skipped. Placed doors are counted by checking each
 * endpoint of the key's stored link against the world; reservations come from the same shared
 * registry state.
 */
package jason.teleportdoors.mixin;

import jason.teleportdoors.domain.doorlink.DoorKey;
import jason.teleportdoors.domain.doorlink.DoorLink;
import jason.teleportdoors.persistence.doorlink.DoorRegistryState;
import jason.teleportdoors.registry.ModItems;
import jason.teleportdoors.registry.ModNbtKeys;
import jason.teleportdoors.registry.ModServices;
import jason.teleportdoors.service.DoorRegistryService;

import net.minecraft.class_1657;
import net.minecraft.class_1734;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1734.class)
public abstract class CraftingResultSlotMixin {
    @Inject(method = "onTakeItem", at = @At("TAIL"))
    private void teleportdoors$reserveTeleportDoorCraft(class_1657 player, class_1799 stack, CallbackInfo ci) {
        // Only a class_3218 world has registry state; any other world returns without reserving.
        if (!(player.method_73183() instanceof class_3218 world)) return;

        if (stack.method_7960()) return;
        if (stack.method_7909() != ModItems.TELEPORT_DOOR_ITEM) return;

        class_9279 custom = stack.method_58694(class_9334.field_49628);
        if (custom == null) return;

        class_2487 nbt = custom.method_57461();
        String doorIdStr = nbt.method_10558(ModNbtKeys.DOOR_ID).orElse(null);
        String dye = nbt.method_10558(ModNbtKeys.DYE).orElse(null);
        if (doorIdStr == null || dye == null) return;

        class_2960 doorId;
        try {
            // A string that is not a valid identifier throws, and the catch skips the reservation.
            doorId = class_2960.method_60654(doorIdStr);
        } catch (Exception ignored) {
            return;
        }
        DoorKey key = new DoorKey(doorId, dye);

        DoorRegistryState state = ModServices.DOOR_REPO.get(world);
        // Reserves the whole taken count, and at least one.
        int taken = Math.max(1, stack.method_7947());
        state.reserve(key, taken);

        int placed = 0;
        DoorLink link = state.links().get(key);
        if (link != null) {
            // Stored positions that no longer hold a valid door for this key are not counted, so a
            // broken door frees quota.
            if (link.a().isPresent() && DoorRegistryService.isValidDoorEndpoint(world, key, link.a().get())) placed++;
            if (link.b().isPresent() && DoorRegistryService.isValidDoorEndpoint(world, key, link.b().get())) placed++;
        }

        // Once both doors of this key are placed or reserved, clear the crafting output.
        int reserved = state.reservedCount(key);
        // Example: one valid placed door plus one reservation gives 2, so the output is emptied
        // and a further door cannot be taken.
        if (placed + reserved >= 2) {
            ((class_1735) (Object) this).method_53512(class_1799.field_8037);
        }
    }
}
