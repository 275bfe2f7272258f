// Stand-in for Minecraft's RegistryWrapper; its WrapperLookup is passed through, never read.
package net.minecraft;

public interface class_7225 {
    interface class_7874 {
        class_7874 NONE = new class_7874() {};
    }
}
