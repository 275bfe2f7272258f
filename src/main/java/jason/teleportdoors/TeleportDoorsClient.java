/*
 * Sets up the client side of the teleport door by assigning the block a render layer and a color
 * provider. For tint index 0, the provider reads the dye name from the door's block entity and
 * returns that dye's color at a fixed partial alpha. Every other index and every failed lookup
 * returns opaque white, which means no tint. Both halves of the door resolve to the lower block
 * entity, so they show the same color.
 */
package jason.teleportdoors;

import jason.teleportdoors.content.door.blockentity.TeleportDoorBlockEntity;
import jason.teleportdoors.registry.ModBlocks;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.minecraft.class_11515;
import net.minecraft.class_1767;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2756;
import net.minecraft.class_322;

@Environment(EnvType.CLIENT)
public final class TeleportDoorsClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // Render-Layer setzen
        BlockRenderLayerMap.putBlock(ModBlocks.TELEPORT_DOOR, class_11515.field_60926);
        // Tinting registrieren
        ColorProviderRegistry.BLOCK.register(TINT, ModBlocks.TELEPORT_DOOR);
    }

    /** Ton als halbtransparente ARGB-Farbe anwenden – nur für tintIndex == 0. */
    private static final class_322 TINT = (state, world, pos, tintIndex) -> {
        // --- Tint-Index: nur 0 tönen ---
        if (tintIndex != 0) return 0xFFFFFFFF;

        // Without a world or position there is no block entity to read, so the door stays
        // untinted.
        if (world == null || pos == null) return 0xFFFFFFFF;

        // --- Unteres Zentrum bestimmen (für Upper-Halb nach unten ausweichen) ---
        class_2338 lower = (state.method_28498(class_2323.field_10946)
                && state.method_11654(class_2323.field_10946) == class_2756.field_12609)
                ? pos.method_10074() : pos;

        // Only the lower half owns a block entity (see TeleportDoorBlock.method_10123), so an
        // upper-half position is shifted down one block before the lookup.
        var be = world.method_8321(lower);
        if (be instanceof TeleportDoorBlockEntity door) {
            // A door with no stored dye uses "white", and a name that matches no dye falls back in
            // dyeByName.
            String name = door.getDyeName().orElse("white");
            class_1767 dye = dyeByName(name);

            // Farbe des Farbstoffs
            int rgb = dye.method_7787();

            // Alpha is out of 255. 85 << 24 is 0x55000000, and ORing in a dye color of 0x00FF00
            // gives 0x5500FF00.
            int alpha = 85;

            return (alpha << 24) | rgb; // 0xAARRGGBB
        }
        return 0xFFFFFFFF; // sonst weiß (kein Tint)
    };

    /** robustes Mapping Name -> Farbstoff */
    private static class_1767 dyeByName(String name) {
        if (name == null) return class_1767.field_7952;
        // Linear scan over every constant, using an exact, case-sensitive comparison against
        // method_15434(). A null or unmatched name gets field_7952.
        for (class_1767 c : class_1767.values()) {
            if (c.method_15434().equals(name)) return c;
        }
        return class_1767.field_7952;
    }
}
