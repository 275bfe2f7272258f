/*
 * Replaces shift-click on a crafting table's teleport door result with a loop that crafts no more
 * doors than the key's remaining quota allows. Each pass inserts one door into the player's
 * inventory range and takes one from the result slot. It then calls the slot's take handler so the
 * reservation hook records it. The return value is the total moved. Quota is two minus the valid
 * placed endpoints and the reservations held in the shared registry state.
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
import net.minecraft.class_1714;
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
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1714.class)
public abstract class CraftingScreenHandlerQuickMoveMixin {
    /**
     * Limit shift-click crafting (quick move of the result slot) so a player can't craft more
     * Teleport Doors than the remaining quota for that door/dye.
     */
    @Inject(method = "quickMove", at = @At("HEAD"), cancellable = true)
    private void teleportdoors$limitShiftCraftCraftingTable(class_1657 player, int slotIndex, CallbackInfoReturnable<class_1799> cir) {
        // Only the result slot is limited; shift-clicks on other slots follow the normal path.
        if (slotIndex != 0) return;
        if (!(player.method_73183() instanceof class_3218 world)) return;

        ScreenHandlerInvoker inv = (ScreenHandlerInvoker) this;
        class_1735 resultSlot = inv.teleportdoors$getSlot(0);
        class_1799 current = resultSlot.method_7677();
        if (current.method_7960() || current.method_7909() != ModItems.TELEPORT_DOOR_ITEM) return;

        DoorKey key = readKeyFromStack(current);
        if (key == null) return;

        DoorRegistryState state = ModServices.DOOR_REPO.get(world);
        // Example: one valid placed door and no reservations gives 1, so the loop runs at most
        // once.
        int remaining = remainingQuota(world, state, key);

        // Quota used up: cancels with an empty stack so nothing is crafted or moved.
        if (remaining <= 0) {
            cir.setReturnValue(class_1799.field_8037);
            return;
        }

        // Slot indices 10 up to but not including 46 are the player inventory and hotbar;
        // insertion with fromLast true starts at the last index.
        final int PLAYER_INV_START = 10;
        final int PLAYER_INV_END = 46; // exclusive

        class_1799 movedTotal = class_1799.field_8037;

        // Craft only as many doors as the remaining quota allows, moving each crafted door into
        // the player inventory/hotbar before crafting again.
        for (int i = 0; i < remaining; i++) {
            // Re-read on every pass, because the output can become empty once inputs run out or
            // once the reservation hook clears it.
            class_1799 out = resultSlot.method_7677();
            if (out.method_7960() || out.method_7909() != ModItems.TELEPORT_DOOR_ITEM) break;

            // Move only 1 item per craft
            class_1799 one = out.method_7972();
            one.method_7939(1);

            // Insert a copy into main inventory/hotbar; insertItem empties what it is given, and
            // onTakeItem below must still see the door to reserve it
            if (!inv.teleportdoors$insertItem(one.method_7972(), PLAYER_INV_START, PLAYER_INV_END, true)) {
                // No room in the inventory: stop without consuming this craft.
                break;
            }

            // Consume the crafting output/inputs
            resultSlot.method_7671(1);
            resultSlot.method_7667(player, one);

            // The first moved door starts the total as a one-item copy, and each later door adds 1
            // to its count.
            if (movedTotal.method_7960()) movedTotal = one.method_7972();
            else movedTotal.method_7933(1);
        }

        cir.setReturnValue(movedTotal);
    }

    /**
     * Returns null if the custom data, either string, or a parseable identifier is missing.
     */
    private static DoorKey readKeyFromStack(class_1799 stack) {
        class_9279 custom = stack.method_58694(class_9334.field_49628);
        if (custom == null) return null;

        class_2487 nbt = custom.method_57461();
        String doorIdStr = nbt.method_10558(ModNbtKeys.DOOR_ID).orElse(null);
        String dye = nbt.method_10558(ModNbtKeys.DYE).orElse(null);
        if (doorIdStr == null || dye == null) return null;

        try {
            return new DoorKey(class_2960.method_60654(doorIdStr), dye);
        } catch (Exception ignored) {
            return null;
        }
    }

    private static int remainingQuota(class_3218 world, DoorRegistryState state, DoorKey key) {
        int placed = 0;
        DoorLink link = state.links().get(key);
        if (link != null) {
            if (link.a().isPresent() && DoorRegistryService.isValidDoorEndpoint(world, key, link.a().get())) placed++;
            if (link.b().isPresent() && DoorRegistryService.isValidDoorEndpoint(world, key, link.b().get())) placed++;
        }
        int reserved = state.reservedCount(key);
        // Can go below zero if more than two doors are counted; the caller treats any value of
        // zero or less as no quota.
        return 2 - (placed + reserved);
    }
}
