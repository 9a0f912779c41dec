// Stand-in for Minecraft's fuel table (net.minecraft.world.level.block.entity.FuelValues): how many ticks an item
// burns in a furnace. The server builds it at start: vanilla fuels, then FuelValueEvents.BUILD for the mods'.
package net.minecraft.world.level.block.entity;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.registry.FuelValueEvents;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;

public final class FuelValues {
	private final Map<Item, Integer> values;

	private FuelValues(Map<Item, Integer> values) { this.values = Map.copyOf(values); }

	public static FuelValues vanillaBurnTimes() {
		Builder builder = new Builder().add(Items.OAK_LOG, 300).add(Items.SPRUCE_LOG, 300)
			.add(Items.STRIPPED_OAK_LOG, 300).add(Items.STRIPPED_SPRUCE_LOG, 300);
		FuelValueEvents.BUILD.invoker().build(builder, new FuelValueEvents.Context());
		return new FuelValues(builder.values);
	}

	public boolean isFuel(ItemStack stack) { return values.containsKey(stack.getItem()); }

	/** Ticks one of the stack's items burns; 0 when it is no fuel. */
	public int burnDuration(ItemStack stack) { return values.getOrDefault(stack.getItem(), 0); }

	public static final class Builder {
		private final Map<Item, Integer> values = new HashMap<>();

		public Builder add(ItemLike item, int ticks) { values.put(item.asItem(), ticks); return this; }
	}
}
