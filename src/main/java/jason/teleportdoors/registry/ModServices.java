/*
 * Holds the shared service singletons, created once when the class initializes; DOOR_SERVICE is
 * given DOOR_REPO, so every registry access goes through that one repository.
 */
package jason.teleportdoors.registry;

import jason.teleportdoors.persistence.doorlink.DoorRegistryRepository;
import jason.teleportdoors.service.DoorRegistryService;
import jason.teleportdoors.service.TeleportService;

public final class ModServices {
    private ModServices() {}

    public static final DoorRegistryRepository DOOR_REPO =
            new DoorRegistryRepository();

    public static final DoorRegistryService DOOR_SERVICE =
            new DoorRegistryService(DOOR_REPO);

    /**
     * One instance keeps per-player cooldown and grace maps across all world ticks.
     */
    public static final TeleportService TELEPORT_SERVICE =
            new TeleportService();

    public static void register() {
        // touch triggers class init
    }
}
