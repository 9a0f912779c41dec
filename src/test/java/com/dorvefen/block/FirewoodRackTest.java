/*
 * Drives the firewood rack through a booted game that has a server level, a client level and a
 * server player. It covers placing the rack from its item, filling it one piece per use, taking a
 * piece back with a sneaking empty hand, breaking it, drawing it and syncing it to the client,
 * plus its limits on capacity, slot order and held items. Each test works at its own x, so racks
 * and dropped items from different tests stay apart. The helpers share the player and its selected
 * slot, and resetPlayer puts sneaking, instant building, the selected slot and yaw back after each
 * test.
 */
package com.dorvefen.block;

import static com.dorvefen.block.FirewoodRackBlock.FACING;
import static com.dorvefen.block.FirewoodRackBlock.FILLED;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.dorvefen.block.entity.FirewoodRackBlockEntity;
import com.dorvefen.firewood.FirewoodType;
import com.dorvefen.registry.ModBlocks;
import com.dorvefen.registry.ModItems;

import net.fabricmc.loader.standin.StandInGame;
import net.fabricmc.loader.standin.StandInLoader;
import net.minecraft.client.renderer.SubmitNodeCollector.Submission;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.phys.AABB;

import org.joml.Vector3f;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Firewood rack, its renderer and client re-mesh, then the rack's rules. */
class FirewoodRackTest {
	private final StandInGame game = StandInLoader.boot();
	private final ServerPlayer player = game.serverPlayer;

	/**
	 * Undoes the player changes the tests make, since the helpers read and write whatever slot is
	 * selected and the outcome of a use depends on sneaking, creative building and yaw.
	 */
	@AfterEach
	void resetPlayer() {
		player.setShiftKeyDown(false);
		player.getAbilities().instabuild = false;
		player.getInventory().setSelectedSlot(0);
		player.yRot = 0;
	}

	/** Air, or an empty rack facing north, at (x, 70, z); the player beside it holding stack. */
	private BlockPos at(int x, int z, ItemStack stack, boolean rack) {
		BlockPos pos = new BlockPos(x, 70, z);
		game.place(pos, rack ? ModBlocks.FIREWOOD_RACK.defaultBlockState() : Blocks.AIR.defaultBlockState());
		// Puts the player two blocks south of the block's centre, so uses aimed at pos land on it.
		player.setPos(x + 0.5, 70, z + 2.5);
		hold(stack);
		return pos;
	}

	/**
	 * Writes into whichever slot is selected, so after setSelectedSlot(1) it fills slot 1 and
	 * leaves slot 0 alone.
	 */
	private void hold(ItemStack stack) {
		player.getInventory().setItem(player.getInventory().getSelectedSlot(), stack);
	}

	private ItemStack selected() {
		return player.getInventory().getItem(player.getInventory().getSelectedSlot());
	}

	/**
	 * Casts whatever block entity sits at pos; the tests call it only where a rack stands, on
	 * either the server or the client level.
	 */
	private static FirewoodRackBlockEntity rack(Level level, BlockPos pos) {
		return (FirewoodRackBlockEntity) level.getBlockEntity(pos);
	}

	/**
	 * Reads the FILLED block-state property rather than the contents, so assertions made with it
	 * check that the state follows the block entity.
	 */
	private int filled(Level level, BlockPos pos) {
		return level.getBlockState(pos).getValue(FILLED);
	}

