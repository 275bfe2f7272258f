/*
 * Drives the teleport door on a live test world by placing, breaking and walking. Two doors with
 * the same wood-and-dye key link and set LINKED on both halves; a third is removed and dropped
 * back, a broken door unlinks its partner, and endpoints with no door are pruned. The teleport
 * tests run the server tick by tick to pin down when stepping into an open linked door sends the
 * player to the partner.
 */
package jason.teleportdoors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import jason.teleportdoors.domain.doorlink.DoorLink;
import jason.teleportdoors.registry.ModNbtKeys;
import jason.teleportdoors.registry.ModServices;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import org.junit.jupiter.api.Test;

class DoorTest extends WorldTest {
    private static final class_2338 A = new class_2338(0, 64, 0);
    private static final class_2338 B = new class_2338(10, 64, 0);

    private DoorLink link() {
        return ModServices.DOOR_REPO.get(world).links().get(TestHost.OAK_PURPLE);
    }

    private List<Boolean> both(class_2338 first, class_2338 second) {
        List<Boolean> halves = new ArrayList<>(TestHost.linked(world, first));
        halves.addAll(TestHost.linked(world, second));
        return halves;
    }

    private void placePurpleOak(class_2338 lower) {
        TestHost.place(player, TestHost.door("minecraft:oak_door", "purple"), lower);
    }

    private boolean isAir(class_2338 lower) {
        return world.method_8320(lower).isAir() && world.method_8320(lower.method_10084()).isAir();
    }

    private void walkTo(double x, double z, int ticks) {
        player.moveTo(x, 64, z);
        for (int i = 0; i < ticks; i++) server.tick();
    }

    @Test
    void secondDoorOfAKeyLinksBoth() {
        placePurpleOak(A);
        // A lone door is recorded as one endpoint but stays unlinked, and nothing is announced.
        assertEquals(List.of(false, false), TestHost.linked(world, A));
        assertEquals(1, link().size());
        assertTrue(player.messages.isEmpty());

        placePurpleOak(B);
        assertEquals(List.of(true, true, true, true), both(A, B));
        assertEquals(Optional.of(A), link().partnerOf(B));
        assertEquals("Teleport-Tür verbunden.", TestHost.lastMessage(player));
    }

    @Test
    void rejectedDoorsAreRemovedWithTheirReason() {
        placePurpleOak(A);
        placePurpleOak(B);
        class_2338 third = new class_2338(20, 64, 0);
        // A third door for a full pair is removed at once, and one item with its signature is
        // dropped.
        placePurpleOak(third);
        assertTrue(isAir(third));
        assertEquals("Dieses Türpaar existiert bereits.", TestHost.lastMessage(player));
        assertEquals(1, world.droppedItems.size());
        class_2487 data = TestHost.customData(world.droppedItems.get(0));
        assertEquals("purple", data.method_10558(ModNbtKeys.DYE).orElseThrow());
        assertEquals(List.of(true, true, true, true), both(A, B));

        // A door item with no custom data, one with a blank dye, and one whose id has a space and
        // '!' are each refused at the same spot; the blank dye gets the same no-signature message
        // as missing data.
        class_1799 unsigned = new class_1799(TestHost.door("x", "y").method_7909());
        List<class_1799> refused = List.of(unsigned, TestHost.door("minecraft:oak_door", " "), TestHost.door("Bad Id!", "red"));
        List<String> reasons = List.of("Diese Teleport-Tür hat keine Signatur-Daten.",
                "Diese Teleport-Tür hat keine Signatur-Daten.", "Ungültige Tür-Signatur: Bad Id!");
        for (int i = 0; i < refused.size(); i++) {
            TestHost.place(player, refused.get(i), third);
            assertTrue(isAir(third));
            assertEquals(reasons.get(i), TestHost.lastMessage(player));
        }
    }

