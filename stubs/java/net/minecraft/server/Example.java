// The stand-in host's example run: the loader and a server start, then a player crafts two Teleport Doors,
// places them apart, opens one and walks into it.
package net.minecraft.server;

import java.nio.file.Files;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1714;
import net.minecraft.class_1747;
import net.minecraft.class_1767;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public final class Example {
    private Example() {}

    public static void main(String[] args) throws Exception {
        FabricLoader.start();
        MinecraftServer server = new MinecraftServer(Files.createTempDirectory("teleport-doors-world"));
        server.start();
        class_3218 world = server.overworld();
        class_3222 player = server.join(0.5, 64, 0.5);

        // Planks in the left and right columns, an ender pearl in the centre, a purple dye on top.
        class_1714 table = new class_1714(player);
        for (int cell : new int[] {0, 2, 3, 5, 6, 8}) table.setGrid(cell, new class_1799(class_1802.field_8118, 2));
        table.setGrid(4, new class_1799(class_1802.field_8634, 2));
        table.setGrid(1, new class_1799(class_1802.DYES.get(class_1767.field_7945), 2));
        table.method_7601(player, 0);
        class_1799 stack = player.inventory.stream().filter(s -> !s.method_7960()).findFirst().orElseThrow();
        System.out.println("Crafted " + stack.method_7947() + " x " + stack.method_7909());

        class_2338 here = new class_2338(0, 64, 2);
        ((class_1747) stack.method_7909()).place(player, stack, here);
        ((class_1747) stack.method_7909()).place(player, stack, new class_2338(10, 64, 2));
        player.messages.forEach(message -> System.out.println("Message: " + message.text().getString()));

        ((class_2323) world.method_8320(here).method_26204()).setOpen(world, here, true);
        player.moveTo(0.5, 64, 2.5);
        server.tick();
        System.out.printf("Landed at %.1f %.1f %.1f, yaw %.0f%n", player.x, player.y, player.z, player.yaw);
    }
}
