// Stand-in for Minecraft's BlockRenderLayer: only the layer Teleport Doors sets.
package net.minecraft;

public enum class_11515 {
    field_60926
}
