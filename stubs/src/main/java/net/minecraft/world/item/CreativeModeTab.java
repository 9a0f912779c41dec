// Stand-in for Minecraft's creative inventory tab (net.minecraft.world.item.CreativeModeTab): its vanilla entries, with
// the mods' entries added by firing the tab's CreativeModeTabEvents.modifyOutputEvent each time the contents are built.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.creativetab.v1.FabricCreativeModeTabOutput;
import net.minecraft.resources.ResourceKey;

public final class CreativeModeTab {
	private final ResourceKey<CreativeModeTab> key;
	private final List<Item> vanillaItems;

	CreativeModeTab(ResourceKey<CreativeModeTab> key, List<Item> vanillaItems) {
		this.key = key;
		this.vanillaItems = vanillaItems;
	}

	/** The tab's entries, in display order. */
	public List<ItemStack> buildContents() {
		List<ItemStack> entries = new ArrayList<>();
		for (Item item : vanillaItems) entries.add(new ItemStack(item));
		CreativeModeTabEvents.modifyOutputEvent(key).invoker().modifyOutput(new FabricCreativeModeTabOutput(entries));
		return entries;
	}
}
