/*
 * Drives the chopping block through player use in a booted game: storing one log from a stack,
 * handing it back to an empty hand, inserting in creative without using up the held stack,
 * dropping the log when the block is broken, and passing on a non-log item. Each test places its
 * block at its own X coordinate with the player standing beside it, and clears the inventory at
 * the end.
 */
package com.dorvefen.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorvefen.block.entity.ChoppingBlockEntity;
import com.dorvefen.registry.ModBlocks;

import java.util.List;

import net.fabricmc.loader.standin.StandInGame;
import net.fabricmc.loader.standin.StandInLoader;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

/** The chopping block stores one log, gives it back to an empty hand and drops it when broken. */
class ChoppingBlockTest {
	@Test
	void storesOneLogGivesItBackAndDropsItWhenBroken() {
		StandInGame game = StandInLoader.boot();
		BlockPos pos = new BlockPos(100, 64, 0);
		// The player stands a block and a half south of the block's centre, inside reach.
		game.serverPlayer.setPos(100.5, 64, 1.5);
		Inventory inv = game.serverPlayer.getInventory();
		inv.clearContent();
		inv.setSelectedSlot(0);
		game.place(pos, ModBlocks.CHOPPING_BLOCK.defaultBlockState());

		// Three logs and two uses: the second use must store nothing, so two stay in hand and the
		// state still reports 1.
		inv.setItem(0, new ItemStack(Items.OAK_LOG, 3));
		game.useItemOn(pos, Direction.UP);
		game.useItemOn(pos, Direction.UP);
		assertEquals(2, inv.getItem(0).getCount(), "one log only");
		assertEquals(1, storedLogs(game, pos));
		// Read from the client level, to check that the server's state change reached it.
		assertEquals(1, game.minecraft.level.getBlockState(pos).getValue(ChoppingBlock.STORED_LOGS), "client follows");

		// Slot 1 is empty, so this use is made with an empty hand, and the returned log merges
		// back into slot 0, giving 3.
		inv.setSelectedSlot(1);
		game.useItemOn(pos, Direction.UP);
		assertEquals(3, inv.getItem(0).getCount(), "empty hand takes it back into the inventory");
		assertEquals(0, storedLogs(game, pos));
		// The client copy of the block entity must also empty, not only the server state.
		assertTrue(((ChoppingBlockEntity) game.minecraft.level.getBlockEntity(pos)).getLogStack().isEmpty(), "client copy empties");

		inv.setSelectedSlot(0);
		game.serverPlayer.getAbilities().instabuild = true;
		// The finally block turns creative back off even when the use throws, so a failure here
		// does not leave the player in creative.
		try {
			game.useItemOn(pos, Direction.UP);
		} finally {
			game.serverPlayer.getAbilities().instabuild = false;
		}
		// The hand still holds 3 while the server entity now holds an oak log, so in creative the
		// stored log is a copy.
		assertEquals(3, inv.getItem(0).getCount(), "creative keeps the held stack");
		assertEquals(Items.OAK_LOG, ((ChoppingBlockEntity) game.serverLevel.getBlockEntity(pos)).getLogStack().getItem());

		game.destroyBlock(pos);
		// The box is widened by one block to allow for where the dropped item lands; only living
		// item entities count.
		List<ItemEntity> drops = game.serverLevel.getEntitiesOfClass(ItemEntity.class, new AABB(pos).inflate(1, 1, 1), ItemEntity::isAlive);
		assertTrue(drops.stream().anyMatch(e -> e.getItem().is(Items.OAK_LOG)), drops::toString);
		// The drops are discarded so they do not turn up in later searches near this position.
		drops.forEach(ItemEntity::discard);
		inv.clearContent();
	}

	@Test
	void nonLogItemPassesAndStoresNothing() {
		StandInGame game = StandInLoader.boot();
		BlockPos pos = new BlockPos(102, 64, 0);
		game.serverPlayer.setPos(102.5, 64, 1.5);
		Inventory inv = game.serverPlayer.getInventory();
		inv.clearContent();
		inv.setSelectedSlot(0);
		game.place(pos, ModBlocks.CHOPPING_BLOCK.defaultBlockState());
		inv.setItem(0, new ItemStack(Items.COD, 2));
		// Cod is not a log: the use must PASS, leave both cod in hand and store nothing.
		assertEquals(InteractionResult.PASS, game.useItemOn(pos, Direction.UP));
		assertEquals(2, inv.getItem(0).getCount());
		assertEquals(0, storedLogs(game, pos));
		inv.clearContent();
	}

	private static int storedLogs(StandInGame game, BlockPos pos) {
		// The server state is read, since that is where the stored count changes.
		return game.serverLevel.getBlockState(pos).getValue(ChoppingBlock.STORED_LOGS);
	}
}
