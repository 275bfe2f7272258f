/*
 * Tests the teleport door recipe through a crafting table and by calling the recipe directly. It
 * checks the signature a crafted door carries, which 3x3 layouts are accepted, and a quota of two
 * doors per wood-and-dye key, counted from doors placed in the world plus reservations. Taking a
 * result reserves a door for its key, so the output empties once the quota is reached. The last
 * test reads the item's tooltip.
 */
package jason.teleportdoors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import jason.teleportdoors.content.door.recipe.TeleportDoorRecipe;
import jason.teleportdoors.persistence.doorlink.DoorRegistryState;
import jason.teleportdoors.registry.ModItems;
import jason.teleportdoors.registry.ModNbtKeys;
import jason.teleportdoors.registry.ModServices;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_10712;
import net.minecraft.class_1714;
import net.minecraft.class_1767;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1836;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_7225;
import net.minecraft.class_7710;
import net.minecraft.class_9694;
import org.junit.jupiter.api.Test;

class CraftingTest extends WorldTest {

    /**
     * Fills all nine cells from TestHost.grid with field_8118 planks and the purple dye; count is
     * the stack size of each filled cell, so it bounds how many doors the ingredients alone allow.
     */
    private class_1714 table(int count) {
        class_1714 table = new class_1714(player);
        class_1799[] grid = TestHost.grid(class_1802.field_8118, class_1767.field_7945, count);
        for (int cell = 0; cell < 9; cell++) table.setGrid(cell, grid[cell]);
        return table;
    }

    private DoorRegistryState registry() {
        return ModServices.DOOR_REPO.get(world);
    }

    private class_1799 crafted(List<class_1799> cells, int width, int height) {
        var input = new class_9694(width, height, cells);
        var recipe = new TeleportDoorRecipe(class_7710.MISC);
        // Only an input that matches is assembled; otherwise the empty stack comes back, so a
        // refusal shows as method_7960() being true.
        return recipe.method_8115(input, world) ? recipe.method_8116(input, class_7225.class_7874.NONE) : class_1799.field_8037;
    }

    @Test
    void craftingTableMakesOneSignedDoor() {
        class_1799 result = table(1).method_7611(0).method_7677();

        assertSame(ModItems.TELEPORT_DOOR_ITEM, result.method_7909());
        assertEquals(1, result.method_7947());
        class_2487 data = TestHost.customData(result);
        assertEquals("minecraft:oak_door", data.method_10558(ModNbtKeys.DOOR_ID).orElseThrow());
        assertEquals("purple", data.method_10558(ModNbtKeys.DYE).orElseThrow());
        // The stored colour 0x8932B8 is the RGB kept for the purple dye, next to the door id and
        // dye name.
        assertEquals(0x8932B8, data.method_10550(ModNbtKeys.DOOR_COLOR_RGB).orElseThrow());
    }

    @Test
    void gridRules() {
        class_1799[] valid = TestHost.grid(class_1802.field_8113, class_1767.field_7945, 1);
        class_1799 dye = valid[1];
        class_1799 pearl = valid[4];

        // Moving the dye from the top cell (1) to the bottom middle cell (7) is still accepted,
        // and the door id follows the spruce planks.
        class_1799[] dyeBelow = valid.clone();
        dyeBelow[1] = class_1799.field_8037;
        dyeBelow[7] = dye;
        assertEquals("minecraft:spruce_door", TestHost.customData(crafted(List.of(dyeBelow), 3, 3)).method_10558(ModNbtKeys.DOOR_ID).orElseThrow());

        // Each grid below must be refused: one oak plank among spruce in cell 8, the dye both on
        // top and below, no dye, no pearl, and a pearl in the bottom middle cell.
        List<class_1799[]> refused = new ArrayList<>();
        class_1799[] mixedPlanks = valid.clone();
        mixedPlanks[8] = new class_1799(class_1802.field_8118);
        refused.add(mixedPlanks);
        class_1799[] dyeInBoth = valid.clone();
        dyeInBoth[7] = dye;
        refused.add(dyeInBoth);
        class_1799[] noDye = valid.clone();
        noDye[1] = class_1799.field_8037;
        refused.add(noDye);
        class_1799[] noPearl = valid.clone();
        noPearl[4] = class_1799.field_8037;
        refused.add(noPearl);
        class_1799[] otherItemBelow = valid.clone();
        otherItemBelow[7] = pearl;
        refused.add(otherItemBelow);
        for (class_1799[] grid : refused) assertTrue(crafted(List.of(grid), 3, 3).method_7960());

        // The top two rows alone, given as a 3-wide, 2-high input, are refused as well.
        assertTrue(crafted(List.of(valid).subList(0, 6), 3, 2).method_7960());
    }

