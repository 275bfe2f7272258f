/*
 * Defines a door block that adds a boolean LINKED state and keeps its door key (door id plus dye)
 * in a block entity that exists only on the lower half. On placement, the server reads the key
 * from the item's custom data. If the key is missing or invalid, the door is removed. Otherwise
 * the key is stored and registered with DOOR_SERVICE, and a linked result sets LINKED on both
 * partner doors. On removal, the partner's LINKED is cleared and the door is unregistered. Drops
 * write the key back onto the item, so placing the item again restores the same signature.
 */
package jason.teleportdoors.content.door.block;

import jason.teleportdoors.content.door.blockentity.TeleportDoorBlockEntity;
import jason.teleportdoors.registry.ModNbtKeys;
import jason.teleportdoors.registry.ModServices;
import jason.teleportdoors.service.DoorRegistryService;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_181;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_2756;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_4970;
import net.minecraft.class_8177;
import net.minecraft.class_8567;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

import org.jetbrains.annotations.Nullable;

/**
 * Base teleport door block with custom linking logic.
 * - BlockEntity is created only for the LOWER half.
 * - Door data (registration + dye + linked state) is managed by the lower part of the door.
 */
public final class TeleportDoorBlock extends class_2323 implements class_2343 {
    /**
     * Starts false through the constructor. It changes only through setLinked, which placement and
     * partner removal call.
     */
    public static final class_2746 LINKED = class_2746.method_11825("linked");

    /**
     * Creates a teleport door block with the given settings.
     *
     * @param settings block settings
     */
    public TeleportDoorBlock(class_4970.class_2251 settings) {
        super(class_8177.field_42823, settings);
        // Takes the inherited default state and sets LINKED to false. This needs LINKED to be in
        // the state definition, which method_9515 adds.
        this.method_9590(this.method_9595().method_11664()
                .method_11657(LINKED, false));
    }