	@Test
	void placeFillTakeAndBreakRack() {
		BlockPos pos = at(300, 0, new ItemStack(ModItems.FIREWOOD_RACK), false);
		game.place(pos.below(), Blocks.STONE.defaultBlockState());
		// The rack takes the opposite of the look direction, so a player looking west places a
		// rack facing east, back toward the player.
		player.yRot = 90; // looking west
		game.useItemOn(pos.below(), Direction.UP);
		assertEquals(Direction.EAST, game.serverLevel.getBlockState(pos).getValue(FACING));

		hold(new ItemStack(ModItems.FIREWOOD, 3));
		// Each survival use moves one piece from the hand into the next slot: 3 held, two uses, 1
		// left.
		game.useItemOn(pos, Direction.UP);
		game.useItemOn(pos, Direction.UP);
		assertEquals(1, selected().getCount());
		// In creative mode the third use still fills slot 2, but the held count stays at 1.
		player.getAbilities().instabuild = true;
		game.useItemOn(pos, Direction.UP);
		assertEquals(1, selected().getCount());
		assertEquals(3, filled(game.serverLevel, pos));
		assertEquals(1, rack(game.serverLevel, pos).getItem(2).getCount());

		// Taking needs an empty hand in the selected slot, so the test switches to the empty slot
		// 1 and sneaks; the piece comes out of the last filled slot, 2.
		player.getInventory().setSelectedSlot(1);
		hold(ItemStack.EMPTY);
		player.setShiftKeyDown(true);
		game.useItemOn(pos, Direction.UP);
		assertSame(ModItems.FIREWOOD, selected().getItem());
		assertEquals(2, filled(game.serverLevel, pos));
		assertTrue(rack(game.serverLevel, pos).getItem(2).isEmpty());

		player.getAbilities().instabuild = false;
		game.destroyBlock(pos);
		// Survival breaking drops the rack's contents; the filter counts only firewood, so the
		// rack's own drop is not part of the sum of 2.
		List<ItemEntity> drops = game.serverLevel.getEntitiesOfClass(ItemEntity.class, new AABB(pos), e -> e.getItem().is(ModItems.FIREWOOD));
		assertEquals(2, drops.stream().mapToInt(e -> e.getItem().getCount()).sum());
		// Removes all item entities at the spot so none are left lying in the level.
		game.serverLevel.getEntitiesOfClass(ItemEntity.class, new AABB(pos), e -> true).forEach(ItemEntity::discard);
	}

	@Test
	void frameSubmitsOnePieceModelPerFilledSlotTurnedToFacing() {
		BlockPos pos = at(320, 0, new ItemStack(ModItems.CHERRY_FIREWOOD, 3), false);
		game.place(pos, ModBlocks.FIREWOOD_RACK.defaultBlockState().setValue(FACING, Direction.EAST));
		for (int i = 0; i < 3; i++) game.useItemOn(pos, Direction.UP);
		int pieces = 0;
		for (Submission s : game.minecraft.renderFrame().submissions) {
			// Maps a point given in the submission's local space to world space and skips
			// submissions whose point falls outside this rack's block, leaving only this rack's
			// pieces.
			Vector3f c = s.pose().transformPosition(new Vector3f(0.5f, 0.125f, 1 / 16f));
			if (!new AABB(pos).inflate(0.01, 0.01, 0.01).intersects(new AABB(c.x, c.y, c.z, c.x, c.y, c.z))) continue;
			BlockState piece = (BlockState) s.model();
			assertSame(ModBlocks.FIREWOOD_BER_PIECE, piece.getBlock());
			assertEquals(FirewoodType.CHERRY, piece.getValue(FirewoodBerPieceBlock.WOOD));
			// A row runs along the piece's +Z, turned to point where the rack faces.
			Vector3f row = s.pose().transformDirection(new Vector3f(0, 0, 1));
			assertEquals(1, row.x, 1e-4);
			assertEquals(0, row.z, 1e-4);
			pieces++;
		}
		// Three uses, three filled slots, three piece models.
		assertEquals(3, pieces);
	}

	@Test
	void changeReachesTheClientAndReMeshesTheRackSectionAndItsNeighbours() {
		// Section coordinates are block coordinates shifted right by 4: 340>>4 = 21, 70>>4 = 4 and
		// 8>>4 = 0, with the block inside that section rather than on its edge.
		BlockPos pos = at(340, 8, new ItemStack(ModItems.BIRCH_FIREWOOD, 2), true); // mid section (21, 4, 0)
		// Clears earlier marks so that only the re-mesh requests from this use are counted.
		game.minecraft.level.dirtySections.clear();
		game.useItemOn(pos, Direction.UP);
		// Checked on the client level right after the use, with no tick in between.
		assertEquals(1, filled(game.minecraft.level, pos));
		assertSame(ModItems.BIRCH_FIREWOOD, rack(game.minecraft.level, pos).getItem(0).getItem());
		// Although the block is away from its section's faces, all 27 sections of the 3x3x3 cube
		// around it must be marked.
		for (int dx = -1; dx <= 1; dx++) {
			for (int dy = -1; dy <= 1; dy++) {
				for (int dz = -1; dz <= 1; dz++) {
					assertTrue(game.minecraft.level.dirtySections.contains(new BlockPos(21 + dx, 4 + dy, dz)));
				}
			}
		}
	}

