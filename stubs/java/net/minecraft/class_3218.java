// Stand-in for Minecraft's ServerWorld: players, time, saved data, and saving the world's blocks.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;

public final class class_3218 extends class_1937 {
    private final MinecraftServer server;
    private final List<class_3222> players = new ArrayList<>();
    private class_26 persistentStates = new class_26(new class_2487());
    private long time;

    public class_3218(MinecraftServer server) {
        this.server = server;
    }

    public MinecraftServer server() {
        return server;
    }

    public List<class_3222> method_18456() {
        return players;
    }

    public long method_75260() {
        return time;
    }

    public class_26 method_17983() {
        return persistentStates;
    }

    /** The stand-in has no clients to tell of a change. */
    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) {}

    /**
     * Ticking only advances the time here, whereas the game's world tick also runs block, entity
     * and weather updates.
     */
    public void tick() {
        time++;
    }

    public class_2487 save() {
        class_2487 nbt = new class_2487();
        nbt.method_10544("time", time);
        nbt.method_10566("data", persistentStates.save());
        class_2499 blocks = new class_2499();
        states.forEach((pos, state) -> {
            class_2487 block = new class_2487();
            block.method_10544("pos", pos.method_10063());
            block.method_10582("id", class_7923.field_41175.method_10221(state.method_26204()).toString());
            class_2487 properties = new class_2487();
            state.values().forEach((property, value) -> properties.method_10582(property.name(), String.valueOf(value)));
            block.method_10566("properties", properties);
            class_2586 blockEntity = blockEntities.get(pos);
            if (blockEntity != null) block.method_10566("blockEntity", blockEntity.method_38244(class_7225.class_7874.NONE));
            blocks.add(block);
        });
        nbt.method_10566("blocks", blocks);
        return nbt;
    }

    public void load(class_2487 nbt) {
        time = nbt.method_10537("time").orElse(0L);
        // Loading swaps in a new saved-data manager, so a state fetched before a load is not the
        // one written by a later save.
        persistentStates = new class_26(nbt.method_10562("data").orElseGet(class_2487::new));
        for (Object entry : nbt.method_10554("blocks").orElseGet(class_2499::new)) {
            class_2487 block = (class_2487) entry;
            class_2338 pos = class_2338.method_10092(block.method_10537("pos").orElseThrow());
            class_2680 state = class_7923.field_41175.get(class_2960.method_60654(block.method_10558("id").orElseThrow())).method_9564();
            class_2487 properties = block.method_10562("properties").orElseThrow();
            for (String name : properties.keySet()) state = state.with(name, properties.method_10558(name).orElseThrow());
            method_8652(pos, state, 3);
            block.method_10562("blockEntity").ifPresent(data -> blockEntities.get(pos).read(data));
        }
    }
}
