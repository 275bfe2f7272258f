/*
 * Defines a custom crafting recipe that turns six matching planks, a centre item and one dye into
 * a teleport door item. tryParse reads the grid into a Parsed record and is used by both matches
 * and craft. matches also asks the door registry state how many doors already exist for the
 * resulting (door, dye) key. craft writes the door id, dye name and colour into the item's custom
 * data for the door item and block entity to read. method_8116 and method_8115 cast the input to
 * class_9694 and pass it to craft and matches.
 */
package jason.teleportdoors.content.door.recipe;

import jason.teleportdoors.domain.doorlink.DoorKey;
import jason.teleportdoors.domain.doorlink.DoorLink;
import jason.teleportdoors.persistence.doorlink.DoorRegistryState;
import jason.teleportdoors.registry.ModItems;
import jason.teleportdoors.registry.ModNbtKeys;
import jason.teleportdoors.registry.ModRecipes;
import jason.teleportdoors.registry.ModServices;
import jason.teleportdoors.service.DoorRegistryService;

import java.util.List;
import java.util.Optional;

import net.minecraft.class_1767;
import net.minecraft.class_1769;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1852;
import net.minecraft.class_1865;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_7225;
import net.minecraft.class_7710;
import net.minecraft.class_7923;
import net.minecraft.class_9279;
import net.minecraft.class_9334;
import net.minecraft.class_9694;
import net.minecraft.class_9695;

public final class TeleportDoorRecipe extends class_1852 {

    public TeleportDoorRecipe(class_7710 category) {
        super(category);
    }

    public boolean matches(class_9694 input, class_1937 world) {
        Optional<Parsed> parsedOpt = tryParse(input);
        if (parsedOpt.isEmpty()) return false;

        // Limit max 2 pro (door,dye)
        if (world instanceof class_3218 serverWorld) {
            Parsed parsed = parsedOpt.get();
            DoorKey key = new DoorKey(parsed.doorId, parsed.dyeName);

            DoorRegistryState state = ModServices.DOOR_REPO.get(serverWorld);
            int placed = countValidPlacedDoors(serverWorld, state, key);
            int reserved = state.reservedCount(key);

            return placed + reserved < 2;
        }

        // On any other world type the limit is not checked and any valid pattern matches.
        return true;
    }

    public class_1799 craft(class_9694 input, class_7225.class_7874 registries) {
        Optional<Parsed> parsedOpt = tryParse(input);
        // A grid that fails parsing yields field_8037 instead of a door item.
        if (parsedOpt.isEmpty()) return class_1799.field_8037;

        Parsed parsed = parsedOpt.get();
        class_1799 out = new class_1799(ModItems.TELEPORT_DOOR_ITEM);

        class_2487 data = new class_2487();

        // The door id is stored as its string form, and ModNbtKeys.DYE holds the name from
        // method_15434, which the tooltip shows and DoorKey uses.
        data.method_10582(ModNbtKeys.DOOR_ID, parsed.doorId.toString());
        data.method_10582(ModNbtKeys.DYE, parsed.dyeName);
        data.method_10569(ModNbtKeys.DOOR_COLOR_RGB, parsed.colorRgb);

        out.method_57379(class_9334.field_49628, class_9279.method_57456(data));
        return out;
    }

    @Override
    public class_1865<? extends class_1852> method_8119() {
        return ModRecipes.TELEPORT_DOOR;
    }

    /**
     * Returns 0, 1 or 2: each of the link's two endpoints counts only if it is present and
     * DoorRegistryService.isValidDoorEndpoint accepts it for this key.
     */
    private static int countValidPlacedDoors(class_3218 world, DoorRegistryState state, DoorKey key) {
        DoorLink link = state.links().get(key);
        if (link == null) return 0;

        int count = 0;
        if (link.a().isPresent() && DoorRegistryService.isValidDoorEndpoint(world, key, link.a().get())) count++;
        if (link.b().isPresent() && DoorRegistryService.isValidDoorEndpoint(world, key, link.b().get())) count++;
        return count;
    }

    // ---- Parsing & Validation ----

    private static final class Parsed {
        final class_2960 doorId;
        final String dyeName;
        final int colorRgb;

        Parsed(class_2960 doorId, String dyeName, int colorRgb) {
            this.doorId = doorId;
            this.dyeName = dyeName;
            this.colorRgb = colorRgb;
        }
    }

