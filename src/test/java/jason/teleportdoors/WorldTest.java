package jason.teleportdoors;

import java.nio.file.Path;

import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** Each test gets a fresh server, its world and a player standing a few blocks north of the origin. */
abstract class WorldTest {
    MinecraftServer server;
    class_3218 world;
    class_3222 player;

    @BeforeEach
    void startServer(@TempDir Path save) throws Exception {
        server = TestHost.server(save);
        world = server.overworld();
        player = server.join(0.5, 64, -3);
    }
}
