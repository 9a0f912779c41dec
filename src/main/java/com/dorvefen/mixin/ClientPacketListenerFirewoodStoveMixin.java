/*
 * Two packet handlers share one helper that marks a stove's chunk section and its neighbours
 * dirty. Block entity data packets are matched by their block entity type. Block updates are
 * matched by the block state that the client level holds at that position once the vanilla handler
 * has returned.
 */
package com.dorvefen.mixin;

import com.dorvefen.registry.ModBlockEntities;
import com.dorvefen.registry.ModBlocks;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.network.protocol.game.ClientboundBlockUpdatePacket;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Marks stove chunk sections dirty whenever the server sends a block entity data packet or a block update
 * for a stove, so the client re-meshes the section.
 */
@Mixin(ClientPacketListener.class)
public abstract class ClientPacketListenerFirewoodStoveMixin {
	@Shadow
	protected ClientLevel level;

	@Inject(method = "handleBlockEntityData", at = @At("RETURN"))
	private void firewood$invalidateStoveSectionAfterBlockEntityData(ClientboundBlockEntityDataPacket packet, CallbackInfo ci) {
		if (packet.getType() != ModBlockEntities.FIREWOOD_STOVE || this.level == null) {
			return;
		}
		firewood$markStoveSectionDirty(packet.getPos());
	}

	@Inject(method = "handleBlockUpdate", at = @At("RETURN"))
	private void firewood$invalidateStoveSectionAfterBlockUpdate(ClientboundBlockUpdatePacket packet, CallbackInfo ci) {
		// The shadowed level can be null, so both handlers return before they touch it.
		if (this.level == null) {
			return;
		}
		BlockPos pos = packet.getPos();
		// Because the state is read after the update, a stove that was just replaced by another
		// block no longer matches here.
		if (!this.level.getBlockState(pos).is(ModBlocks.FIREWOOD_STOVE)) {
			return;
		}
		firewood$markStoveSectionDirty(pos);
	}

	private void firewood$markStoveSectionDirty(BlockPos pos) {
		this.level.setSectionDirtyWithNeighbors(pos.getX() >> 4, pos.getY() >> 4, pos.getZ() >> 4);
	}
}
