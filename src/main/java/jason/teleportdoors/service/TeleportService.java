package jason.teleportdoors.service;

import jason.teleportdoors.content.door.block.TeleportDoorBlock;
import jason.teleportdoors.content.door.blockentity.TeleportDoorBlockEntity;
import jason.teleportdoors.domain.doorlink.DoorKey;
import jason.teleportdoors.registry.ModServices;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2756;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public final class TeleportService {

    /**
     * Minimum gap between checks for a player after a teleport: at tick 100 the next check is at
     * 108.
     */
    private static final int COOLDOWN_TICKS = 8;

    // If you arrive via teleport, suppress re-triggering the same door until this many ticks pass.
    // 60 ticks = 3 seconds.
    private static final int ARRIVAL_GRACE_TICKS = 60;

    private final Map<UUID, Long> nextAllowedTick = new HashMap<>();

    // Last door LOWER pos we used (start or end), per player (to prevent re-trigger while standing in same doorway)
    private final Map<UUID, class_2338> lastDoorLower = new HashMap<>();

    // Arrival suppression: which door lower pos we must NOT instantly re-trigger
    private final Map<UUID, ArrivalGrace> arrivalGrace = new HashMap<>();

    private record ArrivalGrace(class_2338 doorLower, long untilTick) {}

    public void tick(class_3218 world) {
        // Grace is removed once now reaches untilTick: with an arrival at tick 100 it ends at 160.
        long now = world.method_75260();

        for (class_3222 player : world.method_18456()) {
            // Players for which method_7325 or method_31481 is true are skipped.
            if (player.method_7325() || player.method_31481()) continue;

            UUID id = player.method_5667();

            // Expire arrival grace
            ArrivalGrace grace = arrivalGrace.get(id);
            if (grace != null && now >= grace.untilTick) {
                arrivalGrace.remove(id);
                grace = null;
            }

            long allowAt = nextAllowedTick.getOrDefault(id, 0L);
            // The cooldown check comes after grace expiry, so grace still runs out during a
            // cooldown.
            if (now < allowAt) continue;

            class_2338 feetPos = player.method_24515();
            // Checks the feet block first, then the block below it.
            Optional<class_2338> doorLower = findDoorLower(world, feetPos)
                    .or(() -> findDoorLower(world, feetPos.method_10074()));

            if (doorLower.isEmpty()) {
                // Leaving every door clears the record, so stepping back into the same door
                // triggers it again.
                lastDoorLower.remove(id);
                continue;
            }

            class_2338 lowerPos = doorLower.get();

            // If we're in grace and standing on the door we just arrived at, do nothing.
            if (grace != null && lowerPos.equals(grace.doorLower)) {
                // Keep lastDoorLower as that door so we don't “re-enter” it.
                lastDoorLower.put(id, lowerPos);
                continue;
            }

            // Still standing in the door we last used: don't re-trigger.
            class_2338 last = lastDoorLower.get(id);
            // A door is only acted on when the player newly enters it.
            if (lowerPos.equals(last)) continue;

            class_2680 lowerState = world.method_8320(lowerPos);
            if (!(lowerState.method_26204() instanceof TeleportDoorBlock)) continue;

            // When this property is false the door is recorded, so changing it while inside does
            // nothing until the player steps out and back in.
            if (!lowerState.method_11654(class_2323.field_10945)) {
                lastDoorLower.put(id, lowerPos);
                continue;
            }

            class_2586 be = world.method_8321(lowerPos);
            if (!(be instanceof TeleportDoorBlockEntity doorBe)) {
                lastDoorLower.put(id, lowerPos);
                continue;
            }

            Optional<DoorKey> keyOpt = doorBe.getDoorKey();
            if (keyOpt.isEmpty()) {
                lastDoorLower.put(id, lowerPos);
                continue;
            }

            // This can also prune the registry and drop links whose doors are gone.
            Optional<class_2338> partnerLowerOpt = ModServices.DOOR_SERVICE.partner(world, keyOpt.get(), lowerPos);
            if (partnerLowerOpt.isEmpty()) {
                lastDoorLower.put(id, lowerPos);
                continue;
            }

            class_2338 partnerLower = partnerLowerOpt.get();

            class_2680 partnerState = world.method_8320(partnerLower);
            if (!(partnerState.method_26204() instanceof TeleportDoorBlock)) {
                lastDoorLower.put(id, lowerPos);
                continue;
            }

            class_2350 facing = partnerState.method_11654(class_2323.field_10938);

            // The player lands 1.2 blocks out along facing from the door centre. With x = 10 and
            // method_10148() = 1, x is 10 + 0.5 + 1.2 = 11.7.
            double x = partnerLower.method_10263() + 0.5 + (facing.method_10148() * 1.2);
            double y = partnerLower.method_10264();
            double z = partnerLower.method_10260() + 0.5 + (facing.method_10165() * 1.2);

            float yaw = yawFromFacing(facing);
            float pitch = player.method_36455();

            player.method_48105(world, x, y, z, Set.of(), yaw, pitch, true);

            nextAllowedTick.put(id, now + COOLDOWN_TICKS);

            // Treat partner door as “current” so we don't instantly re-trigger while standing in it
            lastDoorLower.put(id, partnerLower);

            // Arming the grace period for the destination door
            arrivalGrace.put(id, new ArrivalGrace(partnerLower, now + ARRIVAL_GRACE_TICKS));
        }
    }

    /**
     * Returns the door's lower position, so both halves of a door resolve to the same position.
     */
    private static Optional<class_2338> findDoorLower(class_3218 world, class_2338 pos) {
        class_2680 state = world.method_8320(pos);
        if (!(state.method_26204() instanceof TeleportDoorBlock)) return Optional.empty();

        class_2756 half = state.method_11654(class_2323.field_10946);
        // Any half other than field_12607 is treated as the upper half, so the lower position is
        // one block down.
        return Optional.of(half == class_2756.field_12607 ? pos : pos.method_10074());
    }

    private static float yawFromFacing(class_2350 facing) {
        return switch (facing) {
            case field_11035 -> 0f;    // SOUTH (+Z)
            case field_11039 -> 90f;   // WEST (-X)
            case field_11043 -> 180f;  // NORTH (-Z)
            case field_11034 -> 270f;  // EAST (+X)
            // Any other facing falls back to 0.
            default -> 0f;
        };
    }
}
