// Stand-in for Minecraft's recipe book kind (net.minecraft.world.inventory.RecipeBookType): which recipe book a menu shows.
package net.minecraft.world.inventory;

public enum RecipeBookType { FURNACE, SMOKER }
