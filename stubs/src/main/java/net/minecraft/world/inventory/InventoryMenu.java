// Stand-in for Minecraft's player inventory menu (net.minecraft.world.inventory.InventoryMenu): the menu a player has
// open when no other is: the 27 main slots then the 9 hotbar slots.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class InventoryMenu extends AbstractContainerMenu {
	public InventoryMenu(Inventory inventory) {
		super(null, 0);
		addStandardInventorySlots(inventory, 8, 84);
	}

	/** Moves between the main inventory and the hotbar. */
	@Override
	public ItemStack quickMoveStack(Player player, int index) {
		Slot slot = slots.get(index);
		ItemStack stack = slot.getItem();
		ItemStack before = stack.copy();
		return quickMoved(slot, stack, before, index < 27 ? moveItemStackTo(stack, 27, 36, false) : moveItemStackTo(stack, 0, 27, false));
	}
}
