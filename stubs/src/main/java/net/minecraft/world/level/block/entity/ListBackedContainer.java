// Stand-in for Minecraft's list-backed container (net.minecraft.world.level.block.entity.ListBackedContainer):
// a container whose slots are one item list.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.item.ItemStack;

public interface ListBackedContainer extends Container {
	NonNullList<ItemStack> getItems();

	default int getContainerSize() {
		return getItems().size();
	}

	default boolean isEmpty() {
		return getItems().stream().allMatch(ItemStack::isEmpty);
	}

	default ItemStack getItem(int slot) {
		return getItems().get(slot);
	}

	default ItemStack removeItemNoUpdate(int slot) {
		return ContainerHelper.takeItem(getItems(), slot);
	}

	default void clearContent() {
		getItems().clear();
	}
}
