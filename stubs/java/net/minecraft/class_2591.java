// Stand-in for Minecraft's BlockEntityType: a registered marker; blocks make their own block entities.
package net.minecraft;

public final class class_2591<T extends class_2586> {}
