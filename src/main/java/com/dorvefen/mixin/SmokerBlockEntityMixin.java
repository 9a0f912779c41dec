/*
 * Gives every smoker block entity a wood-chips stack and a cached lookup for chipped smoking
 * recipes. Both are exposed through two mod interfaces, so other code can read and change them.
 * The chips start empty. The recipe check is built once at the end of construction, so the getter
 * returns it from then on.
 */
package com.dorvefen.mixin;

import com.dorvefen.recipe.ChippedSmokingRecipe;
import com.dorvefen.registry.ModRecipes;
import com.dorvefen.smoker.SmokerChippedCheckProvider;
import com.dorvefen.smoker.SmokerWoodChipsAccess;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.level.block.entity.SmokerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(SmokerBlockEntity.class)
public class SmokerBlockEntityMixin implements SmokerWoodChipsAccess, SmokerChippedCheckProvider {

	@Unique
	private static final String firewood$WOOD_CHIPS_TAG = "FirewoodWoodChips";

	@Unique
	private ItemStack firewood$woodChips = ItemStack.EMPTY;

	@Unique
	private RecipeManager.CachedCheck<SingleRecipeInput, ChippedSmokingRecipe> firewood$cachedChippedSmoking;

	@Override
	public ItemStack firewood$getWoodChips() {
		return this.firewood$woodChips;
	}

	@Override
	public void firewood$setWoodChips(ItemStack stack) {
		// The stored stack is a copy, so later changes to the caller's stack do not reach the
		// smoker.
		this.firewood$woodChips = stack.copy();
		SmokerBlockEntity self = (SmokerBlockEntity) (Object) this;
		// setChanged is skipped while the block entity has no level yet.
		if (self.hasLevel()) {
			self.setChanged();
		}
	}

	@Override
	public RecipeManager.CachedCheck<SingleRecipeInput, ChippedSmokingRecipe> firewood$getChippedSmokingCheck() {
		return this.firewood$cachedChippedSmoking;
	}

	@Inject(method = "<init>", at = @At("TAIL"))
	private void firewood$initChippedSmokingCheck(BlockPos pos, BlockState state, CallbackInfo ci) {
		this.firewood$cachedChippedSmoking = RecipeManager.createCheck(ModRecipes.CHIPPED_SMOKING);
	}

}
