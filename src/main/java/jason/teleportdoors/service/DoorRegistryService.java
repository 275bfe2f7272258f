package jason.teleportdoors.service;

import jason.teleportdoors.content.door.blockentity.TeleportDoorBlockEntity;
import jason.teleportdoors.domain.doorlink.DoorKey;
import jason.teleportdoors.domain.doorlink.DoorLink;
import jason.teleportdoors.persistence.doorlink.DoorRegistryRepository;
import jason.teleportdoors.persistence.doorlink.DoorRegistryState;

import java.util.Optional;

import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_3218;

public final class DoorRegistryService {
    public enum RegisterResult {
        REGISTERED_AS_FIRST,
        REGISTERED_AND_LINKED,
        DENIED_LIMIT_REACHED
    }

    private final DoorRegistryRepository repo;

    public DoorRegistryService(DoorRegistryRepository repo) {
        this.repo = repo;
    }

    /**
     * Adds lowerPos to the link for key. The result reports whether it was the first entry, now
     * linked, or refused.
     */
    public RegisterResult register(class_3218 world, DoorKey key, class_2338 lowerPos) {
        DoorRegistryState state = repo.get(world);

        // One reservation is used up even when the registration is refused.
        state.consumeReservation(key, 1);
        DoorLink link = state.links().computeIfAbsent(key, k -> new DoorLink());

        // Clean stale endpoints first
        prune(world, key, link);

        int before = link.size();
        boolean added = link.add(lowerPos);

        if (!added) {
            // Clean up empty entry if needed
            if (link.size() == 0) state.links().remove(key);
            state.method_80();
            return RegisterResult.DENIED_LIMIT_REACHED;
        }

        state.method_80();
        return before == 0 ? RegisterResult.REGISTERED_AS_FIRST : RegisterResult.REGISTERED_AND_LINKED;
    }

    /** Drops a door from the registry. */
    public void unregister(class_3218 world, DoorKey key, class_2338 lowerPos) {
        DoorRegistryState state = repo.get(world);
        DoorLink link = state.links().get(key);
        if (link == null) return;

        // If the position was not found, pruning still removes entries whose doors are gone.
        boolean removed = link.remove(lowerPos);
        if (!removed) {
            // If the link contains a stale entry, prune it.
            prune(world, key, link);
        }

        if (link.size() == 0) state.links().remove(key);
        state.method_80();
    }

    /** Used by teleport logic to compute partner in the same world. */
    public Optional<class_2338> partner(class_3218 world, DoorKey key, class_2338 selfLowerPos) {
        DoorRegistryState state = repo.get(world);
        DoorLink link = state.links().get(key);
        if (link == null) return Optional.empty();

        prune(world, key, link);
        // An empty link is removed here, so later lookups return empty straight away.
        if (link.size() == 0) {
            state.links().remove(key);
            state.method_80();
            return Optional.empty();
        }

        state.method_80();
        return link.partnerOf(selfLowerPos);
    }

    /**
     * Removes any stored endpoints that do not currently correspond to a real TeleportDoorBlockEntity with the same DoorKey.
     */
    private static void prune(class_3218 world, DoorKey key, DoorLink link) {
        // b first: removing a moves b into a's slot, where a later check of b would miss it
        link.b().ifPresent(p -> {
            if (!isValidDoorEndpoint(world, key, p)) link.remove(p);
        });
        // a
        link.a().ifPresent(p -> {
            if (!isValidDoorEndpoint(world, key, p)) link.remove(p);
        });
    }

    public static boolean isValidDoorEndpoint(class_3218 world, DoorKey expectedKey, class_2338 lowerPos) {
        // If chunk isn't loaded, don't delete the link just because we can't verify yet.
        if (!world.method_22340(lowerPos)) return true;

        class_2586 be = world.method_8321(lowerPos);
        // A door entity without a key, or with a different key, counts as invalid.
        if (be instanceof TeleportDoorBlockEntity doorBe) {
            return doorBe.getDoorKey()
                    .map(expectedKey::equals)
                    .orElse(false);
        }
        return false;
    }
}
