// Stand-in for Minecraft's server: one world that ticks, the data on the class path, saving and loading.
package net.minecraft.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1863;
import net.minecraft.class_1865;
import net.minecraft.class_2248;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/**
 * This stub holds one world, whereas Minecraft's server holds the overworld, the nether and the
 * end, so END_WORLD_TICK fires once per tick here. The world is saved with Java object
 * serialization to a single world.dat file, not as the NBT files that Minecraft writes.
 */
public class MinecraftServer {
    private final Path saveFile;
    private final class_3218 world = new class_3218(this);
    private final class_1863 recipes = new class_1863();

    public MinecraftServer(Path saveDirectory) {
        this.saveFile = saveDirectory.resolve("world.dat");
    }

    /** Reads the data packs on the class path and the saved world, if any, then fires SERVER_STARTED. */
    public void start() throws Exception {
        Map<class_2960, Set<class_2248>> blockTags = new HashMap<>();
        for (URL url : Collections.list(MinecraftServer.class.getClassLoader().getResources("data"))) {
            Path data = Path.of(url.toURI());
            try (Stream<Path> files = Files.walk(data)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".json")).toList()) {
                    // data/<namespace>/<kind>/<path>.json
                    String[] parts = data.relativize(file).toString().split("/", 3);
                    class_2960 id = class_2960.method_60655(parts[0], parts[2].substring(0, parts[2].length() - 5));
                    JsonObject json = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
                    if (parts[1].equals("recipe")) {
                        class_1865<?> serializer = class_7923.field_41189.get(class_2960.method_60654(json.get("type").getAsString()));
                        recipes.add(class_5321.method_29179(class_7924.field_52178, id), serializer.read(json));
                    } else if (parts[1].equals("tags") && id.path().startsWith("block/")) {
                        // Tag files of one path merge, as data packs do.
                        Set<class_2248> tag = blockTags.computeIfAbsent(
                                class_2960.method_60655(id.namespace(), id.path().substring(6)), k -> new HashSet<>());
                        json.getAsJsonArray("values").forEach(v -> tag.add(class_7923.field_41175.get(class_2960.method_60654(v.getAsString()))));
                    }
                }
            }
        }
        blockTags.forEach(class_7923.field_41175::setTag);
        if (Files.exists(saveFile)) {
            try (ObjectInputStream in = new ObjectInputStream(Files.newInputStream(saveFile))) {
                world.load((class_2487) in.readObject());
            }
        }
        ServerLifecycleEvents.SERVER_STARTED.listeners().forEach(listener -> listener.onServerStarted(this));
    }

    public void tick() {
        world.tick();
        ServerTickEvents.END_WORLD_TICK.listeners().forEach(listener -> listener.onEndTick(world));
    }

    public void save() throws IOException {
        try (ObjectOutputStream out = new ObjectOutputStream(Files.newOutputStream(saveFile))) {
            out.writeObject(world.save());
        }
    }

    public class_1863 method_3772() {
        return recipes;
    }

    public class_3218 overworld() {
        return world;
    }

    /** A player joins the world at the given position. */
    public class_3222 join(double x, double y, double z) {
        class_3222 player = new class_3222(world);
        player.moveTo(x, y, z);
        world.method_18456().add(player);
        return player;
    }
}
