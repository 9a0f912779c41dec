/*
 * A smoker cooking recipe that needs a "chip" item next to its usual input. The vanilla-style
 * matches(input, level) reads the chip stack from ChippedSmokingMatchContext's per-thread slot, so
 * a caller sets that slot before matching and clears it afterwards. Callers that already hold the
 * chip stack can call matchesWithChips directly. MAP_CODEC reads and writes every field, fills in
 * defaults for experience, cooking time and chips consumed, and the constructor lifts the chip
 * count to at least one.
 */
package com.dorvefen.recipe;

import com.dorvefen.registry.ModRecipes;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.AbstractCookingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.PlacementInfo;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeBookCategories;
import net.minecraft.world.item.crafting.RecipeBookCategory;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.level.Level;

public class ChippedSmokingRecipe extends AbstractCookingRecipe {
    /**
     * When fields are missing, experience defaults to 0.35, cookingtime to 100 and chips_consumed
     * to 1. The first two getters rebuild CommonInfo and CookingBookInfo from the parent's
     * accessors so that encoding writes the same groups that decoding reads.
     */
    public static final MapCodec<ChippedSmokingRecipe> MAP_CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Recipe.CommonInfo.MAP_CODEC.forGetter(r -> new Recipe.CommonInfo(r.showNotification())),
            AbstractCookingRecipe.CookingBookInfo.MAP_CODEC.forGetter(r -> new AbstractCookingRecipe.CookingBookInfo(r.category(), r.group())),
            Ingredient.CODEC.fieldOf("ingredient").forGetter(ChippedSmokingRecipe::ingredientForCodec),
            Ingredient.CODEC.fieldOf("chip").forGetter(ChippedSmokingRecipe::chipIngredient),
            ItemStackTemplate.CODEC.fieldOf("result").forGetter(ChippedSmokingRecipe::resultForCodec),
            Codec.FLOAT.fieldOf("experience").orElse(0.35F).forGetter(AbstractCookingRecipe::experience),
            Codec.INT.fieldOf("cookingtime").orElse(100).forGetter(AbstractCookingRecipe::cookingTime),
            Codec.INT.optionalFieldOf("chips_consumed", 1).forGetter(ChippedSmokingRecipe::chipsConsumed)
    ).apply(instance, ChippedSmokingRecipe::new));

    private final Ingredient chipIngredient;
    private final int chipsConsumed;

    public ChippedSmokingRecipe(Recipe.CommonInfo commonInfo, AbstractCookingRecipe.CookingBookInfo bookInfo, Ingredient ingredient, Ingredient chipIngredient, ItemStackTemplate result, float experience, int cookingTime, int chipsConsumed) {
        super(commonInfo, bookInfo, ingredient, result, experience, cookingTime);
        this.chipIngredient = chipIngredient;
        // A data value of 0 or -3 is stored as 1, and the codec then writes back 1 rather than the
        // value that was read.
        this.chipsConsumed = Math.max(1, chipsConsumed);
    }

    /**
     * Used by MAP_CODEC's getter to reach the parent's input ingredient through a method
     * reference.
     */
    private Ingredient ingredientForCodec() {
        return input();
    }

    private ItemStackTemplate resultForCodec() {
        return result();
    }

    public Ingredient chipIngredient() {
        return chipIngredient;
    }

    public int chipsConsumed() {
        return chipsConsumed;
    }

    @Override
    public boolean matches(SingleRecipeInput input, Level level) {
        // With no stack set on this thread, or an empty one, the recipe does not match, so lookups
        // made without setting the context skip it.
        ItemStack chips = ChippedSmokingMatchContext.getChipStack();
        if (chips == null || chips.isEmpty()) {
            return false;
        }
        return matchesWithChips(input, chips, level);
    }

    public boolean matchesWithChips(SingleRecipeInput input, ItemStack chips, Level level) {
        if (chips.isEmpty()) {
            return false;
        }
        // The parent's input test and the chip ingredient test must both pass.
        return super.matches(input, level) && chipIngredient.test(chips);
    }

    @Override
    public PlacementInfo placementInfo() {
        // The input is listed first and the chip second, which gives the recipe book two placement
        // slots.
        return PlacementInfo.create(List.of(input(), chipIngredient));
    }

    @Override
    protected Item furnaceIcon() {
        return Items.SMOKER;
    }

    @Override
    public RecipeBookCategory recipeBookCategory() {
        return RecipeBookCategories.SMOKER_FOOD;
    }

    @Override
    public RecipeSerializer<? extends AbstractCookingRecipe> getSerializer() {
        return ModRecipes.CHIPPED_SMOKING_SERIALIZER;
    }

    @Override
    public RecipeType<? extends AbstractCookingRecipe> getType() {
        return ModRecipes.CHIPPED_SMOKING;
    }
}
