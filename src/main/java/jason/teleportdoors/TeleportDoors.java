/*
 * Runs the mod's common setup by calling the register methods for blocks, block entities, items,
 * services, recipes and events in that order, then logs the registry id of the recipe serializer.
 * It also hooks server start to log two checks on the loaded data: whether the recipe id
 * teleport-doors:teleport_door exists, and whether the door's default state is in the axe-mineable
 * tag.
 */
package jason.teleportdoors;

import jason.teleportdoors.registry.ModBlockEntities;
import jason.teleportdoors.registry.ModBlocks;
import jason.teleportdoors.registry.ModEvents;
import jason.teleportdoors.registry.ModItems;
import jason.teleportdoors.registry.ModRecipes;
import jason.teleportdoors.registry.ModServices;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_2960;
import net.minecraft.class_3481;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TeleportDoors implements ModInitializer {
	public static final String MOD_ID = "teleport-doors";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		ModBlocks.register();
		ModBlockEntities.register();
		ModItems.register();
		ModServices.register();
		ModRecipes.register();
		ModEvents.register();

		LOGGER.info("TeleportDoors initialized");

		LOGGER.info("Recipe serializer registered as: {}", class_7923.field_41189.method_10221(ModRecipes.TELEPORT_DOOR));

		// The check runs on every server start rather than at init, because recipes and tags come
		// from the server's loaded data and are not available while the mod initializes.
		ServerLifecycleEvents.SERVER_STARTED.register(server -> {
			var id = class_2960.method_60655(MOD_ID, "teleport_door");
			var key = class_5321.method_29179(class_7924.field_52178, id);
			boolean present = server.method_3772().method_8130(key).isPresent();
			boolean inAxe = ModBlocks.TELEPORT_DOOR.method_9564()
					.method_26164(class_3481.field_33713);
			LOGGER.info("[TeleportDoors] TELEPORT_DOOR in #minecraft:mineable/axe = {}", inAxe);
			LOGGER.info("Recipe present {} -> {}", id, present);
		});
	}
}
