/*
 * Checks that an iron axe is the right tool for the teleport door and mines it as fast as the
 * planks block. It checks this first with the tags the server loaded, then again after the
 * axe-mineable tag is cut down.
 */
package jason.teleportdoors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import jason.teleportdoors.registry.ModBlocks;

import java.nio.file.Path;
import java.util.Set;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2680;
import net.minecraft.class_3481;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AxeTest {
    @Test
    void axeMinesTheDoorAsItMinesOakPlanks(@TempDir Path save) throws Exception {
        TestHost.server(save);
        class_1799 axe = new class_1799(class_1802.IRON_AXE);
        class_2680 door = ModBlocks.TELEPORT_DOOR.method_9564();
        float planks = axe.method_7924(class_2246.field_10161.method_9564());
        assertTrue(axe.method_7951(door));
        assertEquals(planks, axe.method_7924(door));
        // A speed above 1 shows that the axe really speeds up planks, so the equality above cannot
        // pass with two plain speeds.
        assertTrue(planks > 1f);

        // Also when no data pack puts the door into #minecraft:mineable/axe.
        class_7923.field_41175.setTag(class_3481.field_33713.id(), Set.of(class_2246.field_10161));
        assertTrue(axe.method_7951(door));
        assertEquals(planks, axe.method_7924(door));
    }
}
