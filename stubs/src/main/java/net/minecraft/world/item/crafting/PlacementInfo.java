// Stand-in for Minecraft's recipe placement info (net.minecraft.world.item.crafting.PlacementInfo): the ingredients a
// recipe book would place into a station for the recipe.
package net.minecraft.world.item.crafting;

import java.util.List;

public record PlacementInfo(List<Ingredient> ingredients) {
	public static PlacementInfo create(List<Ingredient> ingredients) { return new PlacementInfo(List.copyOf(ingredients)); }
}
