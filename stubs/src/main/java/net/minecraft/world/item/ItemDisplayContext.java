// Stand-in for Minecraft's item display context (net.minecraft.world.item.ItemDisplayContext): how an item model is
// shown; the mod draws items FIXED (as in an item frame).
package net.minecraft.world.item;

public enum ItemDisplayContext { FIXED }
