// Stand-in for Minecraft's recipe book category (net.minecraft.world.item.crafting.RecipeBookCategory): the recipe
// book tab a recipe shows under.
package net.minecraft.world.item.crafting;

public record RecipeBookCategory(String name) {
}
