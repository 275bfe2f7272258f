// Stand-in for Fabric Loader's game start: reads each fabric.mod.json and calls its entrypoints.
package net.fabricmc.loader.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.loader.impl.launch.knot.Knot;

public final class FabricLoader {
    private static boolean started;

    private FabricLoader() {}

    /** Calls the "main" entrypoints, then the "client" ones; once per JVM, as the game starts once. */
    public static synchronized void start() {
        if (started) return;
        started = true;
        for (Object entrypoint : entrypoints("main")) ((ModInitializer) entrypoint).onInitialize();
        for (Object entrypoint : entrypoints("client")) ((ClientModInitializer) entrypoint).onInitializeClient();
    }

    /** A datagen run: the game starts, then each "fabric-datagen" entrypoint gets a generator for output. */
    public static List<Object> runDatagen(Path output) {
        start();
        List<Object> entrypoints = entrypoints("fabric-datagen");
        for (Object entrypoint : entrypoints) {
            ((DataGeneratorEntrypoint) entrypoint).onInitializeDataGenerator(new FabricDataGenerator(output));
        }
        return entrypoints;
    }

    private static List<Object> entrypoints(String kind) {
        List<Object> entrypoints = new ArrayList<>();
        for (JsonObject mod : Knot.modJsons()) {
            JsonArray names = mod.getAsJsonObject("entrypoints").getAsJsonArray(kind);
            if (names == null) continue;
            for (JsonElement name : names) {
                try {
                    entrypoints.add(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create entrypoint " + name, e);
                }
            }
        }
        return entrypoints;
    }
}
