// Stand-in for Minecraft's DataFixTypes; the stand-in fixes no data.
package net.minecraft;

public enum class_4284 {
    field_19212
}
