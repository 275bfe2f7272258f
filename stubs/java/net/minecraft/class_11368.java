// Stand-in for Minecraft's ReadView: reads from an NBT compound, with defaults for what is missing.
package net.minecraft;

public final class class_11368 {
    private final class_2487 nbt;

    class_11368(class_2487 nbt) {
        this.nbt = nbt;
    }

    public String method_71428(String key, String defaultValue) {
        return nbt.get(key) instanceof String s ? s : defaultValue;
    }

    public int method_71424(String key, int defaultValue) {
        return nbt.get(key) instanceof Integer i ? i : defaultValue;
    }

    public boolean method_71433(String key, boolean defaultValue) {
        return nbt.get(key) instanceof Boolean b ? b : defaultValue;
    }
}