    @Test
    void quotaCountsValidPlacedDoorsAndReservations() {
        TestHost.place(player, TestHost.door("minecraft:oak_door", "purple"), new class_2338(0, 64, 0));
        DoorRegistryState registry = registry();
        registry.links().get(TestHost.OAK_PURPLE).add(new class_2338(9, 9, 9)); // an endpoint with no door there
        assertFalse(table(1).method_7611(0).method_7677().method_7960(), "one placed door, one to go");

        // A reservation made straight on the registry, with no crafting, counts against the quota
        // like a placed door.
        registry.reserve(TestHost.OAK_PURPLE, 1);
        assertTrue(table(1).method_7611(0).method_7677().method_7960(), "placed plus reserved reach two");
    }

    @Test
    void takingByClickReservesEachDoorAndClearsTheOutputAtTheQuota() {
        // Stacks of three would allow three doors, so an empty output after two takes comes from
        // the quota, not from used-up ingredients.
        class_1714 table = table(3);

        // Each takeResult hands over one door and reserves it at once; with 0 placed and 1
        // reserved, the output is filled again.
        assertEquals(1, table.takeResult().method_7947());
        assertEquals(1, registry().reservedCount(TestHost.OAK_PURPLE));
        assertFalse(table.method_7611(0).method_7677().method_7960());

        assertEquals(1, table.takeResult().method_7947());
        assertEquals(2, registry().reservedCount(TestHost.OAK_PURPLE));
        assertTrue(table.method_7611(0).method_7677().method_7960());
    }

    @Test
    void shiftClickCraftsTheRemainingQuotaReservingEachDoorOnce() {
        // Five of each ingredient would make five doors, but shift-click stops at two, the
        // remaining quota.
        class_1714 table = table(5);
        assertEquals(2, table.method_7601(player, 0).method_7947());

        class_1799 doors = player.inventory.get(35);
        assertSame(ModItems.TELEPORT_DOOR_ITEM, doors.method_7909());
        assertEquals(2, doors.method_7947());
        assertEquals(3, table.method_7611(1).method_7677().method_7947(), "one pass of ingredients per door");
        assertEquals(2, registry().reservedCount(TestHost.OAK_PURPLE));
        assertTrue(table.method_7611(0).method_7677().method_7960(), "output cleared at the quota");
        assertTrue(table.method_7601(player, 0).method_7960());

        // Placing both uses up both reservations; with both broken, the key can be crafted again.
        class_2338 first = new class_2338(0, 64, 0);
        class_2338 second = new class_2338(5, 64, 0);
        TestHost.place(player, doors, first);
        TestHost.place(player, doors, second);
        // Breaking both placed doors leaves 0 placed and 0 reserved, which is below the quota of
        // two.
        world.method_22352(first, true);
        world.method_22352(second, true);
        assertEquals(0, registry().reservedCount(TestHost.OAK_PURPLE));
        assertFalse(table(1).method_7611(0).method_7677().method_7960());
    }

    @Test
    void tooltipNamesWoodAndColour() {
        class_1792 item = ModItems.TELEPORT_DOOR_ITEM;
        List<String> lines = new ArrayList<>();
        // The lines come from the door id and dye in the item's custom data, each after a German
        // label.
        item.method_67187(table(1).method_7611(0).method_7677(), class_1792.class_9635.DEFAULT, class_10712.DEFAULT,
                text -> lines.add(text.getString()), class_1836.BASIC);
        assertEquals(List.of("Holz: Oak door", "Farbe: Purple"), lines);

        lines.clear();
        // A door item with no custom data gets no tooltip lines.
        item.method_67187(new class_1799(item), class_1792.class_9635.DEFAULT, class_10712.DEFAULT,
                text -> lines.add(text.getString()), class_1836.BASIC);
        assertEquals(List.of(), lines);
    }
}
