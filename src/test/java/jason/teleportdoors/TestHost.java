package jason.teleportdoors;

import jason.teleportdoors.content.door.block.TeleportDoorBlock;
import jason.teleportdoors.domain.doorlink.DoorKey;
import jason.teleportdoors.registry.ModItems;
import jason.teleportdoors.registry.ModNbtKeys;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1747;
import net.minecraft.class_1767;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_9279;
import net.minecraft.class_9334;
import net.minecraft.server.MinecraftServer;

/** The host's part for the tests: the mod starts once per JVM, as the game does, and what it logged is kept. */
final class TestHost {
    interface Action {
        void run() throws Exception;
    }

    static final DoorKey OAK_PURPLE = new DoorKey(class_2960.method_60654("minecraft:oak_door"), "purple");
    static final String START_LOG = logOf(FabricLoader::start);

    private TestHost() {}

    static String logOf(Action action) {
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true, StandardCharsets.UTF_8));
        try {
            action.run();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        } finally {
            System.setErr(err);
        }
        return log.toString(StandardCharsets.UTF_8);
    }

    static MinecraftServer server(Path saveDirectory) throws Exception {
        MinecraftServer server = new MinecraftServer(saveDirectory);
        server.start();
        return server;
    }

    /** A 3x3 grid: the planks in the left and right columns, an ender pearl in the centre, the dye on top. */
    static class_1799[] grid(class_1792 planks, class_1767 dye, int count) {
        class_1799[] cells = new class_1799[9];
        for (int cell = 0; cell < 9; cell++) cells[cell] = cell % 3 == 1 ? class_1799.field_8037 : new class_1799(planks, count);
        cells[4] = new class_1799(class_1802.field_8634, count);
        cells[1] = new class_1799(class_1802.DYES.get(dye), count);
        return cells;
    }

    /** A Teleport Door item with the given signature, as crafting or breaking writes it. */
    static class_1799 door(String doorId, String dye) {
        class_2487 data = new class_2487();
        data.method_10582(ModNbtKeys.DOOR_ID, doorId);
        data.method_10582(ModNbtKeys.DYE, dye);
        class_1799 stack = new class_1799(ModItems.TELEPORT_DOOR_ITEM, 2);
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(data));
        return stack;
    }

    static class_2487 customData(class_1799 stack) {
        return stack.method_58694(class_9334.field_49628).method_57461();
    }

    static void place(class_3222 player, class_1799 stack, class_2338 pos) {
        ((class_1747) stack.method_7909()).place(player, stack, pos);
    }

    /** Opens the door at lower, as a player's use does. */
    static void open(class_1937 world, class_2338 lower) {
        ((class_2323) world.method_8320(lower).method_26204()).setOpen(world, lower, true);
    }

    /** The linked property of a door's lower and upper half. */
    static List<Boolean> linked(class_1937 world, class_2338 lower) {
        return List.of(world.method_8320(lower).method_11654(TeleportDoorBlock.LINKED),
                world.method_8320(lower.method_10084()).method_11654(TeleportDoorBlock.LINKED));
    }

    static String lastMessage(class_3222 player) {
        return player.messages.get(player.messages.size() - 1).text().getString();
    }
}
