// Stand-in for Minecraft's item (net.minecraft.world.item.Item): one shared instance per kind of item, with the
// stack size, durability and food the properties gave it.
package net.minecraft.world.item;

import com.mojang.serialization.Codec;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.component.Consumable;
import net.minecraft.world.item.component.Consumables;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import org.jetbrains.annotations.Nullable;

public class Item implements ItemLike {
	/** An item written as its registry id, e.g. "minecraft:cod". */
	public static final Codec<Item> CODEC = Codec.STRING.xmap(s -> {
		Item item = BuiltInRegistries.ITEM.getValue(Identifier.parse(s));
		if (item == null) throw new IllegalArgumentException("unknown item " + s);
		return item;
	}, item -> BuiltInRegistries.ITEM.getKey(item).toString());
	public final int maxStackSize;
	public final int maxDamage;
	@Nullable public final FoodProperties food;
	@Nullable public final Consumable consumable;

	public Item(Properties properties) {
		this.maxDamage = properties.durability;
		this.maxStackSize = properties.durability > 0 ? 1 : 64;
		this.food = properties.food;
		this.consumable = properties.consumable;
	}

	@Override
	public Item asItem() { return this; }

	/** Using the item on a block; plain items do nothing there. */
	public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }

	@Override
	public String toString() { return String.valueOf(BuiltInRegistries.ITEM.getKey(this)); }

	public static class Properties {
		@Nullable ResourceKey<Item> id;
		int durability;
		@Nullable FoodProperties food;
		@Nullable Consumable consumable;

		public Properties setId(ResourceKey<Item> id) { this.id = id; return this; }
		public Properties durability(int durability) { this.durability = durability; return this; }
		public Properties food(FoodProperties food) { return food(food, Consumables.defaultFood().build()); }
		public Properties food(FoodProperties food, Consumable consumable) { this.food = food; this.consumable = consumable; return this; }
	}
}
