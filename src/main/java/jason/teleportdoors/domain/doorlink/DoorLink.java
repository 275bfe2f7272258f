/*
 * Mutable holder for up to two door positions of one link. Positions fill the first slot and then
 * the second; add refuses duplicates and a third position. remove clears a slot and moves a lone
 * survivor into the first slot. partnerOf answers only when both slots are filled.
 */
package jason.teleportdoors.domain.doorlink;

import java.util.Objects;
import java.util.Optional;

import net.minecraft.class_2338;

public final class DoorLink {
    private class_2338 first;
    private class_2338 second;

    public Optional<class_2338> a() {
        return Optional.ofNullable(this.first);
    }

    public Optional<class_2338> b() {
        return Optional.ofNullable(this.second);
    }

    public int size() {
        int s = 0;
        if (this.first != null) s++;
        if (this.second != null) s++;
        return s;
    }

    public boolean contains(class_2338 pos) {
        Objects.requireNonNull(pos);
        // pos is the receiver, so an empty slot compares as false instead of throwing.
        return pos.equals(this.first) || pos.equals(this.second);
    }

    /** Adds a position if there is room and it is not already present. */
    public boolean add(class_2338 pos) {
        Objects.requireNonNull(pos);
        // The duplicate check comes first, so adding the same position twice leaves size at 1 and
        // returns false.
        if (this.contains(pos)) return false;
        if (this.first == null) {
            this.first = pos;
            return true;
        }
        if (this.second == null) {
            this.second = pos;
            return true;
        }
        // Both slots are full, so a third position is refused.
        return false;
    }

    /** Removes a position if present. */
    public boolean remove(class_2338 pos) {
        Objects.requireNonNull(pos);
        if (pos.equals(this.first)) {
            this.first = null;
            // Example: with first A and second B, removing A leaves first B and second empty, so
            // a() then returns B.
            this.normalize();
            return true;
        }
        if (pos.equals(this.second)) {
            this.second = null;
            this.normalize();
            return true;
        }
        return false;
    }

    /** Returns the partner door if this link has exactly two doors. */
    public Optional<class_2338> partnerOf(class_2338 self) {
        Objects.requireNonNull(self);
        // A link holding only one door has no partner yet.
        if (this.first == null || this.second == null) return Optional.empty();
        if (self.equals(this.first)) return Optional.of(this.second);
        if (self.equals(this.second)) return Optional.of(this.first);
        // self is not one of this link's doors.
        return Optional.empty();
    }

    // Keeps a single remaining position in the first slot.
    private void normalize() {
        if (this.first == null && this.second != null) {
            this.first = this.second;
            this.second = null;
        }
    }
}
