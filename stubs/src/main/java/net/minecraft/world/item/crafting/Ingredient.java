// Stand-in for Minecraft's ingredient (net.minecraft.world.item.crafting.Ingredient): accepts stacks of one item,
// written in recipe files as the item's id.
package net.minecraft.world.item.crafting;

import java.util.function.Predicate;

import com.mojang.serialization.Codec;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public record Ingredient(Item item) implements Predicate<ItemStack> {
	public static final Codec<Ingredient> CODEC = Item.CODEC.xmap(Ingredient::new, Ingredient::item);

	@Override
	public boolean test(ItemStack stack) { return stack.is(item); }
}
