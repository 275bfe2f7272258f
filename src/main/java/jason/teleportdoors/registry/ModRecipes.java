/*
 * Registers the serializer for TeleportDoorRecipe under the mod's teleport_door id and logs that
 * id.
 */
package jason.teleportdoors.registry;

import jason.teleportdoors.TeleportDoors;
import jason.teleportdoors.content.door.recipe.TeleportDoorRecipe;

import net.minecraft.class_1852;
import net.minecraft.class_1865;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class ModRecipes {
    private ModRecipes() {}

    public static class_1865<TeleportDoorRecipe> TELEPORT_DOOR;

    public static void register() {
        // class_1852.class_1866 wraps TeleportDoorRecipe::new as the serializer; this id and the
        // logged one are built from the same path and must stay in step.
        TELEPORT_DOOR = class_2378.method_10230(
                class_7923.field_41189, // RECIPE_SERIALIZER
                class_2960.method_60655(TeleportDoors.MOD_ID, "teleport_door"),
                new class_1852.class_1866<>(TeleportDoorRecipe::new)
        );

        TeleportDoors.LOGGER.info("Registering recipe serializer: {}",
                class_2960.method_60655(TeleportDoors.MOD_ID, "teleport_door"));
    }
}
