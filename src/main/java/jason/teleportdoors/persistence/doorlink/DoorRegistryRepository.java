/*
 * Gives each server world its own DoorRegistryState through method_17983().method_17924, using a
 * TYPE that pairs the save id, a no-argument constructor, the CODEC and a class_4284 constant.
 */
package jason.teleportdoors.persistence.doorlink;

import net.minecraft.class_10741;
import net.minecraft.class_3218;
import net.minecraft.class_4284;

public final class DoorRegistryRepository {
    private static final String STATE_ID = "teleport_doors_registry";

    private static final class_10741<DoorRegistryState> TYPE =
            new class_10741<>(
                    STATE_ID,
                    DoorRegistryState::new,
                    DoorRegistryState.CODEC,
                    class_4284.field_19212
            );

    public DoorRegistryState get(class_3218 world) {
        return world.method_17983().method_17924(TYPE);
    }
}