    @Test
    void breakingADoorUnlinksItsPartnerAndDropsOneSignedItem() {
        placePurpleOak(A);
        placePurpleOak(B);

        // Breaking the upper half removes the whole door at A; B stays registered alone and
        // unlinked.
        world.method_22352(A.method_10084(), true);
        assertTrue(isAir(A));
        assertEquals(List.of(false, false), TestHost.linked(world, B));
        assertEquals(1, link().size());
        assertEquals(1, world.droppedItems.size());
        class_1799 drop = world.droppedItems.get(0);
        class_2487 data = TestHost.customData(drop);
        assertEquals("minecraft:oak_door", data.method_10558(ModNbtKeys.DOOR_ID).orElseThrow());
        assertEquals("purple", data.method_10558(ModNbtKeys.DYE).orElseThrow());

        // The dropped item carries the same signature, so placing it again relinks A with B.
        TestHost.place(player, drop, A);
        assertEquals(List.of(true, true, true, true), both(A, B));
    }

    @Test
    void anEndpointWhoseDoorIsGoneIsPruned() {
        // Two endpoints, A and (5, 64, 0), are registered with no doors there, so the key looks
        // full before B is placed.
        DoorLink stale = ModServices.DOOR_REPO.get(world).links().computeIfAbsent(TestHost.OAK_PURPLE, key -> new DoorLink());
        stale.add(A);
        stale.add(new class_2338(5, 64, 0));

        // B is accepted because the empty endpoints are pruned: B becomes endpoint a, b stays
        // empty, and with no partner nothing links or is announced.
        placePurpleOak(B);
        assertEquals(List.of(false, false), TestHost.linked(world, B));
        assertEquals(List.of(Optional.of(B), Optional.empty()), List.of(link().a(), link().b()));
        assertTrue(player.messages.isEmpty(), "no link to announce");
    }

    private List<Double> at() {
        return List.of(player.x, player.y, player.z);
    }

    @Test
    void walkingIntoAnOpenLinkedDoorLandsInFrontOfThePartner() {
        placePurpleOak(A);
        // Yaw 90 when B is placed moves the landing to x 9.3, 1.2 from B's centre at 10.5, instead
        // of along z as in teleportRules; the player keeps the yaw.
        player.yaw = 90;
        placePurpleOak(B);
        TestHost.open(world, A);

        walkTo(0.5, 0.5, 1);
        assertEquals(List.of(9.3, 64.0, 0.5), at());
        assertEquals(90f, player.yaw);
    }

    @Test
    void teleportRules() {
        placePurpleOak(A);
        placePurpleOak(B);
        class_2338 unlinked = new class_2338(20, 64, 0);
        TestHost.place(player, TestHost.door("minecraft:oak_door", "red"), unlinked);
        TestHost.open(world, B);
        TestHost.open(world, unlinked);

        walkTo(20.5, 0.5, 1);
        assertEquals(List.of(20.5, 64.0, 0.5), at(), "unlinked door");
        walkTo(0.5, 0.5, 1);
        assertEquals(List.of(0.5, 64.0, 0.5), at(), "closed door");
        TestHost.open(world, A);
        // The player was already inside A when it opened, so nothing happens; entering afresh is
        // needed.
        walkTo(0.5, 0.5, 1);
        assertEquals(List.of(0.5, 64.0, 0.5), at(), "opened while standing in it");

        walkTo(0.5, -3, 1);
        walkTo(0.5, 0.5, 1);
        // The landing is 1.2 from B's centre along z: 0.5 + 1.2 = 1.7.
        assertEquals(List.of(10.5, 64.0, 1.7), at(), "stepped out and back in");
        // Seven ticks back in A do not send the player, but the eighth does, so an entry made
        // during the cooldown counts once the cooldown ends.
        walkTo(0.5, 0.5, 7);
        assertEquals(List.of(0.5, 64.0, 0.5), at(), "cooldown");
        walkTo(0.5, 0.5, 1);
        assertEquals(List.of(10.5, 64.0, 1.7), at(), "cooldown over");

        // Seventy ticks inside B itself send nothing; only leaving and re-entering B sends the
        // player back to A.
        walkTo(10.5, 0.5, 70);
        assertEquals(List.of(10.5, 64.0, 0.5), at(), "arrival grace, then still standing in the door");
        walkTo(10.5, -3, 1);
        walkTo(10.5, 0.5, 1);
        assertEquals(List.of(0.5, 64.0, 1.7), at());
    }
}
