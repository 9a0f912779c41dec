// Stand-in for Minecraft's furnace block entity (net.minecraft.world.level.block.entity.FurnaceBlockEntity): a furnace
// for smelting recipes.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.FurnaceMenu;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.state.BlockState;

public class FurnaceBlockEntity extends AbstractFurnaceBlockEntity {
	public FurnaceBlockEntity(BlockPos pos, BlockState state) {
		super(BlockEntityType.FURNACE, pos, state, RecipeType.SMELTING);
	}

	/** The menu a player opening this furnace sees. */
	public FurnaceMenu createMenu(int containerId, Inventory inventory) {
		return new FurnaceMenu(containerId, inventory, this, dataAccess);
	}
}