    /**
     * Adds {@link #LINKED} to the block state definition.
     *
     * @param builder state manager builder
     */
    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        super.method_9515(builder);
        // Added after super so the inherited door properties stay in place. Without this, every
        // method_11657(LINKED, ...) call on a state would throw.
        builder.method_11667(LINKED);
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        // Returns null for the upper half, so each door has one block entity. Code that starts
        // from the upper half shifts down to find it.
        if (state.method_11654(field_10946) != class_2756.field_12607) {
            return null;
        }
        return new TeleportDoorBlockEntity(pos, state);
    }

    /**
     * Called after placement.
     * Validates signature data, registers the door (LOWER only) and updates the {@code linked} property.
     */
    @Override
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, @Nullable class_1309 placer, class_1799 stack) {
        super.method_9567(world, pos, state, placer, stack);
        // Nothing after this line runs on the client. Key handling and registration happen only in
        // a server world.
        if (!(world instanceof class_3218 serverWorld)) return;

        // Only a lower-half state does the registration work.
        if (state.method_11654(field_10946) != class_2756.field_12607) {
            return;
        }

        class_2586 be = serverWorld.method_8321(pos);
        if (!(be instanceof TeleportDoorBlockEntity door)) return;

        // Read signature from ItemStack CUSTOM_DATA
        class_2487 nbt = readCustomData(stack);
        // An item with no custom data cannot carry a key, so both halves are broken again. A
        // server-player placer gets an overlay message.
        if (nbt == null) {
            removeWholeDoor(serverWorld, pos);
            if (placer instanceof class_3222 p) {
                p.method_7353(class_2561.method_43470("Diese Teleport-Tür hat keine Signatur-Daten."), true);
            }
            return;
        }

        String doorIdStr = nbt.method_10558(ModNbtKeys.DOOR_ID).orElse(null);
        String dye = nbt.method_10558(ModNbtKeys.DYE).orElse(null);

        // An absent or blank id or dye is handled the same way as missing data.
        if (doorIdStr == null || doorIdStr.isBlank() || dye == null || dye.isBlank()) {
            removeWholeDoor(serverWorld, pos);
            if (placer instanceof class_3222 p) {
                p.method_7353(class_2561.method_43470("Diese Teleport-Tür hat keine Signatur-Daten."), true);
            }
            return;
        }

        final class_2960 doorId;
        // Parsing throws on an invalid identifier, for example one containing a space or capital
        // letters. The door is then removed and the message quotes the raw string.
        try {
            doorId = class_2960.method_60654(doorIdStr);
        } catch (Exception ex) {
            removeWholeDoor(serverWorld, pos);
            if (placer instanceof class_3222 p) {
                p.method_7353(class_2561.method_43470("Ungültige Tür-Signatur: " + doorIdStr), true);
            }
            return;
        }

        // The key must be stored first, because the ifPresent below reads it back from the block
        // entity. LINKED starts false until the service result is known.
        door.setDoorKey(doorId, dye);
        setLinked(serverWorld, pos, false);

        door.getDoorKey().ifPresent(key -> {
            // DENIED_LIMIT_REACHED removes the new door. REGISTERED_AND_LINKED looks up the
            // partner's lower position. Any other result leaves the door unlinked.
            var serviceResult = ModServices.DOOR_SERVICE.register(serverWorld, key, pos);

            if (serviceResult == DoorRegistryService.RegisterResult.DENIED_LIMIT_REACHED) {
                removeWholeDoor(serverWorld, pos);
                if (placer instanceof class_3222 p) {
                    p.method_7353(class_2561.method_43470("Dieses Türpaar existiert bereits."), true);
                }
                return;
            }

            if (serviceResult == DoorRegistryService.RegisterResult.REGISTERED_AND_LINKED) {
                var partner = ModServices.DOOR_SERVICE.partner(serverWorld, key, pos);
                // Both doors are flagged only when the service returns a partner position. The
                // "connected" message is sent either way.
                partner.ifPresent(partnerLower -> {
                    setLinked(serverWorld, pos, true);
                    setLinked(serverWorld, partnerLower, true);
                });
                if (placer instanceof class_3222 p) {
                    p.method_7353(class_2561.method_43470("Teleport-Tür verbunden."), true);
                }
            } else {
                setLinked(serverWorld, pos, false);
            }
        });
    }

    /**
     * Unregisters the door and clears the partner's link state.
     */
    @Override
    public void method_66388(class_2680 state, class_3218 world, class_2338 pos, boolean moved) {
        // Resolves the lower half from either half, so breaking the top still unregisters the
        // door. The partner is looked up before unregister, while this door's entry is still in
        // the service.
        class_2338 lower = state.method_11654(field_10946) == class_2756.field_12607 ? pos : pos.method_10074();
        class_2586 be = world.method_8321(lower);
        if (be instanceof TeleportDoorBlockEntity door) {
            door.getDoorKey().ifPresent(key -> {
                ModServices.DOOR_SERVICE.partner(world, key, lower)
                        .ifPresent(partnerLower -> setLinked(world, partnerLower, false));
                ModServices.DOOR_SERVICE.unregister(world, key, lower);
            });
        }
        super.method_66388(state, world, pos, moved);
    }

    /**
     * Drops are configured per-half to avoid item duplication (only LOWER drops),
     * and the signature data is attached to the dropped item stack(s).
     */
    @Override
    protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
        // The upper half drops nothing, so breaking a door yields one item, not two.
        if (state.method_11654(field_10946) != class_2756.field_12607) {
            return List.of();
        }

        List<class_1799> baseDrops = super.method_9560(state, builder);
        List<class_1799> drops;
        // If the loot table yields nothing, one door item is created so the key still has a stack
        // to travel on.
        if (baseDrops.isEmpty()) {
            drops = new ArrayList<>(1);
            drops.add(new class_1799(this.method_8389(), 1));
        } else {
            drops = baseDrops;
        }

        // The block entity comes from the loot context. If it is absent or of another type, plain
        // items drop with no signature.
        class_2586 be = builder.method_51876(class_181.field_1228);
        if (!(be instanceof TeleportDoorBlockEntity door)) {
            return drops;
        }

        door.getDoorKey().ifPresent(key -> {
            class_2487 data = new class_2487();
            data.method_10582(ModNbtKeys.DOOR_ID, key.doorBlockId().toString());
            data.method_10582(ModNbtKeys.DYE, key.dyeColor());

            // Only stacks of this block's item get the data, under the same DOOR_ID and DYE keys
            // that placement reads, so the key survives the round trip.
            for (class_1799 stack : drops) {
                if (stack.method_31574(this.method_8389())) {
                    stack.method_57379(class_9334.field_49628, class_9279.method_57456(data));
                }
            }
        });

        return drops;
    }

    /**
     * Extracts custom item data attached to the stack.
     *
     * @return NBT data or {@code null} if absent
     */
    @Nullable
    private static class_2487 readCustomData(class_1799 stack) {
        var comp = stack.method_58694(class_9334.field_49628);
        // A missing component returns null, which placement treats as "no signature data".
        if (comp == null) return null;
        return comp.method_57461();
    }

    /**
     * Removes both halves of the door (used when registration/linking fails).
     */
    private static void removeWholeDoor(class_3218 world, class_2338 lowerPos) {
        // The lower half is broken with true and the upper with false, matching the drop rule that
        // only the lower half yields an item.
        world.method_22352(lowerPos, true);
        world.method_22352(lowerPos.method_10084(), false);
    }

    /**
     * Sets the {@code linked} blockstate for both halves if they are still teleport doors.
     * This prevents accidentally updating another block (e.g. vanilla door) in mixed scenarios.
     */
    private static void setLinked(class_3218 world, class_2338 lowerPos, boolean linked) {
        class_2680 lower = world.method_8320(lowerPos);
        class_2680 upper = world.method_8320(lowerPos.method_10084());

        // Both the block type and the property are checked, so a position now holding a different
        // block is left alone. Flag 3 sends the change to neighbors and clients.
        if (lower.method_26204() instanceof TeleportDoorBlock && lower.method_28498(LINKED)) {
            world.method_8652(lowerPos, lower.method_11657(LINKED, linked), 3);
        }
        if (upper.method_26204() instanceof TeleportDoorBlock && upper.method_28498(LINKED)) {
            world.method_8652(lowerPos.method_10084(), upper.method_11657(LINKED, linked), 3);
        }
    }
}
