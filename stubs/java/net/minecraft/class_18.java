// Stand-in for Minecraft's PersistentState.
package net.minecraft;

public abstract class class_18 {
    /** The stand-in saves every loaded state whenever the world is saved, so nothing needs marking. */
    public void method_80() {}
}
