package com.dorvefen.firewood;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Shared player-facing helpers for firewood storage blocks.
 */
public final class FirewoodStorageActions {
	private FirewoodStorageActions() {
	}

	/** Puts a stack in the player inventory when it fits, otherwise drops the rest at the player. */
	public static void giveOrDrop(Player player, ItemStack stack) {
		if (stack.isEmpty()) {
			return;
		}
		// addItem can take part of the stack, so only the remaining count is dropped.
		if (!player.addItem(stack)) {
			player.drop(stack, false);
		}
	}

	/** Plays a block-category sound at the given position. */
	public static void playSound(Level level, BlockPos pos, SoundEvent sound, float volume, float pitch) {
		// With a null player, the sound is sent to everyone nearby, including the acting player.
		level.playSound(null, pos, sound, SoundSource.BLOCKS, volume, pitch);
	}

	/** SUCCESS on the client, CONSUME on the server. */
	public static InteractionResult handledResult(Level level) {
		return level.isClientSide() ? InteractionResult.SUCCESS : InteractionResult.CONSUME;
	}

	/** Whether {@code stack} can be merged into the player's selected hotbar slot. */
	public static boolean canInsertIntoSelectedSlot(Player player, ItemStack stack) {
		Inventory inv = player.getInventory();
		int selectedSlot = inv.getSelectedSlot();
		ItemStack selected = inv.getItem(selectedSlot);
		return canInsertIntoSelectedStack(selected, stack);
	}

	/** Pure merge predicate for the selected-slot rule (same item + components, capped at max stack size). */
	public static boolean canInsertIntoSelectedStack(ItemStack selected, ItemStack stack) {
		// An empty selected slot accepts any stack with no count check.
		if (stack.isEmpty()) {
			return true;
		}
		if (selected.isEmpty()) {
			return true;
		}
		if (!ItemStack.isSameItemSameComponents(selected, stack)) {
			return false;
		}
		// With a max of 64, 60 + 4 fits and 60 + 5 is refused.
		return selected.getCount() + stack.getCount() <= selected.getMaxStackSize();
	}

	/** Merges {@code stack} into the player's selected hotbar slot when the merge predicate allows it. */
	public static boolean insertIntoSelectedSlot(Player player, ItemStack stack) {
		Inventory inv = player.getInventory();
		int selectedSlot = inv.getSelectedSlot();
		ItemStack selected = inv.getItem(selectedSlot);
		if (!canInsertIntoSelectedStack(selected, stack)) {
			return false;
		}
		// The merged stack is a new copy. The caller's stack is left unchanged, and removing it
		// from its source is up to the caller.
		inv.setItem(selectedSlot, mergedSelectedStack(selected, stack));
		inv.setChanged();
		if (player instanceof ServerPlayer serverPlayer) {
			// Pushes the changed slot to the client.
			serverPlayer.containerMenu.broadcastChanges();
		}
		return true;
	}

	/** The resulting merged slot stack. Requires {@link #canInsertIntoSelectedStack} first. */
	public static ItemStack mergedSelectedStack(ItemStack selected, ItemStack stack) {
		if (stack.isEmpty()) {
			// Returns a copy even when nothing merges, so the result never aliases either input.
			return selected.copy();
		}
		if (selected.isEmpty()) {
			return stack.copy();
		}
		ItemStack merged = selected.copy();
		merged.grow(stack.getCount());
		return merged;
	}
}
