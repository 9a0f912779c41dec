// Stand-in for Minecraft's tool material (net.minecraft.world.item.ToolMaterial): the blocks a tier can't harvest,
// durability, mining speed, damage bonus, enchantability and repair items of a tier.
package net.minecraft.world.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public record ToolMaterial(TagKey<Block> incorrectBlocksForDrops, int durability, float speed, float attackDamageBonus,
		int enchantmentValue, TagKey<Item> repairItems) {
	public static final ToolMaterial IRON = new ToolMaterial(
		TagKey.create(Registries.BLOCK, Identifier.withDefaultNamespace("incorrect_for_iron_tool")), 250, 6.0F, 2.0F, 14,
		TagKey.create(Registries.ITEM, Identifier.withDefaultNamespace("iron_tool_materials")));
}
