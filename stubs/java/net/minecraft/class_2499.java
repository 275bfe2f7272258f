// Stand-in for Minecraft's NbtList.
package net.minecraft;

import java.util.ArrayList;
import java.util.Optional;

public final class class_2499 extends ArrayList<Object> {
    public Optional<class_2487> method_10602(int index) {
        // An index past the end throws here, whereas the game's list returns empty.
        return get(index) instanceof class_2487 c ? Optional.of(c) : Optional.empty();
    }
}
