// Stand-in for Minecraft's item tags (net.minecraft.tags.ItemTags), holding the stand-in's vanilla members.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public final class ItemTags {
	public static final TagKey<Item> SHOVELS = TagKey.create(Registries.ITEM, Identifier.withDefaultNamespace("shovels"));

	static {
		SHOVELS.add(Items.IRON_SHOVEL);
	}

	private ItemTags() {
	}
}
