/*
 * Holds the NBT key strings, each prefixed with tdoor:.
 */
package jason.teleportdoors.registry;

public final class ModNbtKeys {
    private ModNbtKeys() {}

    public static final String DOOR_ID = "tdoor:door_id";
    public static final String DYE = "tdoor:dye";
    public static final String DOOR_COLOR_RGB = "tdoor:color_rgb";
}
