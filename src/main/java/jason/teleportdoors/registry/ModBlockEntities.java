/*
 * Registers the teleport door's block entity type, built with Fabric's builder from
 * TeleportDoorBlockEntity's constructor and bound to ModBlocks.TELEPORT_DOOR.
 */
package jason.teleportdoors.registry;

import jason.teleportdoors.TeleportDoors;
import jason.teleportdoors.content.door.blockentity.TeleportDoorBlockEntity;

import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class ModBlockEntities {
    private ModBlockEntities() {}

    /**
     * This stays null until register() runs.
     */
    public static class_2591<TeleportDoorBlockEntity> TELEPORT_DOOR_BE;

    /**
     * ModBlocks.register must run first; otherwise the block array holds null and the type is
     * bound to no real block.
     */
    public static void register() {
        TELEPORT_DOOR_BE = class_2378.method_10230(
                class_7923.field_41181, // BLOCK_ENTITY_TYPE
                id("teleport_door"),
                FabricBlockEntityTypeBuilder.create(
                        TeleportDoorBlockEntity::new,
                        new class_2248[]{ModBlocks.TELEPORT_DOOR}
                ).build()
        );
    }

    private static class_2960 id(String path) {
        return class_2960.method_60655(TeleportDoors.MOD_ID, path);
    }
}
