/*
 * After the client applies a server-verified block state, a firewood rack at that position gets
 * its chunk section and the neighbouring sections marked dirty, so they are rebuilt.
 */
package com.dorvefen.mixin;

import com.dorvefen.registry.ModBlocks;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Marks the rack's chunk section dirty when the server confirms a block state
 * (companion to block entity packet invalidation).
 */
@Mixin(ClientLevel.class)
public abstract class ClientLevelFirewoodRackMixin {
	@Inject(method = "setServerVerifiedBlockState", at = @At("RETURN"))
	private void firewood$invalidateRackSectionOnVerifiedBlockState(
		BlockPos pos,
		BlockState state,
		int flags,
		CallbackInfo ci
	) {
		if (!state.is(ModBlocks.FIREWOOD_RACK)) {
			return;
		}
		ClientLevel level = (ClientLevel) (Object) this;
		// Shifting by 4 turns block coordinates into section coordinates and floors negatives: x
		// 17 gives section 1, and x -1 gives section -1.
		level.setSectionDirtyWithNeighbors(pos.getX() >> 4, pos.getY() >> 4, pos.getZ() >> 4);
	}
}
