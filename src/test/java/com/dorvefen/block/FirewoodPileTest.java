/*
 * Exercises the firewood pile from the player's actions to the rendered frame: placing it from a
 * firewood item, adding in survival and creative, taking a piece by sneaking, breaking it,
 * stopping at 32, refusing other kinds, refusing a take the selected slot cannot hold, and
 * removing the block with its last piece. Each scene is built by at() at its own X coordinate, and
 * resetPlayer undoes the sneak, creative and slot changes after every test, so one test's player
 * setup cannot leak into the next.
 */
package com.dorvefen.block;

import static com.dorvefen.block.FirewoodPileBlock.FACING;
import static com.dorvefen.block.FirewoodPileBlock.PIECES;
import static com.dorvefen.block.FirewoodPileBlock.STRIPPED;
import static com.dorvefen.block.FirewoodPileBlock.WOOD;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.dorvefen.firewood.FirewoodType;
import com.dorvefen.registry.ModBlocks;
import com.dorvefen.registry.ModItems;

import net.fabricmc.loader.standin.StandInGame;
import net.fabricmc.loader.standin.StandInLoader;
import net.minecraft.client.renderer.SubmitNodeCollector.Submission;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import org.joml.Vector3f;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Firewood pile and its renderer, from the player's actions to the recorded frame. */
class FirewoodPileTest {
	/**
	 * JUnit makes a new instance for each test method by default, so boot is called once per test.
	 */
	private final StandInGame game = StandInLoader.boot();
	private final ServerPlayer player = game.serverPlayer;

	@AfterEach
	void resetPlayer() {
		// Every test may leave the player sneaking, in creative or on another slot, so all three
		// are reset here.
		player.setShiftKeyDown(false);
		player.getAbilities().instabuild = false;
		player.getInventory().setSelectedSlot(0);
	}

	/** A stone floor under pos, the player beside it holding stack in the selected slot; the pile state if given. */
	private BlockPos at(int x, int z, ItemStack stack, BlockState pile) {
		BlockPos pos = new BlockPos(x, 64, z);
		game.place(pos.below(), Blocks.STONE.defaultBlockState());
		// A null pile clears the spot, so a placement test starts from air on the stone floor.
		game.place(pos, pile == null ? Blocks.AIR.defaultBlockState() : pile);
		// The space above is cleared too, so a passed use on the top face can place a new pile
		// there without meeting a leftover block.
		game.place(pos.above(), Blocks.AIR.defaultBlockState());
		// The player stands two and a half blocks south of the block's centre.
		player.setPos(x + 0.5, 64, z + 2.5);
		// The stack goes into whichever slot is selected, so a test that selects slot 4 beforehand
		// gets it there.
		player.getInventory().setItem(player.getInventory().getSelectedSlot(), stack);
		return pos;
	}

	private static BlockState pile(FirewoodType wood, boolean stripped, int pieces) {
		return ModBlocks.FIREWOOD_PILE.defaultBlockState().setValue(WOOD, wood).setValue(STRIPPED, stripped).setValue(PIECES, pieces);
	}

	private BlockState state(BlockPos pos) {
		return game.serverLevel.getBlockState(pos);
	}

	private ItemStack selected() {
		return player.getInventory().getItem(player.getInventory().getSelectedSlot());
	}

	@Test
	void placeAddTakeAndBreakPile() {
		// Slot 4 shows the placement reads the stack in hand rather than slot 0; yRot 90 looks
		// west, so the pile should face the opposite way, east.
		player.getInventory().setSelectedSlot(4);
		player.yRot = 90; // looking west
		BlockPos pos = at(200, 0, new ItemStack(ModItems.STRIPPED_SPRUCE_FIREWOOD, 3), null);
		// A use on the top of the stone floor places a new pile in the air block above it.
		game.useItemOn(pos.below(), Direction.UP);
		BlockState placed = state(pos);
		assertSame(ModBlocks.FIREWOOD_PILE, placed.getBlock());
		assertEquals(Direction.EAST, placed.getValue(FACING));
		assertEquals(FirewoodType.SPRUCE, placed.getValue(WOOD));
		assertTrue(placed.getValue(STRIPPED));
		assertEquals(1, placed.getValue(PIECES));

		// Same kind in hand: the pile goes from 1 to 2 and the hand from 2 to 1.
		game.useItemOn(pos, Direction.UP);
		assertEquals(2, state(pos).getValue(PIECES));
		assertEquals(1, selected().getCount());
		player.getAbilities().instabuild = true;
		// In creative the pile grows to 3 while the hand stays at 1.
		game.useItemOn(pos, Direction.UP);
		assertEquals(3, state(pos).getValue(PIECES));
		assertEquals(1, selected().getCount());
		player.getAbilities().instabuild = false;

		player.setShiftKeyDown(true);
		// The sound count is noted first, so the index below points at the first sound this use
		// plays.
		int sounds = game.serverLevel.sounds.size();
		// Sneak-use takes one piece into the selected slot: pile 3 to 2, hand 1 to 2.
		game.useItemOn(pos, Direction.UP);
		assertEquals(2, state(pos).getValue(PIECES));
		assertEquals(2, selected().getCount());
		assertSame(SoundEvents.WOOD_HIT, game.serverLevel.sounds.get(sounds).sound());
		player.setShiftKeyDown(false);

		// Breaking drops the two remaining pieces as a single stack of the pile's item.
		game.destroyBlock(pos);
		assertTrue(state(pos).isAir());
		List<ItemEntity> drops = game.serverLevel.getEntitiesOfClass(ItemEntity.class, new AABB(pos), e -> true);
		assertEquals(1, drops.size());
		assertSame(ModItems.STRIPPED_SPRUCE_FIREWOOD, drops.get(0).getItem().getItem());
		assertEquals(2, drops.get(0).getItem().getCount());
		drops.get(0).discard();
	}

