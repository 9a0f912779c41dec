// Stand-in for Minecraft's smoker block entity (net.minecraft.world.level.block.entity.SmokerBlockEntity): a furnace
// for smoking recipes.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.SmokerMenu;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.state.BlockState;

public class SmokerBlockEntity extends AbstractFurnaceBlockEntity {
	public SmokerBlockEntity(BlockPos pos, BlockState state) {
		super(BlockEntityType.SMOKER, pos, state, RecipeType.SMOKING);
	}

	/** The menu a player opening this smoker sees. */
	public SmokerMenu createMenu(int containerId, Inventory inventory) {
		return new SmokerMenu(containerId, inventory, this, dataAccess);
	}
}
