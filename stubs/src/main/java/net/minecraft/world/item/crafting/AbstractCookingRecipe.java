// Stand-in for Minecraft's cooking recipe (net.minecraft.world.item.crafting.AbstractCookingRecipe): one ingredient
// cooked into a result in cookingTime ticks, as furnaces, smokers and campfires do.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.level.Level;

/**
 * Recipe files are read as Minecraft reads them, except that an unknown "category" string makes
 * valueOf throw IllegalArgumentException while decoding, where Minecraft's codec returns a decode
 * error, and placementInfo builds a new PlacementInfo on each call, where Minecraft keeps the
 * first one.
 */
public abstract class AbstractCookingRecipe implements Recipe<SingleRecipeInput> {
	private final Recipe.CommonInfo commonInfo;
	private final CookingBookInfo bookInfo;
	private final Ingredient input;
	private final ItemStackTemplate result;
	private final float experience;
	private final int cookingTime;

	public AbstractCookingRecipe(Recipe.CommonInfo commonInfo, CookingBookInfo bookInfo, Ingredient input, ItemStackTemplate result,
			float experience, int cookingTime) {
		this.commonInfo = commonInfo;
		this.bookInfo = bookInfo;
		this.input = input;
		this.result = result;
		this.experience = experience;
		this.cookingTime = cookingTime;
	}

	public interface Factory<T extends AbstractCookingRecipe> {
		T create(Recipe.CommonInfo commonInfo, CookingBookInfo bookInfo, Ingredient input, ItemStackTemplate result, float experience, int cookingTime);
	}

	/** The file shape of a plain cooking recipe: ingredient, result, experience and cookingtime (default given). */
	protected static <T extends AbstractCookingRecipe> MapCodec<T> cookingMapCodec(Factory<T> factory, int defaultCookingTime) {
		return RecordCodecBuilder.mapCodec(i -> i.group(
			Recipe.CommonInfo.MAP_CODEC.forGetter(r -> new Recipe.CommonInfo(r.showNotification())),
			CookingBookInfo.MAP_CODEC.forGetter(r -> new CookingBookInfo(r.category(), r.group())),
			Ingredient.CODEC.fieldOf("ingredient").forGetter(AbstractCookingRecipe::input),
			ItemStackTemplate.CODEC.fieldOf("result").forGetter(AbstractCookingRecipe::result),
			Codec.FLOAT.fieldOf("experience").orElse(0.0F).forGetter(AbstractCookingRecipe::experience),
			Codec.INT.fieldOf("cookingtime").orElse(defaultCookingTime).forGetter(AbstractCookingRecipe::cookingTime)
		).apply(i, factory::create));
	}

	@Override
	public boolean matches(SingleRecipeInput in, Level level) { return input.test(in.item()); }

	public ItemStack assemble(SingleRecipeInput in) { return result.create(); }

	public boolean showNotification() { return commonInfo.showNotification(); }
	public CookingBookCategory category() { return bookInfo.category(); }
	public String group() { return bookInfo.group(); }
	public Ingredient input() { return input; }
	public ItemStackTemplate result() { return result; }
	public float experience() { return experience; }
	public int cookingTime() { return cookingTime; }
	public PlacementInfo placementInfo() { return PlacementInfo.create(java.util.List.of(input)); }

	/** The station's item the recipe book shows for the recipe. */
	protected abstract Item furnaceIcon();

	public abstract RecipeBookCategory recipeBookCategory();

	public abstract RecipeSerializer<? extends AbstractCookingRecipe> getSerializer();

	@Override
	public abstract RecipeType<? extends AbstractCookingRecipe> getType();

	/** Recipe book placement: category ("food", "blocks", "misc"; default misc) and group (default none). */
	public record CookingBookInfo(CookingBookCategory category, String group) {
		public static final MapCodec<CookingBookInfo> MAP_CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
			Codec.STRING.xmap(s -> CookingBookCategory.valueOf(s.toUpperCase(java.util.Locale.ROOT)), c -> c.name().toLowerCase(java.util.Locale.ROOT))
				.optionalFieldOf("category", CookingBookCategory.MISC).forGetter(CookingBookInfo::category),
			Codec.STRING.optionalFieldOf("group", "").forGetter(CookingBookInfo::group)
		).apply(i, CookingBookInfo::new));
	}
}
