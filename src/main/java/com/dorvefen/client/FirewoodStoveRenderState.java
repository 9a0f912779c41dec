/*
 * Holds a per-frame snapshot of one firewood stove for drawing: its position, block state and, for
 * each food slot, a copied item stack with a reusable item render state. The renderer fills it
 * during extraction and reads it back when submitting. Both arrays are prefilled in the
 * constructor, so no getter returns null.
 */
package com.dorvefen.client;

import com.dorvefen.block.entity.FirewoodStoveBlockEntity;

import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public final class FirewoodStoveRenderState extends BlockEntityRenderState {
	private BlockPos pos = BlockPos.ZERO;
	private BlockState stoveState = Blocks.AIR.defaultBlockState();
	private final ItemStack[] foodItems =
			new ItemStack[FirewoodStoveBlockEntity.FOOD_SLOTS];
	private final ItemStackRenderState[] foodRenderStates =
			new ItemStackRenderState[FirewoodStoveBlockEntity.FOOD_SLOTS];

	public FirewoodStoveRenderState() {
		for (int i = 0; i < this.foodItems.length; ++i) {
			this.foodItems[i] = ItemStack.EMPTY;
			this.foodRenderStates[i] = new ItemStackRenderState();
		}
	}

	public BlockPos getPos() {
		return this.pos;
	}

	public void setPos(BlockPos pos) {
		// Stored immutable so a mutable position passed in cannot change the snapshot afterwards.
		this.pos = pos.immutable();
	}

	public BlockState getStoveState() {
		return this.stoveState;
	}

	public void setStoveState(BlockState stoveState) {
		this.stoveState = stoveState;
	}

	public ItemStack getFoodItem(int foodIndex) {
		return this.foodItems[foodIndex];
	}

	public void setFoodItem(int foodIndex, ItemStack stack) {
		// Empty stacks collapse to the shared EMPTY constant; others are copied so later inventory
		// changes leave the snapshot alone.
		this.foodItems[foodIndex] = stack.isEmpty() ? ItemStack.EMPTY : stack.copy();
	}

	public ItemStackRenderState getFoodRenderState(int foodIndex) {
		return this.foodRenderStates[foodIndex];
	}
}
