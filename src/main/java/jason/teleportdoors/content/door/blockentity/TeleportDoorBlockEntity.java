/*
 * Stores the state of a placed teleport door: the door block id and dye name that form its
 * DoorKey, a colour value, and a linked-ready flag. Each setter that changes state goes through
 * markDirtyAndSync, which calls method_5431 and, on a class_3218 world, method_8413 for the
 * block's own position. method_11007 and method_11014 write and read the same four keys, and the
 * last two overrides supply the packet and tag built from this entity.
 */
package jason.teleportdoors.content.door.blockentity;

import jason.teleportdoors.domain.doorlink.DoorKey;
import jason.teleportdoors.registry.ModBlockEntities;

import java.util.Optional;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_7225;

public final class TeleportDoorBlockEntity extends class_2586 {
    private static final String KEY_DOOR_ID = "doorId";
    private static final String KEY_DYE = "dye";
    private static final String KEY_COLOR_RGB = "colorRgb";
    private static final String KEY_LINKED_READY = "linkedReady";

    /**
     * Together with dyeColor this forms the DoorKey; a null id or a null or blank dye leaves the
     * door without a key.
     */
    private class_2960 doorBlockId;
    private String dyeColor;
    private int colorRgb;
    private boolean linkedReady;

    public TeleportDoorBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.TELEPORT_DOOR_BE, pos, state);
        // Same value dyeToRgb in the recipe gives for field_7945, and the same default
        // method_11014 uses when the key is absent.
        this.colorRgb = 0x8932B8;
        this.linkedReady = false;
    }

    public Optional<DoorKey> getDoorKey() {
        if (doorBlockId == null) return Optional.empty();
        if (dyeColor == null || dyeColor.isBlank()) return Optional.empty();
        return Optional.of(new DoorKey(doorBlockId, dyeColor));
    }

    public Optional<String> getDyeName() {
        if (dyeColor == null || dyeColor.isBlank()) return Optional.empty();
        return Optional.of(dyeColor);
    }

    /**
     * Values are stored unchecked, so passing a blank dye makes getDoorKey return empty
     * afterwards.
     */
    public void setDoorKey(class_2960 doorId, String dye) {
        this.doorBlockId = doorId;
        this.dyeColor = dye;
        this.markDirtyAndSync();
    }

    public int getColorRgb() {
        return this.colorRgb;
    }

    public void setColorRgb(int rgb) {
        this.colorRgb = rgb;
        this.markDirtyAndSync();
    }

    public boolean isLinkedReady() {
        return this.linkedReady;
    }

    public void setLinkedReady(boolean ready) {
        // Returning when the value is unchanged skips the dirty-mark and the block update.
        if (this.linkedReady == ready) return;
        this.linkedReady = ready;
        this.markDirtyAndSync();
    }

    private void markDirtyAndSync() {
        this.method_5431();
        // Only a class_3218 world gets the method_8413 call, with the current state passed as both
        // old and new and flag 3; with no world or another world type only method_5431 runs.
        if (this.field_11863 instanceof class_3218 sw) {
            class_2680 s = this.method_11010();
            sw.method_8413(this.field_11867, s, s, 3);
        }
    }

    protected void method_11007(class_11372 view) {
        // Null fields are written as "", and method_11014 turns blank strings back into null, so a
        // keyless door stays keyless after a save and load.
        view.method_71469(KEY_DOOR_ID, this.doorBlockId == null ? "" : this.doorBlockId.toString());
        view.method_71469(KEY_DYE, this.dyeColor == null ? "" : this.dyeColor);
        view.method_71465(KEY_COLOR_RGB, this.colorRgb);
        view.method_71472(KEY_LINKED_READY, this.linkedReady);
    }

    protected void method_11014(class_11368 view) {
        String idStr = view.method_71428(KEY_DOOR_ID, "");
        if (idStr.isBlank()) {
            this.doorBlockId = null;
        } else {
            // An id string that method_60654 rejects becomes null instead of failing the load,
            // leaving the door without a key.
            try {
                this.doorBlockId = class_2960.method_60654(idStr);
            } catch (Exception ignored) {
                this.doorBlockId = null;
            }
        }

        String dye = view.method_71428(KEY_DYE, "");
        this.dyeColor = dye.isBlank() ? null : dye;
        this.colorRgb = view.method_71424(KEY_COLOR_RGB, 0x8932B8);
        this.linkedReady = view.method_71433(KEY_LINKED_READY, false);
    }

    @Override
    public class_2596<class_2602> method_38235() {
        return class_2622.method_38585(this);
    }

    @Override
    public class_2487 method_16887(class_7225.class_7874 registries) {
        return this.method_38244(registries);
    }
}
