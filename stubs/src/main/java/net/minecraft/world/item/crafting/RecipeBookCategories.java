// Stand-in for Minecraft's recipe book categories (net.minecraft.world.item.crafting.RecipeBookCategories).
package net.minecraft.world.item.crafting;

/**
 * Holds only two categories and registers neither, where Minecraft registers each.
 */
public final class RecipeBookCategories {
	public static final RecipeBookCategory SMOKER_FOOD = new RecipeBookCategory("smoker_food");
	public static final RecipeBookCategory CAMPFIRE = new RecipeBookCategory("campfire");

	private RecipeBookCategories() {}
}
