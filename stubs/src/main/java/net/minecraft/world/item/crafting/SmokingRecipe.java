// Stand-in for Minecraft's smoking recipe (net.minecraft.world.item.crafting.SmokingRecipe): food a smoker cooks
// (file type "minecraft:smoking", cookingtime default 100).
package net.minecraft.world.item.crafting;

import com.mojang.serialization.MapCodec;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.Items;

public class SmokingRecipe extends AbstractCookingRecipe {
	public static final MapCodec<SmokingRecipe> MAP_CODEC = cookingMapCodec(SmokingRecipe::new, 100);

	public SmokingRecipe(Recipe.CommonInfo commonInfo, CookingBookInfo bookInfo, Ingredient input, ItemStackTemplate result, float experience, int cookingTime) {
		super(commonInfo, bookInfo, input, result, experience, cookingTime);
	}

	@Override protected Item furnaceIcon() { return Items.SMOKER; }
	@Override public RecipeBookCategory recipeBookCategory() { return RecipeBookCategories.SMOKER_FOOD; }
	@Override public RecipeSerializer<SmokingRecipe> getSerializer() { return RecipeSerializer.SMOKING_RECIPE; }
	@Override public RecipeType<SmokingRecipe> getType() { return RecipeType.SMOKING; }
}
