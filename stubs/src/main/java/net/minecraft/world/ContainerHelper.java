// Stand-in for Minecraft's container helper (net.minecraft.world.ContainerHelper): slot list edits and saving the
// non-empty slots of a list, one entry per slot index.
package net.minecraft.world;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public final class ContainerHelper {
	private ContainerHelper() {
	}

	public static void saveAllItems(ValueOutput output, NonNullList<ItemStack> items) {
		for (int i = 0; i < items.size(); i++) {
			if (!items.get(i).isEmpty()) output.storeNullable("Item" + i, ItemStack.CODEC, items.get(i));
		}
	}

	/** Sets each slot that was saved; slots with no entry keep what they hold. */
	public static void loadAllItems(ValueInput input, NonNullList<ItemStack> items) {
		for (int i = 0; i < items.size(); i++) {
			int slot = i;
			input.read("Item" + i, ItemStack.CODEC).ifPresent(stack -> items.set(slot, stack));
		}
	}

	public static ItemStack removeItem(List<ItemStack> items, int slot, int amount) {
		return slot >= 0 && slot < items.size() && amount > 0 && !items.get(slot).isEmpty() ? items.get(slot).split(amount) : ItemStack.EMPTY;
	}

	public static ItemStack takeItem(List<ItemStack> items, int slot) {
		return slot >= 0 && slot < items.size() ? items.set(slot, ItemStack.EMPTY) : ItemStack.EMPTY;
	}
}
