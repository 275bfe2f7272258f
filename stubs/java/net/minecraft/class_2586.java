// Stand-in for Minecraft's BlockEntity: data kept at a block position, saved through write and read views.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_2586 {
    @Nullable
    protected class_1937 field_11863;
    protected final class_2338 field_11867;
    private class_2680 cachedState;

    public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
        this.field_11867 = pos;
        this.cachedState = state;
    }

    /** The stand-in saves every block entity whenever the world is saved, so nothing needs marking. */
    public void method_5431() {}

    public class_2680 method_11010() {
        return cachedState;
    }

    void setCachedState(class_2680 state) {
        this.cachedState = state;
    }

    protected void method_11007(class_11372 view) {}

    protected void method_11014(class_11368 view) {}

    public final class_2487 method_38244(class_7225.class_7874 registries) {
        class_2487 nbt = new class_2487();
        method_11007(new class_11372(nbt));
        return nbt;
    }

    void read(class_2487 nbt) {
        method_11014(new class_11368(nbt));
    }

    @Nullable
    public class_2596<class_2602> method_38235() {
        return null;
    }

    public class_2487 method_16887(class_7225.class_7874 registries) {
        return new class_2487();
    }
}
