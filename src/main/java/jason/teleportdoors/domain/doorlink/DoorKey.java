/*
 * Immutable value naming one door pair by its door block identifier and dye string, used as the
 * key into the registry state's link and reservation tables; equals and hashCode both use the two
 * fields, so keys built separately from the same id and dye match.
 */
package jason.teleportdoors.domain.doorlink;

import java.util.Objects;

import net.minecraft.class_2960;

public final class DoorKey {
    private final class_2960 doorBlockId;
    private final String dyeColor;

    /**
     * Both parts must be non-null; a null fails at once with a NullPointerException naming the
     * field.
     */
    public DoorKey(class_2960 doorBlockId, String dyeColor) {
        this.doorBlockId = Objects.requireNonNull(doorBlockId, "doorBlockId");
        this.dyeColor = Objects.requireNonNull(dyeColor, "dyeColor");
    }

    public class_2960 doorBlockId() {
        return this.doorBlockId;
    }

    public String dyeColor() {
        return this.dyeColor;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DoorKey other)) return false;
        return this.doorBlockId.equals(other.doorBlockId)
            && this.dyeColor.equals(other.dyeColor);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.doorBlockId, this.dyeColor);
    }

    @Override
    public String toString() {
        // Renders as the identifier, a pipe, then the dye string.
        return this.doorBlockId + "|" + this.dyeColor;
    }
}