	@Test
	void frameSubmitsOnePieceModelPerPieceInRowsOf8TurnedToFacing() {
		// Eleven stripped cherry pieces facing east, with an empty hand so no held item gets in
		// the way.
		BlockPos pos = at(250, 0, ItemStack.EMPTY, pile(FirewoodType.CHERRY, true, 11).setValue(FACING, Direction.EAST));
		int low = 0, high = 0;
		for (Submission s : game.minecraft.renderFrame().submissions) {
			// Each submission's pose maps the point (0.5, 0.125, 1/16), which the test treats as a
			// piece's centre, into world space.
			Vector3f c = s.pose().transformPosition(new Vector3f(0.5f, 0.125f, 1 / 16f));
			// Submissions whose centre lies outside this block, widened slightly for float error,
			// are skipped, so other blocks in the frame are not counted.
			if (!new AABB(pos).inflate(0.01, 0.01, 0.01).intersects(new AABB(c.x, c.y, c.z, c.x, c.y, c.z))) continue;
			BlockState piece = (BlockState) s.model();
			assertSame(ModBlocks.FIREWOOD_BER_PIECE, piece.getBlock());
			assertEquals(FirewoodType.CHERRY, piece.getValue(FirewoodBerPieceBlock.WOOD));
			assertTrue(piece.getValue(FirewoodBerPieceBlock.STRIPPED));
			// Facing east, the row runs along X: every piece centre sits on the block's middle Z.
			assertEquals(pos.getZ() + 0.5, c.z, 1e-3);
			// Centres below a quarter block up count as the bottom row; 11 pieces in rows of 8
			// give 8 low and 3 high.
			if (c.y < pos.getY() + 0.25) low++; else high++;
		}
		assertEquals(8, low);
		assertEquals(3, high);
	}

	@Test
	void addingStopsAt32AndOtherItemsDoNotAdd() {
		// Starting at 31 with 3 in hand: the first use reaches 32 and the second leaves it there.
		BlockPos pos = at(210, 0, new ItemStack(ModItems.FIREWOOD, 3), pile(FirewoodType.OAK, false, 31));
		game.useItemOn(pos, Direction.NORTH);
		assertEquals(32, state(pos).getValue(PIECES));
		game.useItemOn(pos, Direction.NORTH);
		assertEquals(32, state(pos).getValue(PIECES));
		// The full pile passes, so the firewood goes down as a new pile in front of it.
		assertEquals(1, state(pos.relative(Direction.NORTH)).getValue(PIECES));
		// The new pile is cleared so it does not affect later uses at this spot.
		game.place(pos.relative(Direction.NORTH), Blocks.AIR.defaultBlockState());

		// Spruce differs in wood kind, stripped oak in bark, and cod is not firewood, so each
		// leaves the oak pile at 5.
		for (Item other : new Item[] {ModItems.SPRUCE_FIREWOOD, ModItems.STRIPPED_OAK_FIREWOOD, Items.COD}) {
			pos = at(212, 0, new ItemStack(other, 2), pile(FirewoodType.OAK, false, 5));
			game.useItemOn(pos, Direction.UP);
			assertEquals(5, state(pos).getValue(PIECES), other::toString);
		}
	}

	@Test
	void sneakTakeRefusedWhenSelectedSlotCannotMerge() {
		// Cod cannot merge with firewood, and the firewood stack is treated as full at 64, so the
		// selected slot takes neither.
		for (ItemStack held : new ItemStack[] {new ItemStack(Items.COD, 1), new ItemStack(ModItems.FIREWOOD, 64)}) {
			int count = held.getCount();
			BlockPos pos = at(220, 0, held, pile(FirewoodType.OAK, false, 4));
			game.place(pos.relative(Direction.NORTH), Blocks.STONE.defaultBlockState()); // no room for the held firewood to go down
			player.setShiftKeyDown(true);
			game.useItemOn(pos, Direction.NORTH);
			// The pile, the held item and its count must all be unchanged after the refused take.
			assertEquals(4, state(pos).getValue(PIECES));
			assertSame(held.getItem(), selected().getItem());
			assertEquals(count, selected().getCount());
		}
	}

	@Test
	void takingTheLastPieceRemovesTheBlock() {
		// One stripped birch piece and an empty hand, so the take removes the last piece.
		BlockPos pos = at(230, 0, ItemStack.EMPTY, pile(FirewoodType.BIRCH, true, 1));
		player.setShiftKeyDown(true);
		game.useItemOn(pos, Direction.UP);
		assertTrue(state(pos).isAir());
		assertNull(game.serverLevel.getBlockEntity(pos));
		assertTrue(game.minecraft.level.getBlockState(pos).isAir());
		// The taken piece lands in the empty selected slot as a single stripped birch firewood.
		assertSame(ModItems.STRIPPED_BIRCH_FIREWOOD, selected().getItem());
		assertEquals(1, selected().getCount());
	}
}
