// Stand-in for Minecraft's recipe input (net.minecraft.world.item.crafting.RecipeInput): what a recipe is matched against.
package net.minecraft.world.item.crafting;

public interface RecipeInput {
}