	@Test
	void fullRackTakesNoMore() {
		BlockPos pos = at(360, 0, new ItemStack(ModItems.FIREWOOD, 40), true);
		// Thirty-three uses against a 32-slot rack: 32 pieces go in, 40 - 32 = 8 stay held, and
		// the last use changes nothing.
		for (int i = 0; i < 33; i++) game.useItemOn(pos, Direction.NORTH);
		assertEquals(32, filled(game.serverLevel, pos));
		assertEquals(8, selected().getCount());
		// The full rack ends the use: no pile goes down in front of it.
		assertTrue(game.serverLevel.getBlockState(pos.relative(Direction.NORTH)).isAir());
	}

	@Test
	void slotsArePackedAfterARemovalAndOnLoad() {
		BlockPos pos = at(370, 0, ItemStack.EMPTY, true);
		// One piece of each wood, so slots 0, 1 and 2 hold firewood, spruce and birch in that
		// order.
		for (Item wood : new Item[] {ModItems.FIREWOOD, ModItems.SPRUCE_FIREWOOD, ModItems.BIRCH_FIREWOOD}) {
			hold(new ItemStack(wood));
			game.useItemOn(pos, Direction.UP);
		}
		FirewoodRackBlockEntity rack = rack(game.serverLevel, pos);
		rack.removeItem(0, 1); // as a container user takes from the first slot
		// After slot 0 is taken, the remaining pieces shift down one slot, and both the shifted
		// contents and FILLED reach the client level too.
		for (Level level : new Level[] {game.serverLevel, game.minecraft.level}) {
			assertEquals(2, filled(level, pos));
			assertSame(ModItems.SPRUCE_FIREWOOD, rack(level, pos).getItem(0).getItem());
			assertSame(ModItems.BIRCH_FIREWOOD, rack(level, pos).getItem(1).getItem());
			assertTrue(rack(level, pos).getItem(2).isEmpty());
		}

		rack.removeItemNoUpdate(0); // leaves a gap before the birch piece
		// A fresh rack at x 372 receives the saved data of the rack that now has a gap.
		BlockPos loaded = at(372, 0, ItemStack.EMPTY, true);
		rack(game.serverLevel, loaded).loadWithComponents(new ValueInput(rack.saveWithoutMetadata(game.serverLevel.registryAccess())));
		// Loading packs the birch piece into slot 0 and sets FILLED from the count, 1.
		assertSame(ModItems.BIRCH_FIREWOOD, rack(game.serverLevel, loaded).getItem(0).getItem());
		assertTrue(rack(game.serverLevel, loaded).getItem(1).isEmpty());
		assertEquals(1, filled(game.serverLevel, loaded));
	}

	@Test
	void otherItemsAreRefusedAndTakingNeedsRoomInTheSelectedSlot() {
		BlockPos pos = at(380, 0, new ItemStack(ModItems.SPRUCE_FIREWOOD), true);
		game.place(pos.below(), Blocks.STONE.defaultBlockState()); // no room for held firewood to go down
		// A use on the bottom face still fills: the single spruce piece goes in and FILLED becomes
		// 1.
		game.useItemOn(pos, Direction.DOWN);
		hold(new ItemStack(Items.COD, 2));
		// Cod is not firewood, so the rack keeps its 1 piece and both cod stay in hand.
		game.useItemOn(pos, Direction.DOWN);
		assertEquals(1, filled(game.serverLevel, pos));
		assertEquals(2, selected().getCount());

		player.setShiftKeyDown(true);
		// A sneaking take needs room in the selected slot: a cod stack cannot hold firewood, and a
		// full stack of 64 spruce has no space, so neither take removes the piece.
		for (Item held : new Item[] {Items.COD, ModItems.SPRUCE_FIREWOOD}) {
			hold(new ItemStack(held, 64));
			game.useItemOn(pos, Direction.DOWN);
			assertEquals(1, filled(game.serverLevel, pos));
			assertEquals(64, selected().getCount());
		}
	}
}
