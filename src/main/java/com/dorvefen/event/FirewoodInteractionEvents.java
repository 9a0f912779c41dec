/*
 * Registers two player block-interaction hooks. Sneaking with the main hand on a firewood pile or
 * rack hands off to those blocks' take-firewood routines. Hitting a chopping block that holds logs
 * with the splitting axe opens the splitting minigame on the client. Any result other than PASS
 * stops other handlers and the default block interaction or attack.
 */
package com.dorvefen.event;

import com.dorvefen.block.ChoppingBlock;
import com.dorvefen.block.FirewoodPileBlock;
import com.dorvefen.block.FirewoodRackBlock;
import com.dorvefen.block.entity.ChoppingBlockEntity;
import com.dorvefen.client.SplittingUiBridge;
import com.dorvefen.registry.ModBlocks;
import com.dorvefen.registry.ModItems;

import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public final class FirewoodInteractionEvents {
	private FirewoodInteractionEvents() {
	}

	public static void register() {
		UseBlockCallback.EVENT.register((player, level, hand, hitResult) -> {
			// Use fires once per hand, so only the main hand is handled. Otherwise one click could
			// take firewood twice.
			if (hand != InteractionHand.MAIN_HAND) {
				return InteractionResult.PASS;
			}
			if (!player.isShiftKeyDown()) {
				return InteractionResult.PASS;
			}
			BlockPos pos = hitResult.getBlockPos();
			BlockState state = level.getBlockState(pos);
			// The pile and rack routines choose the result, so a PASS from them still allows
			// normal use.
			if (state.is(ModBlocks.FIREWOOD_PILE)) {
				return FirewoodPileBlock.shiftTakeOneFirewood(level, pos, state, player);
			}
			if (state.is(ModBlocks.FIREWOOD_RACK)) {
				return FirewoodRackBlock.shiftTakeFirewood(level, pos, state, player);
			}
			return InteractionResult.PASS;
		});

		// Attack hooks fire on both sides; the chopping block checks run on each side so both
		// return the same result.
		AttackBlockCallback.EVENT.register((player, level, hand, pos, direction) -> {
			ItemStack stack = player.getItemInHand(hand);
			if (!stack.is(ModItems.SPLITTING_AXE)) {
				return InteractionResult.PASS;
			}

			BlockState state = level.getBlockState(pos);
			if (!state.is(ModBlocks.CHOPPING_BLOCK)) {
				return InteractionResult.PASS;
			}
			// The cheap block-state check rejects empty blocks first; a block without this
			// property falls through to the block-entity check.
			if (state.hasProperty(ChoppingBlock.STORED_LOGS) && state.getValue(ChoppingBlock.STORED_LOGS) <= 0) {
				return InteractionResult.PASS;
			}

			BlockEntity be = level.getBlockEntity(pos);
			if (be instanceof ChoppingBlockEntity chopping && chopping.hasLogs()) {
				// The minigame screen is opened only on the client.
				if (level.isClientSide()) {
					SplittingUiBridge.OPEN_MINIGAME.accept(pos);
				}
				// SUCCESS is returned on both sides to cancel the normal block attack, so the axe
				// does not start breaking the chopping block.
				return InteractionResult.SUCCESS;
			}
			return InteractionResult.PASS;
		});
	}
}
