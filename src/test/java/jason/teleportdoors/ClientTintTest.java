/*
 * Places a purple oak teleport door and checks its client setup: the render layer the door was
 * registered with, and a colour provider that tints both halves at alpha 0x55, which is 85 of 255.
 */
package jason.teleportdoors;

import static org.junit.jupiter.api.Assertions.assertEquals;

import jason.teleportdoors.registry.ModBlocks;

import java.nio.file.Path;

import net.fabricmc.fabric.api.client.rendering.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.minecraft.class_11515;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_322;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ClientTintTest {
    @Test
    void doorIsTintedWithItsDyeAtAlpha85(@TempDir Path save) throws Exception {
        MinecraftServer server = TestHost.server(save);
        class_3218 world = server.overworld();
        class_2338 lower = new class_2338(0, 64, 0);
        TestHost.place(server.join(0.5, 64, -3), TestHost.door("minecraft:oak_door", "purple"), lower);
        class_2680 lowerState = world.method_8320(lower);
        class_2680 upperState = world.method_8320(lower.method_10084());

        assertEquals(class_11515.field_60926, BlockRenderLayerMap.getLayer(ModBlocks.TELEPORT_DOOR));
        class_322 tint = ColorProviderRegistry.BLOCK.get(ModBlocks.TELEPORT_DOOR);
        // 0x558932B8 is alpha 0x55 over 0x8932B8, the RGB that crafting stores for purple; the
        // item placed here held only the id and dye name, yet the tint still carries that RGB, and
        // the upper half gives the same value.
        assertEquals(0x558932B8, tint.getColor(lowerState, world, lower, 0));
        assertEquals(0x558932B8, tint.getColor(upperState, world, lower.method_10084(), 0));
        // Tint index 1, or a call with no world and position, gives opaque white, so nothing is
        // tinted.
        assertEquals(0xFFFFFFFF, tint.getColor(lowerState, world, lower, 1));
        assertEquals(0xFFFFFFFF, tint.getColor(lowerState, null, null, 0));
    }
}
