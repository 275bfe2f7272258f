// Stand-in for Minecraft's Formatting: only the colours Teleport Doors uses.
package net.minecraft;

public enum class_124 {
    field_1080,
    field_1068
}
