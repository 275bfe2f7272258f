/*
 * Checks the mod's start as the test host runs it: what the initializer registers and logs, and
 * what a server start logs about the axe tag and the recipe. It also checks that a datagen run
 * calls only the mod's generator and writes no files.
 */
package jason.teleportdoors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import jason.teleportdoors.mixin.ScreenHandlerInvoker;
import jason.teleportdoors.registry.ModBlockEntities;
import jason.teleportdoors.registry.ModBlocks;
import jason.teleportdoors.registry.ModItems;
import jason.teleportdoors.registry.ModRecipes;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1703;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {
    @Test
    void modStartRegistersItsPartsAndLogsThem() {
        // Captured from standard error when TestHost was first loaded, since the mod starts once
        // per JVM.
        String log = TestHost.START_LOG;
        // The block, block entity type, item and recipe serializer all share this one id.
        class_2960 id = class_2960.method_60655(TeleportDoors.MOD_ID, "teleport_door");
        assertSame(ModBlocks.TELEPORT_DOOR, class_7923.field_41175.get(id));
        assertSame(ModBlockEntities.TELEPORT_DOOR_BE, class_7923.field_41181.get(id));
        assertSame(ModItems.TELEPORT_DOOR_ITEM, class_7923.field_41178.get(id));
        assertSame(ModRecipes.TELEPORT_DOOR, class_7923.field_41189.get(id));
        // One end-of-world-tick listener, so the start registers its tick handler exactly once.
        assertEquals(1, ServerTickEvents.END_WORLD_TICK.listeners().size());
        // Mixins count as applied when class_1703 implements the invoker interface.
        assertTrue(ScreenHandlerInvoker.class.isAssignableFrom(class_1703.class), "mixins applied");
        assertTrue(log.contains("TeleportDoors initialized"), log);
        assertTrue(log.contains("Recipe serializer registered as: teleport-doors:teleport_door"), log);
    }

    @Test
    void serverStartFindsTheModsTagAndRecipe(@TempDir Path save) {
        // Only the log matters here; the started server is not used.
        String log = TestHost.logOf(() -> TestHost.server(save));
        assertTrue(log.contains("TELEPORT_DOOR in #minecraft:mineable/axe = true"), log);
        assertTrue(log.contains("Recipe present teleport-doors:teleport_door -> true"), log);
    }

    @Test
    void datagenRunCallsTheEntrypointAndWritesNothing(@TempDir Path output) throws Exception {
        List<Object> ran = new ArrayList<>();
        // Through TestHost, so that the mod's start is logged there whichever test runs first.
        TestHost.logOf(() -> ran.addAll(FabricLoader.runDatagen(output)));
        assertEquals(List.of(TeleportDoorsDataGenerator.class), ran.stream().map(Object::getClass).toList());
        try (var files = Files.list(output)) {
            assertEquals(0, files.count());
        }
    }
}
