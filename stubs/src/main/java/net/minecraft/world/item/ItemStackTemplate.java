// Stand-in for Minecraft's item stack template (net.minecraft.world.item.ItemStackTemplate): an immutable item and
// count, as recipe results are written; create() makes a fresh stack of it.
package net.minecraft.world.item;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public record ItemStackTemplate(Item item, int count) {
	public static final Codec<ItemStackTemplate> CODEC = RecordCodecBuilder.create(i -> i.group(
		Item.CODEC.fieldOf("id").forGetter(ItemStackTemplate::item),
		Codec.INT.optionalFieldOf("count", 1).forGetter(ItemStackTemplate::count)
	).apply(i, ItemStackTemplate::new));

	public ItemStack create() { return new ItemStack(item, count); }
}