    /**
     * Stacks are read row-major with index x + y * width; with width 3 the planks sit at 0, 2, 3,
     * 5, 6, 8, the centre at 4, the top middle at 1 and the bottom middle at 7.
     */
    private static Optional<Parsed> tryParse(class_9694 input) {
        int width = input.method_59991();
        int height = input.method_59992();
        // Grids smaller than 3 by 3, or a stack list shorter than width * height, cannot hold the
        // pattern, and this check also keeps the index reads below in range.
        if (width < 3 || height < 3) return Optional.empty();

        List<class_1799> stacks = input.method_59989();
        if (stacks.size() < width * height) return Optional.empty();

        class_1799 s00 = stacks.get(0),     s10 = stacks.get(1),     s20 = stacks.get(2);
        class_1799 s01 = stacks.get(width), s11 = stacks.get(1+width),s21 = stacks.get(2+width);
        class_1799 s02 = stacks.get(2*width),s12 = stacks.get(1+2*width),s22 = stacks.get(2+2*width);

        if (!isPlank(s00) || !isPlank(s20) || !isPlank(s01) || !isPlank(s21) || !isPlank(s02) || !isPlank(s22)) {
            return Optional.empty();
        }
        class_1792 plankItem = s00.method_7909();
        // All six side cells must hold the same plank item as the top-left cell, not just any item
        // from the plank list.
        if (s20.method_7909() != plankItem || s01.method_7909() != plankItem || s21.method_7909() != plankItem
                || s02.method_7909() != plankItem || s22.method_7909() != plankItem) {
            return Optional.empty();
        }

        if (!isItem(s11, class_1802.field_8634)) return Optional.empty();

        boolean topIsDye = isDye(s10);
        boolean bottomIsDye = isDye(s12);
        // Exactly one of the top-middle and bottom-middle cells may be a dye; both or neither is
        // rejected, and the other cell must be empty.
        if (topIsDye == bottomIsDye) return Optional.empty();

        class_1799 other = topIsDye ? s12 : s10;
        if (!isEmpty(other)) return Optional.empty();

        class_1767 dyeColor = topIsDye ? asDyeColor(s10) : asDyeColor(s12);
        if (dyeColor == null) return Optional.empty();

        // Returns null for a plank that has no door mapping, which rejects the grid.
        class_2960 doorId = mapPlanksToDoorItemId(plankItem);
        if (doorId == null) return Optional.empty();

        int rgb = dyeToRgb(dyeColor);
        return Optional.of(new Parsed(doorId, dyeColor.method_15434(), rgb));
    }

    private static boolean isItem(class_1799 st, class_1792 item) {
        return st != null && !st.method_7960() && st.method_7909() == item;
    }

    private static boolean isEmpty(class_1799 st) {
        return st == null || st.method_7960();
    }

    private static boolean isDye(class_1799 st) {
        return st != null && !st.method_7960() && st.method_7909() instanceof class_1769;
    }

    private static class_1767 asDyeColor(class_1799 st) {
        if (st == null || st.method_7960()) return null;
        class_1792 it = st.method_7909();
        if (it instanceof class_1769 dye) return dye.method_7802();
        return null;
    }

    /**
     * The items accepted here match the twelve branches of mapPlanksToDoorItemId, so a plank added
     * to one list must also be added to the other.
     */
    private static boolean isPlank(class_1799 st) {
        if (st == null || st.method_7960()) return false;
        class_1792 it = st.method_7909();
        return it == class_1802.field_8118
                || it == class_1802.field_8113
                || it == class_1802.field_8191
                || it == class_1802.field_8842
                || it == class_1802.field_8651
                || it == class_1802.field_8404
                || it == class_1802.field_37507
                || it == class_1802.field_42687
                || it == class_1802.field_40213
                || it == class_1802.field_22031
                || it == class_1802.field_54601
                || it == class_1802.field_22032;
    }

    private static class_2960 mapPlanksToDoorItemId(class_1792 plankItem) {
        class_1792 door;
        if (plankItem == class_1802.field_8118) door = class_1802.field_8691;
        else if (plankItem == class_1802.field_8113) door = class_1802.field_8165;
        else if (plankItem == class_1802.field_8191) door = class_1802.field_8438;
        else if (plankItem == class_1802.field_8842) door = class_1802.field_8199;
        else if (plankItem == class_1802.field_8651) door = class_1802.field_8758;
        else if (plankItem == class_1802.field_8404) door = class_1802.field_8517;
        else if (plankItem == class_1802.field_37507) door = class_1802.field_37528;
        else if (plankItem == class_1802.field_42687) door = class_1802.field_42705;
        else if (plankItem == class_1802.field_40213) door = class_1802.field_40222;
        else if (plankItem == class_1802.field_22031) door = class_1802.field_22010;
        else if (plankItem == class_1802.field_22032) door = class_1802.field_22009;
        else if (plankItem == class_1802.field_54601) door = class_1802.field_54619;
        else door = null;

        if (door == null) return null;
        // The result is the registry id of the door item, not of the plank, and craft stores it as
        // DOOR_ID.
        return class_7923.field_41178.method_10221(door);
    }

    /**
     * Gives the RGB value for each dye constant; craft stores it as DOOR_COLOR_RGB.
     */
    private static int dyeToRgb(class_1767 c) {
        return switch (c) {
            case field_7952 -> 0xF9FFFE;
            case field_7946 -> 0xF9801D;
            case field_7958 -> 0xC74EBD;
            case field_7951 -> 0x3AB3DA;
            case field_7947 -> 0xFED83D;
            case field_7961 -> 0x80C71F;
            case field_7954 -> 0xF38BAA;
            case field_7944 -> 0x474F52;
            case field_7967 -> 0x9D9D97;
            case field_7955 -> 0x169C9C;
            case field_7945 -> 0x8932B8;
            case field_7966 -> 0x3C44AA;
            case field_7957 -> 0x835432;
            case field_7942 -> 0x5E7C16;
            case field_7964 -> 0xB02E26;
            case field_7963 -> 0x1D1D21;
        };
    }

    /**
     * The cast to class_9694 lets tryParse use the grid width, height and stack list.
     */
    public class_1799 method_8116(class_9695 input, class_7225.class_7874 registries) {
        return craft((class_9694) input, registries);
    }

    public boolean method_8115(class_9695 input, class_1937 world) {
        return matches((class_9694) input, world);
    }
}
