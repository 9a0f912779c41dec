// Stand-in for Minecraft's smoker menu (net.minecraft.world.inventory.SmokerMenu): a furnace menu for smoking recipes.
package net.minecraft.world.inventory;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.crafting.RecipeType;

public class SmokerMenu extends AbstractFurnaceMenu {
	/** Names the set of items the smoker accepts as input: those with a smoking recipe. */
	private static final ResourceKey<RecipeType<?>> SMOKER_INPUT = ResourceKey.create(Registries.RECIPE_TYPE, Identifier.withDefaultNamespace("smoking"));

	public SmokerMenu(int containerId, Inventory inventory) {
		super(MenuType.SMOKER, RecipeType.SMOKING, SMOKER_INPUT, RecipeBookType.SMOKER, containerId, inventory);
	}

	public SmokerMenu(int containerId, Inventory inventory, Container container, ContainerData data) {
		super(MenuType.SMOKER, RecipeType.SMOKING, SMOKER_INPUT, RecipeBookType.SMOKER, containerId, inventory, container, data);
	}
}
