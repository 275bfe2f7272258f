// Stand-in for Minecraft's ServerPlayerEntity: the messages it is sent, and teleporting.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class class_3222 extends class_1657 {
    public record Message(class_2561 text, boolean overlay) {}

    public final List<Message> messages = new ArrayList<>();

    public class_3222(class_3218 world) {
        super(world);
    }

    public void method_7353(class_2561 message, boolean overlay) {
        messages.add(new Message(message, overlay));
    }

    /**
     * This always succeeds and just moves the player, ignoring the flags and resetCamera, unlike
     * the game.
     */
    public boolean method_48105(class_3218 world, double x, double y, double z, Set<?> flags, float yaw, float pitch, boolean resetCamera) {
        this.world = world;
        moveTo(x, y, z);
        this.yaw = yaw;
        this.pitch = pitch;
        return true;
    }
}
