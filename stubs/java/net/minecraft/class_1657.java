// Stand-in for Minecraft's PlayerEntity: a position, a look and an inventory of 36 slots.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public abstract class class_1657 extends class_1309 {
    protected class_1937 world;
    /**
     * Each player here gets a fresh random UUID. In Minecraft, a player's UUID comes from its game
     * profile.
     */
    private final UUID uuid = UUID.randomUUID();
    public double x;
    public double y;
    public double z;
    public float yaw;
    public float pitch;
    public boolean spectator;
    public boolean removed;
    public final List<class_1799> inventory = new ArrayList<>(Collections.nCopies(36, class_1799.field_8037));

    protected class_1657(class_1937 world) {
        this.world = world;
    }

    public class_1937 method_73183() {
        return world;
    }

    public boolean method_7325() {
        return spectator;
    }

    public boolean method_31481() {
        return removed;
    }

    public UUID method_5667() {
        return uuid;
    }

    public class_2338 method_24515() {
        return class_2338.ofFloored(x, y, z);
    }

    public float method_36455() {
        return pitch;
    }

    public void moveTo(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
