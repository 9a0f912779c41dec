// Stand-in for Minecraft's stat types (net.minecraft.stats.Stats).
package net.minecraft.stats;

import net.minecraft.world.item.Item;

public final class Stats {
	public static final StatType<Item> ITEM_USED = new StatType<>("minecraft:used");

	private Stats() {
	}
}
