// Stand-in for Minecraft's furnace menu (net.minecraft.world.inventory.FurnaceMenu): a furnace menu for smelting recipes.
package net.minecraft.world.inventory;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.crafting.RecipeType;

public class FurnaceMenu extends AbstractFurnaceMenu {
	/**
	 * Minecraft keys the input set as a recipe property set, not a recipe type.
	 */
	private static final ResourceKey<RecipeType<?>> FURNACE_INPUT = ResourceKey.create(Registries.RECIPE_TYPE, Identifier.withDefaultNamespace("smelting"));

	public FurnaceMenu(int containerId, Inventory inventory, Container container, ContainerData data) {
		super(MenuType.FURNACE, RecipeType.SMELTING, FURNACE_INPUT, RecipeBookType.FURNACE, containerId, inventory, container, data);
	}
}
