// Stand-in for Minecraft's container menu (net.minecraft.world.inventory.AbstractContainerMenu): the slots a player
// sees, moving stacks between slot ranges, and the copies last sent to the client.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractContainerMenu {
	public final NonNullList<Slot> slots = NonNullList.create();
	/** The slot contents as last broadcast to the client. */
	public final NonNullList<ItemStack> remoteSlots = NonNullList.create();
	@Nullable public final MenuType<?> menuType;
	public final int containerId;
	/** Goes up each time a broadcast finds changed slots. */
	public int stateId;

	protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) {
		this.menuType = menuType;
		this.containerId = containerId;
	}

	protected Slot addSlot(Slot slot) {
		slots.add(slot);
		remoteSlots.add(ItemStack.EMPTY);
		return slot;
	}

	/** The player's 27 main slots in three rows from (left, top), then the hotbar 58 below. */
	protected void addStandardInventorySlots(Container inventory, int left, int top) {
		for (int i = 9; i < 36; i++) addSlot(new Slot(inventory, i, left + (i % 9) * 18, top + (i / 9 - 1) * 18));
		for (int i = 0; i < 9; i++) addSlot(new Slot(inventory, i, left + i * 18, top + 58));
	}

	/** Ends a quick move of stack out of slot: stores what is left; returns the moved copy, or EMPTY when none moved. */
	protected static ItemStack quickMoved(Slot slot, ItemStack stack, ItemStack before, boolean moved) {
		if (!moved || stack.getCount() == before.getCount()) return ItemStack.EMPTY;
		slot.set(stack.isEmpty() ? ItemStack.EMPTY : stack);
		return before;
	}

	/** Shift-click on slot index: moves its stack to where it belongs; returns what was moved, or EMPTY. */
	public abstract ItemStack quickMoveStack(Player player, int index);

	/** Sends the slots that changed since the last broadcast (records them as the client's copies). */
	public void broadcastChanges() {
		boolean changed = false;
		for (int i = 0; i < slots.size(); i++) {
			ItemStack now = slots.get(i).getItem();
			ItemStack sent = remoteSlots.get(i);
			if (sent.getCount() != now.getCount() || !ItemStack.isSameItemSameComponents(sent, now)) {
				remoteSlots.set(i, now.copy());
				changed = true;
			}
		}
		if (changed) stateId++;
	}

	/** Merges the stack into slots [start, end) (from the end when reverse), then into empty ones; true if any moved. */
	protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
		boolean moved = false;
		for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++) {
			for (int n = 0; n < end - start && !stack.isEmpty(); n++) {
				Slot slot = slots.get(reverse ? end - 1 - n : start + n);
				ItemStack in = slot.getItem();
				int room = slot.getMaxStackSize(stack) - in.getCount();
				if (pass == 0 && !in.isEmpty() && ItemStack.isSameItemSameComponents(in, stack) && room > 0) {
					int move = Math.min(room, stack.getCount());
					in.grow(move);
					stack.shrink(move);
					slot.set(in);
					moved = true;
				} else if (pass == 1 && in.isEmpty() && slot.mayPlace(stack)) {
					slot.set(stack.split(Math.min(stack.getCount(), slot.getMaxStackSize(stack))));
					moved = true;
				}
			}
		}
		return moved;
	}
}
