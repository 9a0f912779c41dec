/*
 * Holds one pile's position and block state from extraction to drawing; the setters store values
 * and the getters return them unchanged, with nothing computed in between.
 */
package com.dorvefen.client;

import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Per-frame snapshot of one pile, filled by FirewoodPileRenderer.extractRenderState. The air
 * default makes submit draw nothing.
 */
public final class FirewoodPileRenderState extends BlockEntityRenderState {
	private BlockPos pos = BlockPos.ZERO;
	private BlockState pileState = Blocks.AIR.defaultBlockState();

	public BlockPos getPos() {
		return this.pos;
	}

	public void setPos(BlockPos pos) {
		// An immutable copy is kept, so a mutable position passed in and reused by the caller
		// cannot shift the snapshot afterwards.
		this.pos = pos.immutable();
	}

	public BlockState getPileState() {
		return this.pileState;
	}

	public void setPileState(BlockState pileState) {
		this.pileState = pileState;
	}
}
