// Stand-in for Minecraft's cooking recipe book group (net.minecraft.world.item.crafting.CookingBookCategory).
package net.minecraft.world.item.crafting;

public enum CookingBookCategory { FOOD, BLOCKS, MISC }
