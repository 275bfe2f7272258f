/*
 * Hooks the end of every server world tick to TeleportService.tick, so door checks run once per
 * world per tick.
 */
package jason.teleportdoors.registry;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_3218;

public final class ModEvents {
    private ModEvents() {}

    public static void register() {
        ServerTickEvents.END_WORLD_TICK.register(ModEvents::onWorldTick);
    }

    private static void onWorldTick(class_3218 world) {
        ModServices.TELEPORT_SERVICE.tick(world);
    }
}
