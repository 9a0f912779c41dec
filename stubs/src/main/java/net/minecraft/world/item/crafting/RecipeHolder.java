// Stand-in for Minecraft's recipe holder (net.minecraft.world.item.crafting.RecipeHolder): a loaded recipe with the id
// of its file.
package net.minecraft.world.item.crafting;

import net.minecraft.resources.Identifier;

public record RecipeHolder<T extends Recipe<?>>(Identifier id, T value) {
}
