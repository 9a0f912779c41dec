// Stand-in for Minecraft's furnace-like menu (net.minecraft.world.inventory.AbstractFurnaceMenu): input, fuel and
// result slots of a furnace container, then the player's inventory; shift-click sends cookable items to the input and
// fuel to the fuel slot.
package net.minecraft.world.inventory;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.AbstractCookingRecipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SingleRecipeInput;

public abstract class AbstractFurnaceMenu extends AbstractContainerMenu {
	private final RecipeType<? extends AbstractCookingRecipe> recipeType;
	public final Container container;
	public final ContainerData data;

	/** A client-side menu: its own empty furnace slots until the server fills them. */
	protected AbstractFurnaceMenu(MenuType<?> menuType, RecipeType<? extends AbstractCookingRecipe> recipeType, ResourceKey<?> inputSet,
			RecipeBookType bookType, int containerId, Inventory inventory) {
		this(menuType, recipeType, inputSet, bookType, containerId, inventory, new SimpleContainer(3), new SimpleContainerData(4));
	}

	protected AbstractFurnaceMenu(MenuType<?> menuType, RecipeType<? extends AbstractCookingRecipe> recipeType, ResourceKey<?> inputSet,
			RecipeBookType bookType, int containerId, Inventory inventory, Container container, ContainerData data) {
		super(menuType, containerId);
		this.recipeType = recipeType;
		this.container = container;
		this.data = data;
		addSlot(new Slot(container, 0, 56, 17));
		addSlot(new Slot(container, 1, 56, 53));
		addSlot(new Slot(container, 2, 116, 35) {
			@Override
			public boolean mayPlace(ItemStack stack) { return false; }
		});
		addStandardInventorySlots(inventory, 8, 84);
	}

	/** Furnace slots go to the inventory; inventory stacks go to input (cookable), fuel (burns), or across hotbar/main. */
	@Override
	public ItemStack quickMoveStack(Player player, int index) {
		Slot slot = slots.get(index);
		ItemStack stack = slot.getItem();
		ItemStack before = stack.copy();
		boolean moved;
		if (index < 3) moved = moveItemStackTo(stack, 3, 39, true);
		else if (player.level() instanceof ServerLevel level && level.recipeAccess().getRecipeFor(recipeType, new SingleRecipeInput(stack), level).isPresent())
			moved = moveItemStackTo(stack, 0, 1, false);
		else if (player.level() instanceof ServerLevel level && level.fuelValues().isFuel(stack)) moved = moveItemStackTo(stack, 1, 2, false);
		else moved = index < 30 ? moveItemStackTo(stack, 30, 39, false) : moveItemStackTo(stack, 3, 30, false);
		return quickMoved(slot, stack, before, moved);
	}
}
