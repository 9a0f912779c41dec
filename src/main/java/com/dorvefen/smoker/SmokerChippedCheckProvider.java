/*
 * Declares access to a cached recipe lookup that matches one input item against chipped smoking
 * recipes.
 */
package com.dorvefen.smoker;

import com.dorvefen.recipe.ChippedSmokingRecipe;

import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.SingleRecipeInput;

public interface SmokerChippedCheckProvider {
    RecipeManager.CachedCheck<SingleRecipeInput, ChippedSmokingRecipe> firewood$getChippedSmokingCheck();
}
