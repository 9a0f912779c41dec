// Stand-in for Minecraft's campfire recipe (net.minecraft.world.item.crafting.CampfireCookingRecipe): food a campfire
// cooks (file type "minecraft:campfire_cooking", cookingtime default 100).
package net.minecraft.world.item.crafting;

import com.mojang.serialization.MapCodec;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.Items;

/**
 * Binds the cooking-recipe fields to the campfire serializer, type, book tab and icon;
 * RecipeManager.getRecipeFor selects these recipes by getType().
 */
public class CampfireCookingRecipe extends AbstractCookingRecipe {
	public static final MapCodec<CampfireCookingRecipe> MAP_CODEC = cookingMapCodec(CampfireCookingRecipe::new, 100);

	public CampfireCookingRecipe(Recipe.CommonInfo commonInfo, CookingBookInfo bookInfo, Ingredient input, ItemStackTemplate result, float experience, int cookingTime) {
		super(commonInfo, bookInfo, input, result, experience, cookingTime);
	}

	@Override protected Item furnaceIcon() { return Items.CAMPFIRE; }
	@Override public RecipeBookCategory recipeBookCategory() { return RecipeBookCategories.CAMPFIRE; }
	@Override public RecipeSerializer<CampfireCookingRecipe> getSerializer() { return RecipeSerializer.CAMPFIRE_COOKING_RECIPE; }
	@Override public RecipeType<CampfireCookingRecipe> getType() { return RecipeType.CAMPFIRE_COOKING; }
}
