/*
 * Holds one world's door links and reservation counts, and converts them to and from NBT. Links
 * map a DoorKey (door id plus dye) to a DoorLink whose endpoints are stored as slots a and b.
 * Reservations map a DoorKey to a positive count. CODEC reads through fromNbt and writes through
 * writeNbt. Both reservation methods call method_80 after a real change, while callers that edit
 * links() directly must call it themselves.
 */
package jason.teleportdoors.persistence.doorlink;

import com.mojang.serialization.Codec;

import jason.teleportdoors.domain.doorlink.DoorKey;
import jason.teleportdoors.domain.doorlink.DoorLink;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_18;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2960;

public final class DoorRegistryState extends class_18 {
    private static final String NBT_ENTRIES = "entries";
    private static final String NBT_RESERVED = "reserved";

    /**
     * This is the live map that links() returns, and DoorRegistryService adds, prunes and removes
     * entries on it directly.
     */
    private final Map<DoorKey, DoorLink> links = new HashMap<>();

    public Map<DoorKey, DoorLink> links() {
        return links;
    }

    /**
     * Reservation count for a doorKey (number of reserved slots).
     */
    private final Map<DoorKey, Integer> reserved = new HashMap<>();

    /**
     * A missing key reads as 0, because counts that fall to zero are removed rather than stored.
     */
    public int reservedCount(DoorKey key) {
        return reserved.getOrDefault(key, 0);
    }

    /**
     * A non-positive amount changes nothing; otherwise the amount is added to the current count,
     * so 2 reserved plus 3 gives 5.
     */
    public void reserve(DoorKey key, int amount) {
        if (amount <= 0) return;
        reserved.put(key, reservedCount(key) + amount);
        super.method_80();
    }

    /**
     * The key is removed once the result is not positive, so 2 reserved minus 3 gives -1, drops
     * the key and reads back as 0.
     */
    public void consumeReservation(DoorKey key, int amount) {
        if (amount <= 0) return;
        int cur = reservedCount(key);
        int next = cur - amount;
        if (next <= 0) reserved.remove(key);
        else reserved.put(key, next);
        super.method_80();
    }

    /**
     * Decoding a compound calls fromNbt; encoding goes through toNbt, which writes into a fresh
     * compound.
     */
    public static final Codec<DoorRegistryState> CODEC =
            class_2487.field_25128.xmap(
                    DoorRegistryState::fromNbt,
                    DoorRegistryState::toNbt
            );

    // ---- Codec glue ----
    private static class_2487 toNbt(DoorRegistryState state) {
        class_2487 tag = new class_2487();
        state.writeNbt(tag);
        return tag;
    }

    /**
     * A missing list reads as empty, and an entry lacking its tag, doorId or dye, or whose id
     * throws while parsing, is skipped rather than failing the whole load.
     */
    public static DoorRegistryState fromNbt(class_2487 nbt) {
        DoorRegistryState state = new DoorRegistryState();

        class_2499 entries = nbt.method_10554(NBT_ENTRIES).orElseGet(class_2499::new);
        for (int i = 0; i < entries.size(); i++) {
            class_2487 entryTag = entries.method_10602(i).orElse(null);
            if (entryTag == null) continue;

            String doorIdStr = entryTag.method_10558("doorId").orElse(null);
            String dye = entryTag.method_10558("dye").orElse(null);
            if (doorIdStr == null || dye == null) continue;

            class_2960 doorId;
            try {
                doorId = class_2960.method_60654(doorIdStr);
            } catch (Exception ex) {
                continue;
            }

            DoorKey key = new DoorKey(doorId, dye);
            DoorLink link = new DoorLink();

            // Endpoints are stored as packed longs under a and b; an absent key simply adds
            // nothing.
            entryTag.method_10537("a").ifPresent(pos -> link.add(class_2338.method_10092(pos)));
            entryTag.method_10537("b").ifPresent(pos -> link.add(class_2338.method_10092(pos)));

            // A link with no endpoints is not kept, which matches writeNbt never saving one.
            if (link.size() > 0) {
                state.links.put(key, link);
            }
        }

        class_2499 reservedList = nbt.method_10554(NBT_RESERVED).orElseGet(class_2499::new);
        for (int i = 0; i < reservedList.size(); i++) {
            class_2487 rTag = reservedList.method_10602(i).orElse(null);
            if (rTag == null) continue;

            String doorIdStr = rTag.method_10558("doorId").orElse(null);
            String dye = rTag.method_10558("dye").orElse(null);
            Integer countObj = rTag.method_10550("count").orElse(null);
            if (doorIdStr == null || dye == null || countObj == null) continue;

            int count = countObj;
            // Non-positive counts are dropped, so loaded counts stay positive as the two
            // reservation methods keep them.
            if (count <= 0) continue;

            class_2960 doorId;
            try {
                doorId = class_2960.method_60654(doorIdStr);
            } catch (Exception ex) {
                continue;
            }

            DoorKey key = new DoorKey(doorId, dye);
            state.reserved.put(key, count);
        }

        return state;
    }

    /**
     * Writes entries and reserved as two lists of compounds keyed by the doorId string and dye,
     * which is the shape fromNbt reads, and returns the compound it was given.
     */
    public class_2487 writeNbt(class_2487 nbt) {
        class_2499 entries = new class_2499();

        for (Map.Entry<DoorKey, DoorLink> e : links.entrySet()) {
            DoorKey key = e.getKey();
            DoorLink link = e.getValue();
            // Null or empty links are left out, so such a key is gone after a save and reload.
            if (link == null || link.size() == 0) continue;

            class_2487 t = new class_2487();
            t.method_10582("doorId", key.doorBlockId().toString());
            t.method_10582("dye", key.dyeColor());

            link.a().ifPresent(pos -> t.method_10544("a", pos.method_10063()));
            link.b().ifPresent(pos -> t.method_10544("b", pos.method_10063()));

            entries.add(t);
        }

        nbt.method_10566(NBT_ENTRIES, entries);

        class_2499 reservedList = new class_2499();
        for (Map.Entry<DoorKey, Integer> e : reserved.entrySet()) {
            DoorKey key = e.getKey();
            int count = e.getValue() == null ? 0 : e.getValue();
            if (count <= 0) continue;

            class_2487 t = new class_2487();
            t.method_10582("doorId", key.doorBlockId().toString());
            t.method_10582("dye", key.dyeColor());
            t.method_10569("count", count);
            reservedList.add(t);
        }
        nbt.method_10566(NBT_RESERVED, reservedList);

        return nbt;
    }
}
