// Stand-in for Fabric API's creative tab output (net.fabricmc.fabric.api.creativetab.v1.FabricCreativeModeTabOutput):
// the tab's entry list as it is being built.
package net.fabricmc.fabric.api.creativetab.v1;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public final class FabricCreativeModeTabOutput {
	private final List<ItemStack> entries;

	public FabricCreativeModeTabOutput(List<ItemStack> entries) { this.entries = entries; }

	/** Puts the items, in order, right after the first entry of after; at the end when the tab lacks it. */
	public void insertAfter(ItemLike after, ItemLike... items) {
		int at = entries.size();
		for (int i = 0; i < entries.size(); i++) {
			if (entries.get(i).is(after.asItem())) { at = i + 1; break; }
		}
		for (ItemLike item : items) entries.add(at++, new ItemStack(item));
	}
}
