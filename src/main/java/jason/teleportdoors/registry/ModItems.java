/*
 * Registers the teleport door item, a TeleportDoorItem built around ModBlocks.TELEPORT_DOOR.
 */
package jason.teleportdoors.registry;

import jason.teleportdoors.TeleportDoors;
import jason.teleportdoors.content.door.item.TeleportDoorItem;

import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public final class ModItems {
    private ModItems() {}

    /**
     * The key is built at class load, so the same key names the registry entry and is set on the
     * item settings.
     */
    public static final class_5321<class_1792> TELEPORT_DOOR_ITEM_KEY =
            class_5321.method_29179(class_7924.field_41197, class_2960.method_60655(TeleportDoors.MOD_ID, "teleport_door"));

    public static class_1792 TELEPORT_DOOR_ITEM;

    /**
     * ModBlocks.register must have run already, or the item is built around a null block.
     */
    public static void register() {
        TELEPORT_DOOR_ITEM = class_2378.method_10230(
                class_7923.field_41178, // ITEM registry
                TELEPORT_DOOR_ITEM_KEY.method_29177(),
                new TeleportDoorItem(
                        ModBlocks.TELEPORT_DOOR,
                        new class_1792.class_1793().method_63686(TELEPORT_DOOR_ITEM_KEY)
                )
        );
    }
}
