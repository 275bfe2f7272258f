// Stand-in for Minecraft's WriteView: writes into an NBT compound.
package net.minecraft;

public final class class_11372 {
    private final class_2487 nbt;

    class_11372(class_2487 nbt) {
        this.nbt = nbt;
    }

    public void method_71469(String key, String value) {
        nbt.put(key, value);
    }

    public void method_71465(String key, int value) {
        nbt.put(key, value);
    }

    public void method_71472(String key, boolean value) {
        nbt.put(key, value);
    }
}
