// Stand-in for Minecraft's player inventory (net.minecraft.world.entity.player.Inventory): 36 main slots (0..8 hotbar)
// and the selected hotbar slot.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
	public static final int SIZE = 36;
	private final NonNullList<ItemStack> items = NonNullList.withSize(SIZE, ItemStack.EMPTY);
	private int selected;
	private int timesChanged;

	public int getSelectedSlot() { return selected; }
	public void setSelectedSlot(int slot) { selected = slot; }
	public ItemStack getItem(int slot) { return items.get(slot); }
	public void setItem(int slot, ItemStack stack) { items.set(slot, stack); }
	public int getContainerSize() { return SIZE; }
	public boolean isEmpty() { return items.stream().allMatch(ItemStack::isEmpty); }
	public ItemStack removeItem(int slot, int amount) { return ContainerHelper.removeItem(items, slot, amount); }
	public ItemStack removeItemNoUpdate(int slot) { return ContainerHelper.takeItem(items, slot); }
	public boolean stillValid(Player player) { return true; }
	public void clearContent() { items.clear(); }
	public void setChanged() { timesChanged++; }

	/** Merges into stacks of the same item first, then fills empty slots; shrinks the stack by what went in. */
	public boolean add(ItemStack stack) {
		// Merging starts at slot 0 here, while Minecraft first tries the selected hotbar slot and
		// the off-hand.
		for (int pass = 0; pass < 2; pass++) {
			for (int i = 0; i < SIZE && !stack.isEmpty(); i++) {
				ItemStack slot = items.get(i);
				if (pass == 0 ? slot.isEmpty() || !ItemStack.isSameItemSameComponents(slot, stack) : !slot.isEmpty()) continue;
				int move = Math.min(stack.getCount(), stack.getMaxStackSize() - slot.getCount());
				if (move <= 0) continue;
				if (slot.isEmpty()) items.set(i, stack.split(move));
				else {
					slot.grow(move);
					stack.shrink(move);
				}
			}
		}
		setChanged();
		return stack.isEmpty();
	}
}
