/*
 * Creates the teleport door block and registers it under the mod's namespace, keeping it in
 * TELEPORT_DOOR for the item and block-entity registrations.
 */
package jason.teleportdoors.registry;

import jason.teleportdoors.TeleportDoors;
import jason.teleportdoors.content.door.block.TeleportDoorBlock;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public final class ModBlocks {
    private ModBlocks() {}

    public static class_2248 TELEPORT_DOOR;

    public static void register() {
        // The settings copy class_2246.field_10149 and receive a key built from the same path as
        // the registered id, so both name teleport_door; changing one path without the other makes
        // them disagree.
        TELEPORT_DOOR = registerBlock(
                "teleport_door",
                new TeleportDoorBlock(
                        class_4970.class_2251.method_9630(class_2246.field_10149)
                                .method_63500(blockKey("teleport_door"))
                )
        );
    }

    /**
     * Returns the same instance it registered, and that instance is what TELEPORT_DOOR holds.
     */
    private static class_2248 registerBlock(String path, class_2248 block) {
        return class_2378.method_10230(
                class_7923.field_41175, // BLOCK
                id(path),
                block
        );
    }

    private static class_5321<class_2248> blockKey(String path) {
        return class_5321.method_29179(
                class_7924.field_41254, // BLOCK registry key
                id(path)
        );
    }

    private static class_2960 id(String path) {
        return class_2960.method_60655(TeleportDoors.MOD_ID, path);
    }
}
