// Stand-in for Minecraft's furnace-like block entity (net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity):
// slots input (0), fuel (1) and result (2); burns fuel while it has something to cook, keeps the block's LIT in step,
// and cooks the input by the first matching recipe of its type.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.AbstractCookingRecipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.level.block.AbstractFurnaceBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/**
 * Implements only Container, not WorldlyContainer as Minecraft's does, so no per-side rules limit
 * hoppers to input from above, fuel from the sides and output from below.
 */
public abstract class AbstractFurnaceBlockEntity extends BlockEntity implements Container {
	protected final NonNullList<ItemStack> items = NonNullList.withSize(3, ItemStack.EMPTY);
	int litTimeRemaining;
	int litTotalTime;
	int cookingTimer;
	int cookingTotalTime;
	private final RecipeManager.CachedCheck<SingleRecipeInput, ? extends AbstractCookingRecipe> quickCheck;
	/** Burn and cook progress as the furnace menu shows them. */
	protected final ContainerData dataAccess = i -> switch (i) {
		case 0 -> litTimeRemaining;
		case 1 -> litTotalTime;
		case 2 -> cookingTimer;
		default -> cookingTotalTime;
	};

	protected AbstractFurnaceBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state, RecipeType<? extends AbstractCookingRecipe> recipeType) {
		super(type, pos, state);
		this.quickCheck = RecipeManager.createCheck(recipeType);
	}

	public boolean isLit() { return litTimeRemaining > 0; }

	public static void serverTick(ServerLevel level, BlockPos pos, BlockState state, AbstractFurnaceBlockEntity furnace) {
		boolean wasLit = furnace.isLit();
		boolean changed = false;
		if (furnace.isLit()) furnace.litTimeRemaining--;
		ItemStack input = furnace.items.get(0);
		ItemStack fuel = furnace.items.get(1);
		if (furnace.isLit() || !fuel.isEmpty() && !input.isEmpty()) {
			SingleRecipeInput in = new SingleRecipeInput(input);
			RecipeHolder<? extends AbstractCookingRecipe> recipe = input.isEmpty() ? null : furnace.quickCheck.getRecipeFor(in, level).orElse(null);
			ItemStack result = recipe == null ? ItemStack.EMPTY : recipe.value().assemble(in);
			boolean canCook = furnace.canCook(result);
			if (!furnace.isLit() && canCook) {
				furnace.litTimeRemaining = furnace.litTotalTime = level.fuelValues().burnDuration(fuel);
				if (furnace.isLit()) {
					// Only shrinks the fuel stack, unlike Minecraft, which leaves the fuel's
					// crafting remainder in the slot when it runs out, such as the empty bucket
					// from a lava bucket.
					fuel.shrink(1);
					changed = true;
				}
			}
			if (furnace.isLit() && canCook) {
				furnace.cookingTotalTime = recipe.value().cookingTime();
				if (++furnace.cookingTimer >= furnace.cookingTotalTime) {
					furnace.cookingTimer = 0;
					// Records no used recipe for experience and turns no bucket into a water
					// bucket after a wet sponge dries, unlike Minecraft.
					burn(furnace.items, input, result);
				}
				changed = true;
			} else {
				furnace.cookingTimer = 0;
			}
		} else if (furnace.cookingTimer > 0) {
			furnace.cookingTimer = Math.max(0, furnace.cookingTimer - 2);
		}
		if (wasLit != furnace.isLit()) {
			state = state.setValue(AbstractFurnaceBlock.LIT, furnace.isLit());
			level.setBlock(pos, state, 3);
			changed = true;
		}
		if (changed) furnace.setChanged();
	}

	/** Whether the result fits in the result slot. */
	private boolean canCook(ItemStack result) {
		if (result.isEmpty()) return false;
		ItemStack out = items.get(2);
		return out.isEmpty() || ItemStack.isSameItemSameComponents(out, result)
			&& out.getCount() + result.getCount() <= Math.min(getMaxStackSize(), out.getMaxStackSize());
	}

	/** One cook done: the result goes to the result slot and one input item is used. */
	private static void burn(NonNullList<ItemStack> items, ItemStack input, ItemStack result) {
		ItemStack out = items.get(2);
		if (out.isEmpty()) items.set(2, result.copy());
		else out.grow(result.getCount());
		input.shrink(1);
	}

	@Override
	protected void saveAdditional(ValueOutput output) {
		ContainerHelper.saveAllItems(output, items);
		output.putInt("lit_time_remaining", litTimeRemaining);
		output.putInt("lit_total_time", litTotalTime);
		output.putInt("cooking_time_spent", cookingTimer);
		output.putInt("cooking_total_time", cookingTotalTime);
	}

	@Override
	protected void loadAdditional(ValueInput input) {
		items.clear();
		ContainerHelper.loadAllItems(input, items);
		litTimeRemaining = input.getIntOr("lit_time_remaining", 0);
		litTotalTime = input.getIntOr("lit_total_time", 0);
		cookingTimer = input.getIntOr("cooking_time_spent", 0);
		cookingTotalTime = input.getIntOr("cooking_total_time", 0);
	}

	@Override public int getContainerSize() { return items.size(); }
	@Override public boolean isEmpty() { return items.stream().allMatch(ItemStack::isEmpty); }
	@Override public ItemStack getItem(int slot) { return items.get(slot); }
	@Override public ItemStack removeItem(int slot, int amount) { return ContainerHelper.removeItem(items, slot, amount); }
	@Override public ItemStack removeItemNoUpdate(int slot) { return ContainerHelper.takeItem(items, slot); }
	@Override public void clearContent() { items.clear(); }

	/** A different input starts its cook from zero. */
	@Override
	public void setItem(int slot, ItemStack stack) {
		if (slot == 0 && !ItemStack.isSameItemSameComponents(items.get(0), stack)) cookingTimer = 0;
		stack.limitSize(getMaxStackSize(stack));
		items.set(slot, stack);
		setChanged();
	}

	@Override
	public boolean stillValid(Player player) {
		// Checks only the distance, unlike Minecraft, whose check also fails once this block
		// entity is no longer the one at its position.
		return player.distanceToSqr(worldPosition.getX() + 0.5, worldPosition.getY() + 0.5, worldPosition.getZ() + 0.5) <= 64.0;
	}
}
