// Stand-in for Minecraft's recipe type (net.minecraft.world.item.crafting.RecipeType): the kind of recipe a station
// looks up; vanilla kinds register under "minecraft".
package net.minecraft.world.item.crafting;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public interface RecipeType<T extends Recipe<?>> {
	RecipeType<AbstractCookingRecipe> SMELTING = register("smelting");
	RecipeType<AbstractCookingRecipe> BLASTING = register("blasting");
	RecipeType<SmokingRecipe> SMOKING = register("smoking");
	RecipeType<CampfireCookingRecipe> CAMPFIRE_COOKING = register("campfire_cooking");

	private static <T extends Recipe<?>> RecipeType<T> register(String name) {
		return Registry.register(BuiltInRegistries.RECIPE_TYPE, Identifier.withDefaultNamespace(name), new RecipeType<T>() {
			@Override
			public String toString() { return "minecraft:" + name; }
		});
	}
}
