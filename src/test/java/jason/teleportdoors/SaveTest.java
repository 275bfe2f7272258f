/*
 * Checks that the door registry outlives a restart: a second server on the same save folder reads
 * back the first server's link and reservation, and the restored link still teleports. Another
 * test decodes a hand-built saved compound to show which malformed entries and reservations are
 * skipped.
 */
package jason.teleportdoors;

import static org.junit.jupiter.api.Assertions.assertEquals;

import jason.teleportdoors.domain.doorlink.DoorKey;
import jason.teleportdoors.persistence.doorlink.DoorRegistryState;
import jason.teleportdoors.registry.ModServices;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SaveTest {
    private static final DoorKey OAK_RED = new DoorKey(class_2960.method_60654("minecraft:oak_door"), "red");

    @Test
    void linkedDoorsAndReservationsSurviveASaveAndRestart(@TempDir Path save) throws Exception {
        class_2338 a = new class_2338(0, 64, 0);
        class_2338 b = new class_2338(10, 64, 0);
        MinecraftServer before = TestHost.server(save);
        class_3222 placer = before.join(0.5, 64, -3);
        TestHost.place(placer, TestHost.door("minecraft:oak_door", "purple"), a);
        TestHost.place(placer, TestHost.door("minecraft:oak_door", "purple"), b);
        // The red key has a reservation but no doors, so only the reserved list carries it across
        // the restart.
        ModServices.DOOR_REPO.get(before.overworld()).reserve(OAK_RED, 1);
        before.save();

        MinecraftServer after = TestHost.server(save);
        class_3218 world = after.overworld();
        DoorRegistryState registry = ModServices.DOOR_REPO.get(world);
        assertEquals(1, registry.reservedCount(OAK_RED));
        assertEquals(Optional.of(a), registry.links().get(TestHost.OAK_PURPLE).partnerOf(b));
        assertEquals(List.of(true, true), TestHost.linked(world, a));

        TestHost.open(world, a);
        class_3222 walker = after.join(0.5, 64, 0.5);
        // One tick is enough: joining inside the already open door A counts as entering, and the
        // walker lands at z 1.7 in front of B.
        after.tick();
        assertEquals(List.of(10.5, 64.0, 1.7), List.of(walker.x, walker.y, walker.z));
    }

    @Test
    void malformedSavedEntriesAreSkipped() {
        // Of the four entries only the last is valid; the others have an invalid id, no id, or no
        // endpoint a.
        class_2499 entries = new class_2499();
        entries.add(entry(Map.of("doorId", "Bad Id!", "dye", "red", "a", 1L)));
        entries.add(entry(Map.of("dye", "red", "a", 1L)));
        entries.add(entry(Map.of("doorId", "minecraft:oak_door", "dye", "red")));
        entries.add(entry(Map.of("doorId", "minecraft:oak_door", "dye", "purple", "a", 5L)));
        class_2499 reserved = new class_2499();
        reserved.add(entry(Map.of("doorId", "minecraft:oak_door", "dye", "red", "count", 0)));
        reserved.add(entry(Map.of("doorId", "minecraft:oak_door", "count", 3)));
        // Purple with count 2 is read back; red reads 0 whether its zero-count entry was kept or
        // skipped.
        reserved.add(entry(Map.of("doorId", "minecraft:oak_door", "dye", "purple", "count", 2)));
        class_2487 saved = new class_2487();
        saved.method_10566("entries", entries);
        saved.method_10566("reserved", reserved);

        DoorRegistryState state = DoorRegistryState.CODEC.decode(saved);
        // Skipped entries do not stop decoding, so the purple key is still read.
        assertEquals(List.of(TestHost.OAK_PURPLE), List.copyOf(state.links().keySet()));
        // Endpoint a is unpacked from the long 5 with method_10092.
        assertEquals(Optional.of(class_2338.method_10092(5L)), state.links().get(TestHost.OAK_PURPLE).a());
        assertEquals(List.of(2, 0), List.of(state.reservedCount(TestHost.OAK_PURPLE), state.reservedCount(OAK_RED)));
    }

    private static class_2487 entry(Map<String, Object> values) {
        class_2487 entry = new class_2487();
        entry.putAll(values);
        return entry;
    }
}
